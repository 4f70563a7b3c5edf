/*
 * Declares the abstract data-binding class for the dialog_permission layout, which carries a
 * DialogViewModel that a concrete subclass applies through setViewModel. Every static inflate and
 * bind helper resolves to R.layout.dialog_permission. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the variants that take one.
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

import com.tencent.start.R;
import viewmodel2.DialogViewModel;

public abstract class PermissionDialogBinding extends ViewDataBinding {
  /**
   * Backing field returned by getViewModel; setViewModel is abstract, so rebinding on a new value
   * is left to the subclass.
   */
  @Bindable
  public DialogViewModel mViewModel;

  public PermissionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable DialogViewModel viewModel);

  @Nullable
  public DialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the result only fits views inflated from dialog_permission.
    return ViewDataBinding.<PermissionDialogBinding>inflateInternal(inflater, R.layout.dialog_permission, root, attachToRoot, component);
  }
  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated view unattached for the caller to
    // place.
    return ViewDataBinding.<PermissionDialogBinding>inflateInternal(inflater, R.layout.dialog_permission, null, false, component);
  }
  public static PermissionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static PermissionDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given the dialog_permission id to find the binding; the cast throws
    // ClassCastException if that binding is of another type.
    return (PermissionDialogBinding)ViewDataBinding.bind(component, view, R.layout.dialog_permission);
  }
}
