/*
 * Base type for the permission_tips layout's binding. It holds the close view, the title TextView
 * and a bindable BaseViewModel2, and leaves setViewModel to a subclass. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * permission_tips layout id. When no component is given, it fills in DataBindingUtil's default
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

import viewmodel2.BaseViewModel2;

public abstract class PermissionTipsBinding extends ViewDataBinding {
  /**
   * Read by getViewModel. No code here writes it, because setViewModel is left abstract.
   */
  @Bindable
  public BaseViewModel2 viewModel;

  @NonNull
  public final View permissionTipsClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, and the two views are stored exactly
   * as given.
   */
  public PermissionTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View permissionTipsClose, TextView tvTitle) {
      super(_bindingComponent, _root, _localFieldCount);
    this.permissionTipsClose = permissionTipsClose;
    this.tvTitle = tvTitle;
  }

  @Nullable
  public BaseViewModel2 getViewModel() {
      return viewModel;
  }

  public abstract void setViewModel(@Nullable BaseViewModel2 viewModel);

  @NonNull
  public static PermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout is inflated with the given parent and attach flag; when attachToRoot is false,
    // the view is not added to root.
    return ViewDataBinding.<PermissionTipsBinding>inflateInternal(inflater, AppResources.LayoutIds.permission_tips, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static PermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<PermissionTipsBinding>inflateInternal(inflater, AppResources.LayoutIds.permission_tips, null, false, bindingComponent);
  }

  public static PermissionTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionTipsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks up the binding for view against the permission_tips layout id and casts the result to
    // this type.
    return (PermissionTipsBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.permission_tips);
  }
}
