/*
 * Exposes the named views of the settings layout, from the back button and menu icons to title and
 * value text views and a set of layout guidelines, together with a bindable SettingsViewModel. The
 * class sits on ViewDataBinding. Every static bind and inflate method ends in ViewDataBinding.bind
 * or inflateInternal with the settings layout id. The library then returns a concrete subclass
 * that implements setViewModel and fills the fields through this constructor. The view fields are
 * final, so a binding keeps referring to the views of the one tree it was built for.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

import viewmodel2.SettingsViewModel;

public abstract class SettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button back;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Guideline fields come in left and right pairs with matching suffixes, eleven of each. A
   * ConstraintLayout Guideline is not drawn; other views are constrained to it, so these
   * references serve for reading or moving those positions in code.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineLeft0;

  @NonNull
  public final Guideline guidelineLeft1;

  @NonNull
  public final Guideline guidelineLeft2;

  @NonNull
  public final Guideline guidelineLeft21;

  @NonNull
  public final Guideline guidelineLeft3;

  @NonNull
  public final Guideline guidelineLeft4;

  @NonNull
  public final Guideline guidelineLeft5;

  @NonNull
  public final Guideline guidelineLeft6;

  @NonNull
  public final Guideline guidelineLeft7;

  @NonNull
  public final Guideline guidelineLeft8;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineRight0;

  @NonNull
  public final Guideline guidelineRight1;

  @NonNull
  public final Guideline guidelineRight2;

  @NonNull
  public final Guideline guidelineRight21;

  @NonNull
  public final Guideline guidelineRight3;

  @NonNull
  public final Guideline guidelineRight4;

  @NonNull
  public final Guideline guidelineRight5;

  @NonNull
  public final Guideline guidelineRight6;

  @NonNull
  public final Guideline guidelineRight7;

  @NonNull
  public final Guideline guidelineRight8;

  /**
   * headerContainer and notchContainer also appear in OverlayPermissionBinding, with the same
   * types, so code that handles the header area can treat both screens alike.
   */
  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final ImageView imgRightArrow2;

  @NonNull
  public final ImageView imgRightArrow21;

  @NonNull
  public final ImageView ivAboutAppNext;

  @NonNull
  public final ImageView ivAccountNext;

  @NonNull
  public final ImageView ivAdvertNext;

  @NonNull
  public final ImageView ivDownloadNext;

  @NonNull
  public final ImageView ivMenuAboutApp;

  @NonNull
  public final ImageView ivMenuDownload;

  @NonNull
  public final ImageView ivPermissionNext;

  @NonNull
  public final ImageView ivPersonalNext;

  @NonNull
  public final ImageView menuAccount;

  @NonNull
  public final ImageView menuAppVersionManager;

  @NonNull
  public final ImageView menuLogout;

  @NonNull
  public final ImageView menuNetwork;

  @NonNull
  public final ImageView menuPermission;

  @NonNull
  public final ImageView menuPersonalizedAd;

  @NonNull
  public final ImageView menuPhone;

  @NonNull
  public final ImageView menuUserInfo;

  @NonNull
  public final View notchContainer;

  @NonNull
  public final TextView textAppIcp;

  @NonNull
  public final TextView textProtocol0;

  @NonNull
  public final TextView textProtocol1;

  @NonNull
  public final TextView textProtocol3;

  @NonNull
  public final TextView textProtocol4;

  @NonNull
  public final TextView textProtocol5;

  /**
   * These text views get their content from the layout or from code that uses the binding; nothing
   * in this class writes to them.
   */
  @NonNull
  public final TextView tvAboutAppTitle;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvAdvertTitle;

  @NonNull
  public final TextView tvAppVersionManager;

  @NonNull
  public final TextView tvDownloadTitle;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNetworkTitle;

  @NonNull
  public final TextView tvPermissionTitle;

  @NonNull
  public final TextView tvPersonalMessage;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneBind;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValueAppVersionManager;

  @NonNull
  public final View viewTopDivide;

  /**
   * Starts null; getViewModel reads this field directly, so callers must handle a null return.
   */
  @Bindable
  public SettingsViewModel viewModel;

  /**
   * Every argument is positional and many share a type. Twenty-two Guidelines run back to back, as
   * do long runs of ImageView and TextView. Passing guidelineLeft2 and guidelineLeft21 in each
   * other's places, for example, still compiles yet binds each field to the other guideline. The
   * order must match the field list above and the call made by the concrete subclass.
   */
  public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button back,
      ConstraintLayout bottomLayout, Guideline guidelineLeft, Guideline guidelineLeft0,
      Guideline guidelineLeft1, Guideline guidelineLeft2, Guideline guidelineLeft21,
      Guideline guidelineLeft3, Guideline guidelineLeft4, Guideline guidelineLeft5,
      Guideline guidelineLeft6, Guideline guidelineLeft7, Guideline guidelineLeft8,
      Guideline guidelineRight, Guideline guidelineRight0, Guideline guidelineRight1,
      Guideline guidelineRight2, Guideline guidelineRight21, Guideline guidelineRight3,
      Guideline guidelineRight4, Guideline guidelineRight5, Guideline guidelineRight6,
      Guideline guidelineRight7, Guideline guidelineRight8, FrameLayout headerContainer,
      ImageView imgRightArrow, ImageView imgRightArrow2, ImageView imgRightArrow21,
      ImageView ivAboutAppNext, ImageView ivAccountNext, ImageView ivAdvertNext,
      ImageView ivDownloadNext, ImageView ivMenuAboutApp, ImageView ivMenuDownload,
      ImageView ivPermissionNext, ImageView ivPersonalNext, ImageView menuAccount,
      ImageView menuAppVersionManager, ImageView menuLogout, ImageView menuNetwork,
      ImageView menuPermission, ImageView menuPersonalizedAd, ImageView menuPhone,
      ImageView menuUserInfo, View notchContainer, TextView textAppIcp, TextView textProtocol0,
      TextView textProtocol1, TextView textProtocol3, TextView textProtocol4,
      TextView textProtocol5, TextView tvAboutAppTitle, TextView tvAccountTitle,
      TextView tvAdvertTitle, TextView tvAppVersionManager, TextView tvDownloadTitle,
      TextView tvLogout, TextView tvNetworkTitle, TextView tvPermissionTitle,
      TextView tvPersonalMessage, TextView tvPhone, TextView tvPhoneBind, TextView tvTitle,
      TextView tvValueAppVersionManager, View viewTopDivide) {
    // super must come first; it hands the binding component, the root view and the count of local
    // observable fields to ViewDataBinding before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.bottomLayout = bottomLayout;
    this.guidelineLeft = guidelineLeft;
    this.guidelineLeft0 = guidelineLeft0;
    this.guidelineLeft1 = guidelineLeft1;
    this.guidelineLeft2 = guidelineLeft2;
    this.guidelineLeft21 = guidelineLeft21;
    this.guidelineLeft3 = guidelineLeft3;
    this.guidelineLeft4 = guidelineLeft4;
    this.guidelineLeft5 = guidelineLeft5;
    this.guidelineLeft6 = guidelineLeft6;
    this.guidelineLeft7 = guidelineLeft7;
    this.guidelineLeft8 = guidelineLeft8;
    this.guidelineRight = guidelineRight;
    this.guidelineRight0 = guidelineRight0;
    this.guidelineRight1 = guidelineRight1;
    this.guidelineRight2 = guidelineRight2;
    this.guidelineRight21 = guidelineRight21;
    this.guidelineRight3 = guidelineRight3;
    this.guidelineRight4 = guidelineRight4;
    this.guidelineRight5 = guidelineRight5;
    this.guidelineRight6 = guidelineRight6;
    this.guidelineRight7 = guidelineRight7;
    this.guidelineRight8 = guidelineRight8;
    this.headerContainer = headerContainer;
    this.imgRightArrow = imgRightArrow;
    this.imgRightArrow2 = imgRightArrow2;
    this.imgRightArrow21 = imgRightArrow21;
    this.ivAboutAppNext = ivAboutAppNext;
    this.ivAccountNext = ivAccountNext;
    this.ivAdvertNext = ivAdvertNext;
    this.ivDownloadNext = ivDownloadNext;
    this.ivMenuAboutApp = ivMenuAboutApp;
    this.ivMenuDownload = ivMenuDownload;
    this.ivPermissionNext = ivPermissionNext;
    this.ivPersonalNext = ivPersonalNext;
    this.menuAccount = menuAccount;
    this.menuAppVersionManager = menuAppVersionManager;
    this.menuLogout = menuLogout;
    this.menuNetwork = menuNetwork;
    this.menuPermission = menuPermission;
    this.menuPersonalizedAd = menuPersonalizedAd;
    this.menuPhone = menuPhone;
    this.menuUserInfo = menuUserInfo;
    this.notchContainer = notchContainer;
    this.textAppIcp = textAppIcp;
    this.textProtocol0 = textProtocol0;
    this.textProtocol1 = textProtocol1;
    this.textProtocol3 = textProtocol3;
    this.textProtocol4 = textProtocol4;
    this.textProtocol5 = textProtocol5;
    this.tvAboutAppTitle = tvAboutAppTitle;
    this.tvAccountTitle = tvAccountTitle;
    this.tvAdvertTitle = tvAdvertTitle;
    this.tvAppVersionManager = tvAppVersionManager;
    this.tvDownloadTitle = tvDownloadTitle;
    this.tvLogout = tvLogout;
    this.tvNetworkTitle = tvNetworkTitle;
    this.tvPermissionTitle = tvPermissionTitle;
    this.tvPersonalMessage = tvPersonalMessage;
    this.tvPhone = tvPhone;
    this.tvPhoneBind = tvPhoneBind;
    this.tvTitle = tvTitle;
    this.tvValueAppVersionManager = tvValueAppVersionManager;
    this.viewTopDivide = viewTopDivide;
  }

  /**
   * Uses DataBindingUtil's default component, which may be null if none has been set.
   */
  public static SettingsBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    // The settings layout id tells the library which binding to create, so view should be the root
    // of that inflated layout.
    return ViewDataBinding.bind(component, view, AppResources.LayoutIds.settings);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, via the component overload.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as inflateWithRootAndComponent with the default component filled in.
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is also added to root. With false, a non-null root
    // only supplies layout params, and a null root gives none.
    return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.settings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SettingsBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned tree stands alone until the caller adds it to
    // a parent.
    return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.settings, null, false, component);
  }

  /**
   * Implemented by the concrete binding class the library returns; a null argument is allowed.
   */
  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return viewModel;
  }
}
