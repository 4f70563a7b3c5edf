/*
 * Holds direct references to the two buttons, the constraint layout and the two text views of the
 * confirm dialog layout, plus a SolutionAdminViewModel that the layout binds against. Every static
 * inflate and bind helper ends in the data binding runtime with
 * AppResources.LayoutResources.confirm_dialog. A subclass implements setViewModel and the per-view
 * updates.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

import app.obnodex.home.SolutionAdminViewModel;

public abstract class ConfirmDialogBinding10 extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * Exposed through getViewModel and left null here until setViewModel in a subclass, or any other
   * caller, assigns it.
   */
  @Bindable
  public SolutionAdminViewModel mViewModel;

  /**
   * tv1 becomes titleText and tv2 becomes messageText, clMain becomes dialogLayout.
   */
  public ConfirmDialogBinding10(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnOk, ConstraintLayout clMain, TextView tv1,
      TextView tv2) {
    // The parent constructor runs first so the runtime has the binding component, the root view
    // and the number of observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = btnCancel;
    this.okButton = btnOk;
    this.dialogLayout = clMain;
    this.messageText = tv2;
    this.titleText = tv1;
  }

  public abstract void setViewModel(@Nullable SolutionAdminViewModel viewModel);

  @Nullable
  public SolutionAdminViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ConfirmDialogBinding10 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated dialog; with
   * true, the inflated view is also added to root.
   */
  @NonNull
  public static ConfirmDialogBinding10 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfirmDialogBinding10 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfirmDialogBinding10>inflateInternal(inflater, AppResources.LayoutResources.confirm_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ConfirmDialogBinding10 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfirmDialogBinding10>inflateInternal(inflater, AppResources.LayoutResources.confirm_dialog, null, false, component);
  }

  public static ConfirmDialogBinding10 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmDialogBinding10 bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of a confirm_dialog layout for this cast to succeed.
    return (ConfirmDialogBinding10)bind(component, view, AppResources.LayoutResources.confirm_dialog);
  }
}
