/*
 * Declares the binding type for the control_toggle layout. It exposes the root ConstraintLayout
 * and the toggle ControlElement, holds the bound ToggleControlViewModel, and offers static inflate
 * and bind helpers that go through ViewDataBinding with the default binding component.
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
import com.tencent.nba2kol2.start.plugin.controls.viewmodel.ToggleControlViewModel;

public abstract class ControlToggleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ControlElement toggle;

  /**
   * Observable view model, written by the subclass's setViewModel and read back through
   * getViewModel; null until one is set.
   */
  @Bindable
  protected ToggleControlViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed objects the subclass will register.
   */
  public ControlToggleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ControlElement toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.toggle = toggle;
  }

  public abstract void setViewModel(@Nullable ToggleControlViewModel viewModel);

  @Nullable
  public ToggleControlViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Overloads without a component use DataBindingUtil's default component, and all of them end in
   * inflateInternal with R.layout.control_toggle.
   */
  @NonNull
  public static ControlToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ControlToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ControlToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ControlToggleBinding>inflateInternal(inflater, R.layout.control_toggle, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ControlToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ControlToggleBinding>inflateInternal(inflater, R.layout.control_toggle, null, false, component);
  }

  /**
   * Binds to a view that is already inflated; the cast assumes that view came from control_toggle.
   */
  public static ControlToggleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ControlToggleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ControlToggleBinding)bind(component, view, R.layout.control_toggle);
  }
}
