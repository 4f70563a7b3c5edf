/*
 * Declares the binding for the control_corona layout. It holds the root ConstraintLayout, two
 * ControlElement views named stick and touch, and the CoronaControlViewModel bound to them. The
 * static inflate and bind helpers all pass R.layout.control_corona to ViewDataBinding's
 * inflateInternal or bind, and use DataBindingUtil's default component when none is given. The
 * concrete subclass implements setViewModel and the work of copying model values onto both
 * elements.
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
import com.tencent.nba2kol2.start.plugin.controls.viewmodel.CoronaControlViewModel;

@SuppressWarnings("deprecation")
public abstract class ControlCoronaBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ControlElement stick;

  @NonNull
  public final ControlElement touch;

  /**
   * Written only by the subclass's setViewModel; it stays null until a model is bound.
   */
  @Bindable
  protected CoronaControlViewModel mViewModel;

  public ControlCoronaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ControlElement stick, ControlElement touch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.stick = stick;
    this.touch = touch;
  }

  /**
   * An implementation must subscribe to the model's property changes and request a rebind, or the
   * stick and touch views keep showing their old values.
   */
  public abstract void setViewModel(@Nullable CoronaControlViewModel viewModel);

  @Nullable
  public CoronaControlViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ControlCoronaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ControlCoronaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ControlCoronaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the view is left
    // unattached.
    return ViewDataBinding.<ControlCoronaBinding>inflateInternal(inflater, R.layout.control_corona, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ControlCoronaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ControlCoronaBinding>inflateInternal(inflater, R.layout.control_corona, null, false, component);
  }

  /**
   * Expects a view inflated from control_corona; that layout id is used to create or find its
   * binding.
   */
  public static ControlCoronaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ControlCoronaBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.<ControlCoronaBinding>bind(component, view, R.layout.control_corona);
  }
}
