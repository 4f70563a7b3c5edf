/*
 * Declares the typed handle for the layout_virtual_layer layout, whose only variable is a
 * VirtualLayerViewModel. It exposes no view fields. The inflate and bind overloads pass
 * R.layout.layout_virtual_layer to the data binding library, and those without a component
 * argument use DataBindingUtil's default component. setViewModel is abstract, so a concrete
 * subclass decides how the view model reaches the views.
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
import com.tencent.nba2kol2.start.plugin.base.viewmodel.VirtualLayerViewModel;

public abstract class LayoutVirtualLayerBinding extends ViewDataBinding {
  /**
   * Holds whatever the subclass's setViewModel stored, and stays null until then.
   */
  @Bindable
  protected VirtualLayerViewModel mViewModel;

  /**
   * _localFieldCount tells the superclass how many observable objects a subclass will register.
   */
  public LayoutVirtualLayerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable VirtualLayerViewModel viewModel);

  @Nullable
  public VirtualLayerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutVirtualLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutVirtualLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVirtualLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutVirtualLayerBinding>inflateInternal(inflater, R.layout.layout_virtual_layer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutVirtualLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutVirtualLayerBinding>inflateInternal(inflater, R.layout.layout_virtual_layer, null, false, component);
  }

  /**
   * Binds a view already inflated from layout_virtual_layer, using the default component, and
   * casts the library's result to this type.
   */
  public static LayoutVirtualLayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVirtualLayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutVirtualLayerBinding)bind(component, view, R.layout.layout_virtual_layer);
  }
}
