/*
 * Declares the abstract data-binding class for the dialog_settings_item layout, carrying a
 * DialogViewModel that a concrete subclass applies through setViewModel. All inflate and bind
 * helpers use R.layout.dialog_settings_item, and the overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the ones that take it.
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

public abstract class SettingsItemBinding extends ViewDataBinding {
  /**
   * Returned by getViewModel; because setViewModel is abstract, applying a new value to the views
   * belongs to the subclass.
   */
  @Bindable
  public DialogViewModel mViewModel;

  public SettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable DialogViewModel viewModel);

  @Nullable
  public DialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Because the layout id is fixed, the result is only meaningful for dialog_settings_item
    // views.
    return ViewDataBinding.<SettingsItemBinding>inflateInternal(inflater, R.layout.dialog_settings_item, root, attachToRoot, component);
  }
  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the root view itself.
    return ViewDataBinding.<SettingsItemBinding>inflateInternal(inflater, R.layout.dialog_settings_item, null, false, component);
  }
  public static SettingsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static SettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind locate the binding; if it is of another class the
    // cast throws ClassCastException.
    return (SettingsItemBinding)ViewDataBinding.bind(component, view, R.layout.dialog_settings_item);
  }
}
