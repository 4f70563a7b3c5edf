/*
 * Declares the binding for a layout that exposes no views, only a DialogViewModel variable. Every
 * inflate and bind overload uses the view-model layout id, and the class the data-binding library
 * creates for that id implements the abstract setter.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

import viewmodel2.DialogViewModel;

public abstract class SimpleViewModelBinding2 extends ViewDataBinding {

  /**
   * Field behind getViewModel; it stays null until the concrete setViewModel stores a value.
   */
  @Bindable
  public DialogViewModel mViewModel;

  public SimpleViewModelBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Subclasses supply the body. The getter below only returns whatever they stored in mViewModel.
   */
  public abstract void setViewModel(@Nullable DialogViewModel viewModel);

  @Nullable
  public DialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SimpleViewModelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SimpleViewModelBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the root is not attached; the caller adds
    // getRoot() where it is needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleViewModelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SimpleViewModelBinding2>inflateInternal(inflater, AppResources.LayoutIds.viewModelLayout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SimpleViewModelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SimpleViewModelBinding2>inflateInternal(inflater, AppResources.LayoutIds.viewModelLayout, null, false, component);
  }

  public static SimpleViewModelBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleViewModelBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from the view-model layout.
    return (SimpleViewModelBinding2)bind(component, view, AppResources.LayoutIds.viewModelLayout);
  }
}
