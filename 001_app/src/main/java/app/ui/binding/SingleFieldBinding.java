/*
 * Base type for the create_control_template_item layout's binding. It holds no view fields, only a
 * bindable CreateControlTemplateItem exposed through getViewModel, with setViewModel left
 * abstract. The short inflate and bind forms add DataBindingUtil's default component and call the
 * long forms. The long forms call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * create_control_template_item layout id.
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

import app.game2.CreateControlTemplateItem;

import com.tencent.start.AppResources;

public abstract class SingleFieldBinding extends ViewDataBinding {
  @Bindable
  public CreateControlTemplateItem viewModel;

  /**
   * Only the component, root and observable-slot count are passed on, since this layout exposes no
   * views as fields.
   */
  public SingleFieldBinding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public CreateControlTemplateItem getViewModel() {
      return viewModel;
  }

  public abstract void setViewModel(@Nullable CreateControlTemplateItem viewModel);

  @NonNull
  public static SingleFieldBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SingleFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SingleFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the layout against the given parent and attach flag, with the caller's binding
    // component.
    return ViewDataBinding.<SingleFieldBinding>inflateInternal(inflater, AppResources.LayoutIds.create_control_template_item, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SingleFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and without attaching, leaving the caller to add the view.
    return ViewDataBinding.<SingleFieldBinding>inflateInternal(inflater, AppResources.LayoutIds.create_control_template_item, null, false, bindingComponent);
  }

  public static SingleFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleFieldBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks up the binding for view against the create_control_template_item layout id and casts
    // the result to this type.
    return (SingleFieldBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.create_control_template_item);
  }
}
