/*
 * Abstract data-binding base for the model_dialog layout that exposes no views, only a bindable
 * DialogViewModel held in the model field. A concrete subclass implements setModel, and getModel
 * returns the field, which is null until set. The inflate and bind overloads mirror each other:
 * those without a component pass DataBindingUtil's default component, and all end in
 * inflateInternal or the static bind with the model_dialog layout id.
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

public abstract class ModelBinding extends ViewDataBinding {
  @Bindable
  public DialogViewModel model;

  /**
   * Passes its arguments unchanged to ViewDataBinding.
   */
  public ModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable DialogViewModel model);

  @Nullable
  public DialogViewModel getModel() {
    return model;
  }

  @NonNull
  public static ModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModelBinding>inflateInternal(inflater, AppResources.LayoutIds.model_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ModelBinding>inflateInternal(inflater, AppResources.LayoutIds.model_dialog, null, false, component);
  }

  public static ModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from model_dialog.
    return (ModelBinding)bind(component, view, AppResources.LayoutIds.model_dialog);
  }
}
