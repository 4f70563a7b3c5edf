/*
 * Declares the binding for the sheet_d layout, which has no view fields and one bindable
 * DialogViewModel held as mSheetModel. Every inflate or bind call ends in ViewDataBinding with
 * sheet_d; overloads lacking a component fill in DataBindingUtil.getDefaultComponent().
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

public abstract class SheetBinding extends ViewDataBinding {
  /**
   * Null until assigned; getSheetModel hands back this same reference.
   */
  @Bindable
  public DialogViewModel mSheetModel;

  public SheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so the concrete sheet binding supplies the storage and rebind logic for a new model.
   */
  public abstract void setSheetModel(@Nullable DialogViewModel sheetModel);

  @Nullable
  public DialogViewModel getSheetModel() {
    return mSheetModel;
  }

  @NonNull
  public static SheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SheetBinding>inflateInternal(inflater, R.layout.sheet_d, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates unattached with no parent, leaving placement to the caller.
    return ViewDataBinding.<SheetBinding>inflateInternal(inflater, R.layout.sheet_d, null, false, component);
  }

  @Deprecated
  public static SheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base binding that ViewDataBinding returns for sheet_d to this type.
    return (SheetBinding)bind(component, view, R.layout.sheet_d);
  }
}
