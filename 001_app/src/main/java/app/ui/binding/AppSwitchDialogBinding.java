/*
 * Holds typed references to the views of the app-switch dialog layout and creates instances of it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload ends in
 * ViewDataBinding.bind, each passing AppResources.LayoutIds.appSwitchDialog. The object returned
 * is whatever binding data binding produced for that layout, cast to this abstract type. Overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

public abstract class AppSwitchDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Button singleOkButton;

  @NonNull
  public final ImageView sourceAppIcon;

  @NonNull
  public final ImageView targetAppIcon;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView sourceAppText;

  @NonNull
  public final TextView targetAppText;

  @NonNull
  public final ConstraintLayout arrowLayout;

  /**
   * Called by the concrete binding once it has located the views. It forwards the component, root
   * and observable-slot count to ViewDataBinding and stores each view unchanged in its public
   * field, for example btnCancel into cancelButton and viewArrow into arrowLayout.
   */
  public AppSwitchDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnOk, Button btnSingleOk, ImageView ivSourceApp,
      ImageView ivTargetApp, ConstraintLayout layoutBkg, ConstraintLayout layoutContent,
      LinearLayout layoutRowBtn, TextView textContent, TextView textTitle, TextView tvSourceApp,
      TextView tvTargetApp, ConstraintLayout viewArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = btnCancel;
    this.okButton = btnOk;
    this.singleOkButton = btnSingleOk;
    this.sourceAppIcon = ivSourceApp;
    this.targetAppIcon = ivTargetApp;
    this.backgroundLayout = layoutBkg;
    this.contentLayout = layoutContent;
    this.buttonRow = layoutRowBtn;
    this.contentText = textContent;
    this.titleText = textTitle;
    this.sourceAppText = tvSourceApp;
    this.targetAppText = tvTargetApp;
    this.arrowLayout = viewArrow;
  }

  @NonNull
  public static AppSwitchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with a null parent and attachToRoot
    // false, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppSwitchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppSwitchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when the layout id resolves to a subclass of this type; with
    // attachToRoot true the inflated root is also added to root.
    return (AppSwitchDialogBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.appSwitchDialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AppSwitchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the overload above, with no parent and no attaching.
    return (AppSwitchDialogBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.appSwitchDialog, null, false, component);
  }

  public static AppSwitchDialogBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppSwitchDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the view under the appSwitchDialog layout id; the view should be
    // the root of that layout.
    return (AppSwitchDialogBinding)bind(component, view, AppResources.LayoutIds.appSwitchDialog);
  }
}
