/*
 * Declares the typed handle for the layout_control_layer layout, whose only variable is a
 * ControlVirtualLayerViewModel. It exposes no view fields. inflate and bind pass
 * R.layout.layout_control_layer to the data binding library, and every overload without a
 * component argument forwards to one that supplies DataBindingUtil's default component. The
 * subclass implements setViewModel and applies the view model to the layout's root view.
 */
package com.tencent.nba2kol2.start.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.nba2kol2.start.plugin.R;
import com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlVirtualLayerViewModel;

public abstract class LayoutControlLayerBinding extends ViewDataBinding {
  /**
   * Set only through the subclass's setViewModel, so getViewModel returns null until one is given.
   */
  @Bindable
  protected ControlVirtualLayerViewModel mViewModel;

  /**
   * The implementation passes a local field count of 1 for the observed view model.
   */
  public LayoutControlLayerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ControlVirtualLayerViewModel viewModel);

  @Nullable
  public ControlVirtualLayerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutControlLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutControlLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutControlLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutControlLayerBinding>inflateInternal(inflater, R.layout.layout_control_layer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutControlLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutControlLayerBinding>inflateInternal(inflater, R.layout.layout_control_layer, null, false, component);
  }

  /**
   * Binds a view already inflated from layout_control_layer, using the default component, and
   * casts the result.
   */
  public static LayoutControlLayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutControlLayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutControlLayerBinding)bind(component, view, R.layout.layout_control_layer);
  }
}
