/*
 * Holds typed references to the views of the dialog_upgrade layout plus a bindable UpgradeModel,
 * and offers static inflate and bind methods that resolve that layout. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with AppResources.LayoutIds.dialog_upgrade, and both bind
 * overloads end in the base class bind with the same id. Overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent(). setModel is abstract, so storing and applying the
 * model is up to a subclass, while getModel just reads mModel as it stands.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

import viewmodel2.UpgradeModel;

public abstract class DialogUpgradeBinding extends ViewDataBinding {

  public abstract void setModel(@Nullable UpgradeModel model);

  @Bindable
  public UpgradeModel mModel;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView logoImage2;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View divideLine;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentTitleText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final ProgressBar installProgress;

  @NonNull
  public final TextView loadingText;

  /**
   * Each view argument is stored in one field under a shorter name, for example btnUpgradeCancel
   * becomes cancelButton and imgBkg becomes backgroundImage. Many parameters share a type, such as
   * the two logo ImageViews, the two ProgressBars and the TextViews. A caller that swaps two of
   * them still compiles but wires the wrong widgets. _localFieldCount goes to the base class as
   * the number of observable slots a subclass may register.
   */
  public DialogUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUpgradeCancel, Button btnUpgradeOk, ConstraintLayout contentLayout, TextView editUpgradeContent,
      ImageView imageUpgradeLogo, ImageView imageUpgradeLogo2, ImageView imgBkg, View tvDivideLine,
      TextView tvTitle, TextView tvUpgradeContentTitle, TextView tvVersionInfo,
      ProgressBar upgradeProgressDownload, ProgressBar upgradeProgressInstall, TextView upgradeTextLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = btnUpgradeCancel;
    this.okButton = btnUpgradeOk;
    this.contentLayout = contentLayout;
    this.contentText = editUpgradeContent;
    this.logoImage = imageUpgradeLogo;
    this.logoImage2 = imageUpgradeLogo2;
    this.backgroundImage = imgBkg;
    this.divideLine = tvDivideLine;
    this.titleText = tvTitle;
    this.contentTitleText = tvUpgradeContentTitle;
    this.versionText = tvVersionInfo;
    this.downloadProgress = upgradeProgressDownload;
    this.installProgress = upgradeProgressInstall;
    this.loadingText = upgradeTextLoading;
  }

  @Nullable
  public UpgradeModel getModel() {
    return mModel;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated for every inflate path.
    return ViewDataBinding.<DialogUpgradeBinding>inflateInternal(inflater, AppResources.LayoutIds.dialog_upgrade, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the overload above with root null and attachToRoot false.
    return ViewDataBinding.<DialogUpgradeBinding>inflateInternal(inflater, AppResources.LayoutIds.dialog_upgrade, null, false, component);
  }

  public static DialogUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a dialog_upgrade layout, because the base bind is given that
    // layout id.
    return (DialogUpgradeBinding)bind(component, view, AppResources.LayoutIds.dialog_upgrade);
  }
}
