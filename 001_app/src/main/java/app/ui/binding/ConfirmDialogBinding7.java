/*
 * Abstract data-binding base for the confirm_dialog layout. It holds the layout's background
 * ConstraintLayout, two LinearLayouts and two TextViews, plus a bindable DialogViewModel that a
 * concrete subclass stores through setModel. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with the confirm_dialog layout id, and the bind overloads wrap a
 * view already inflated from it. Overloads without a component argument fill in DataBindingUtil's
 * default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import viewmodel2.DialogViewModel;

public abstract class ConfirmDialogBinding7 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutBkg;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final LinearLayout layoutLink;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @Bindable
  public DialogViewModel model;

  /**
   * The textContent and textTitle arguments land in contentText and titleText, so callers must
   * pass the content view before the title view.
   */
  public ConfirmDialogBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutBkg, LinearLayout layoutBtn, LinearLayout layoutLink, TextView textContent,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBkg = layoutBkg;
    this.layoutBtn = layoutBtn;
    this.layoutLink = layoutLink;
    this.contentText = textContent;
    this.titleText = textTitle;
  }

  /**
   * A subclass supplies the setter; getModel only reads the field, so it returns null until a
   * model has been placed there.
   */
  public abstract void setModel(@Nullable DialogViewModel model);

  @Nullable
  public DialogViewModel getModel() {
    return model;
  }

  @NonNull
  public static ConfirmDialogBinding7 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfirmDialogBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfirmDialogBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfirmDialogBinding7>inflateInternal(inflater, AppResources.LayoutIds.confirm_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ConfirmDialogBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the view is inflated detached, the same as the
    // four-argument overload given null and false.
    return ViewDataBinding.<ConfirmDialogBinding7>inflateInternal(inflater, AppResources.LayoutIds.confirm_dialog, null, false, component);
  }

  public static ConfirmDialogBinding7 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmDialogBinding7 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from confirm_dialog.
    return (ConfirmDialogBinding7)bind(component, view, AppResources.LayoutIds.confirm_dialog);
  }
}
