/*
 * Gives typed access to a layout bound to a DialogViewModel. Each static bind and inflate helper
 * ends in ViewDataBinding.bind or inflateInternal with one fixed layout id, and casts the result
 * to this class. The overloads without a component pass DataBindingUtil's default component. A
 * concrete subclass supplies setModel.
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

import viewmodel2.DialogViewModel;

public abstract class ModelBinding2 extends ViewDataBinding {
  @Bindable
  public DialogViewModel model;

  public ModelBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ModelBinding2 bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModelBinding2 bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when the view's layout id maps to a ModelBinding2 subclass.
    return (ModelBinding2) ViewDataBinding.bind(component, view, com.tencent.start.AppResources.LayoutIds.modelBinding);
  }

  @NonNull
  public static ModelBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ModelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ModelBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ModelBinding2) ViewDataBinding.inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.modelBinding, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ModelBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment, so the root gets no layout
    // params from a parent.
    return (ModelBinding2) ViewDataBinding.inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.modelBinding, null, false, component);
  }

  /**
   * This class never writes model; getModel returns whatever the implementation stores there, or
   * null before that.
   */
  public abstract void setModel(@Nullable DialogViewModel model);

  @Nullable
  public DialogViewModel getModel() {
    return model;
  }
}
