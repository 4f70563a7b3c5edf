/*
 * Declares the binding for the control_corona_button layout. It holds five views: the root
 * ConstraintLayout and four ControlElement views named button, joystickTip, stick and touch. It
 * also keeps the CoronaButtonControlViewModel bound to them. The static inflate and bind helpers
 * all pass R.layout.control_corona_button to ViewDataBinding's inflateInternal or bind, and use
 * DataBindingUtil's default component when the caller supplies none. A concrete subclass provides
 * setViewModel and the code that copies model values onto the elements.
 */
package com.tencent.nba2kol2.start.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.nba2kol2.start.plugin.R;
import com.tencent.nba2kol2.start.plugin.controls.view.ControlElement;
import com.tencent.nba2kol2.start.plugin.controls.viewmodel.CoronaButtonControlViewModel;

@SuppressWarnings("deprecation")
public abstract class ControlCoronaButtonBinding extends ViewDataBinding {
  @NonNull
  public final ControlElement button;

  @NonNull
  public final ControlElement joystickTip;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ControlElement stick;

  @NonNull
  public final ControlElement touch;

  /**
   * This field is set only by the subclass's setViewModel, so getViewModel returns null before a
   * model is bound.
   */
  @Bindable
  protected CoronaButtonControlViewModel mViewModel;

  /**
   * The constructor receives the views already found in the inflated layout; each view is stored
   * once and never replaced.
   */
  public ControlCoronaButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ControlElement button, ControlElement joystickTip, ConstraintLayout root,
      ControlElement stick, ControlElement touch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.joystickTip = joystickTip;
    this.root = root;
    this.stick = stick;
    this.touch = touch;
  }

  /**
   * An implementation has to register the model for property callbacks and schedule a rebind;
   * merely assigning the field would leave the four elements out of date.
   */
  public abstract void setViewModel(@Nullable CoronaButtonControlViewModel viewModel);

  @Nullable
  public CoronaButtonControlViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ControlCoronaButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so any adapters it supplies are used when the layout is
    // bound.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ControlCoronaButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ControlCoronaButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root gives only layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<ControlCoronaButtonBinding>inflateInternal(inflater, R.layout.control_corona_button, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ControlCoronaButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no layout parameters are taken from a container and the caller
    // attaches the view.
    return ViewDataBinding.<ControlCoronaButtonBinding>inflateInternal(inflater, R.layout.control_corona_button, null, false, component);
  }

  public static ControlCoronaButtonBinding bind(@NonNull View view) {
    // The view must come from control_corona_button, because that layout id selects the binding to
    // create or find.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ControlCoronaButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The component is passed through unchanged to ViewDataBinding.bind together with the layout
    // id.
    return ViewDataBinding.<ControlCoronaButtonBinding>bind(component, view, R.layout.control_corona_button);
  }
}
