/*
 * Declares the typed binding for the control_start_original layout: it holds the layout's
 * ConstraintLayout, its ControlElement and a bindable view model slot. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with that layout id, and bind casts the binding found for an
 * existing view. A concrete subclass supplies setViewModel and the rebinding logic.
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
import com.tencent.nba2kol2.start.plugin.controls.viewmodel.StartOriginalControllerViewModel;

public abstract class ControlStartOriginalBinding extends ViewDataBinding {
  /**
   * Filled by the subclass from the first mapped view, the layout's ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ControlElement startOriginController;

  /**
   * Stays null until a subclass's setViewModel stores a value; getViewModel returns whatever was
   * last stored, null included.
   */
  @Bindable
  public StartOriginalControllerViewModel mViewModel;

  public ControlStartOriginalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ControlElement startOriginController) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.startOriginController = startOriginController;
  }

  /**
   * Implementations store the value in mViewModel and schedule a rebind so the control picks up
   * the new values.
   */
  public abstract void setViewModel(
      @Nullable StartOriginalControllerViewModel viewModel);

  @Nullable
  public StartOriginalControllerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ControlStartOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; attachToRoot decides whether the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ControlStartOriginalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ControlStartOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ControlStartOriginalBinding>inflateInternal(inflater, R.layout.control_start_original, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ControlStartOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ControlStartOriginalBinding>inflateInternal(inflater, R.layout.control_start_original, null, false, component);
  }

  public static ControlStartOriginalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ControlStartOriginalBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the top view of a control_start_original layout, because the
    // result is cast to this binding type.
    return (ControlStartOriginalBinding)bind(component, view, R.layout.control_start_original);
  }
}
