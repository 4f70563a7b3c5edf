/*
 * Holds a permission tips layout's close view and title TextView, with a bindable BaseViewModel2
 * item. setItem is abstract, so the concrete subclass decides how the item reaches the views;
 * getItem only returns the stored field. All inflate and bind overloads end in ViewDataBinding
 * with the permissionTips layout id and use DataBindingUtil's default component when none is
 * supplied.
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

public abstract class PermissionTipsBinding2 extends ViewDataBinding {
  @NonNull
  public final View permissionTipsClose;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  public BaseViewModel2 item;

  /**
   * permissionTipsClose is typed as a plain View, so any view class in the layout fits it. tvTitle
   * must be a TextView.
   */
  public PermissionTipsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View permissionTipsClose, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.permissionTipsClose = permissionTipsClose;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable BaseViewModel2 item);

  @Nullable
  public BaseViewModel2 getItem() {
    // Stays null until the subclass stores an item.
    return item;
  }

  @NonNull
  public static PermissionTipsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PermissionTipsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, LayoutInflater adds the view to root, so root must be non-null in
    // that case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PermissionTipsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PermissionTipsBinding2>inflateInternal(inflater, AppResources.LayoutIds.permissionTips, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PermissionTipsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, so the caller is responsible for placing the returned root.
    return ViewDataBinding.<PermissionTipsBinding2>inflateInternal(inflater, AppResources.LayoutIds.permissionTips, null, false, component);
  }

  public static PermissionTipsBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionTipsBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The permissionTips layout id decides which binding is created for this view.
    return ViewDataBinding.<PermissionTipsBinding2>bind(component, view, AppResources.LayoutIds.permissionTips);
  }
}
