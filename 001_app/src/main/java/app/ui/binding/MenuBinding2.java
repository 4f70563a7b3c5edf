/*
 * Abstract data-binding class for the side_menu_dialog layout, holding a bindable DialogViewModel
 * in menu and offering static inflate and bind factories. The overloads without a component pass
 * DataBindingUtil's default component. Every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.side_menu_dialog, and the result is cast to this type.
 * setMenu is left abstract for the concrete binding of that layout, while getMenu only returns the
 * field.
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

public abstract class MenuBinding2 extends ViewDataBinding {
  /**
   * Public and read by getMenu; assigning it directly skips setMenu and whatever the subclass does
   * there.
   */
  @Bindable
  public DialogViewModel menu;

  public MenuBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMenu(@Nullable DialogViewModel menu);

  @Nullable
  public DialogViewModel getMenu() {
    return menu;
  }

  @NonNull
  public static MenuBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MenuBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only when the binding created for side_menu_dialog extends this class;
    // otherwise it throws ClassCastException.
    return (MenuBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.side_menu_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MenuBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (MenuBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.side_menu_dialog, null, false, component);
  }

  public static MenuBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (MenuBinding2) ViewDataBinding.bind(component, view, R.layout.side_menu_dialog);
  }
}
