/*
 * Declares the binding for the control_button layout. It holds the layout's ControlElement and its
 * ConstraintLayout root, and it keeps the ButtonControlViewModel bound to them. Every static
 * inflate and bind helper ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.control_button, and uses DataBindingUtil's default component when the caller gives
 * none. A concrete subclass supplies setViewModel and the code that copies view model values onto
 * the button.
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
import com.tencent.nba2kol2.start.plugin.controls.viewmodel.ButtonControlViewModel;

@SuppressWarnings("deprecation")
public abstract class ControlButtonBinding extends ViewDataBinding {
  @NonNull
  public final ControlElement button;

  @NonNull
  public final ConstraintLayout root;

  /**
   * Only the subclass's setViewModel writes this field, so getViewModel returns null until a model
   * has been set.
   */
  @Bindable
  protected ButtonControlViewModel mViewModel;

  public ControlButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ControlElement button, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.root = root;
  }

  /**
   * An implementation must register the model for property-change callbacks and schedule a rebind;
   * storing the reference alone would leave the button showing stale values.
   */
  public abstract void setViewModel(@Nullable ButtonControlViewModel viewModel);

  @Nullable
  public ButtonControlViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ControlButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so that any binding adapters it provides are used for this
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ControlButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ControlButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the inflated view is not added to root, but root still supplies
    // its layout parameters, as LayoutInflater does.
    return ViewDataBinding.<ControlButtonBinding>inflateInternal(inflater, R.layout.control_button, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ControlButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is returned detached and without parent layout
    // parameters; the caller must add it to a container itself.
    return ViewDataBinding.<ControlButtonBinding>inflateInternal(inflater, R.layout.control_button, null, false, component);
  }

  /**
   * The view must have been inflated from control_button; the binding is looked up or created for
   * that layout id.
   */
  public static ControlButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ControlButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.<ControlButtonBinding>bind(component, view, R.layout.control_button);
  }
}
