/*
 * Holds typed references to every view of the network settings layout, plus a bindable
 * NetworkSettings value. It also supplies static factories that build the binding, either by
 * inflating that layout or by wrapping a view that is already inflated. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * AppResources.LayoutIds.networkSettings and casts the result to this type. A concrete subclass
 * decides how the settings reach the views, through setNetworkSettings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.start.AppResources;
import viewmodel2.NetworkSettings;

public abstract class NetworkSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final CardView networkAccInfoCard;

  @NonNull
  public final CheckBox virtualLayoutCheck;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView networkImage;

  @NonNull
  public final ImageView routerSaleImage;

  @NonNull
  public final ConstraintLayout networkAccLayout;

  /**
   * networkCenterLayout and notchContainer are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View networkCenterLayout;

  @NonNull
  public final ConstraintLayout networkTipsLayout;

  @NonNull
  public final RecyclerView networkSettingList;

  @NonNull
  public final View notchContainer;

  @NonNull
  public final TextView networkOptCheckStatusText;

  @NonNull
  public final TextView networkOptText1;

  @NonNull
  public final TextView networkOptText2;

  @NonNull
  public final TextView networkOptText3;

  @NonNull
  public final TextView networkOptCheckText;

  @NonNull
  public final TextView networkOptMonthTrafficText;

  @NonNull
  public final TextView networkOptMonthTrafficValueText;

  @NonNull
  public final TextView networkOptNumText;

  @NonNull
  public final TextView networkOptNumUserTimesText;

  @NonNull
  public final TextView networkOptTipsText;

  @Bindable
  public NetworkSettings mNetworkSettings;

  /**
   * Each view arrives already found by the caller, in the same order as the fields, and is stored
   * unchanged. _localFieldCount goes to the base class as the number of observable fields the
   * subclass tracks.
   */
  public NetworkSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, CardView networkAccInfoCard, CheckBox virtualLayoutCheck,
      Guideline guidelineLeft, Guideline guidelineRight, ImageView networkImage,
      ImageView routerSaleImage, ConstraintLayout networkAccLayout, View networkCenterLayout,
      ConstraintLayout networkTipsLayout, RecyclerView networkSettingList, View notchContainer,
      TextView networkOptCheckStatusText, TextView networkOptText1, TextView networkOptText2,
      TextView networkOptText3, TextView networkOptCheckText, TextView networkOptMonthTrafficText,
      TextView networkOptMonthTrafficValueText, TextView networkOptNumText,
      TextView networkOptNumUserTimesText, TextView networkOptTipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.networkAccInfoCard = networkAccInfoCard;
    this.virtualLayoutCheck = virtualLayoutCheck;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.networkImage = networkImage;
    this.routerSaleImage = routerSaleImage;
    this.networkAccLayout = networkAccLayout;
    this.networkCenterLayout = networkCenterLayout;
    this.networkTipsLayout = networkTipsLayout;
    this.networkSettingList = networkSettingList;
    this.notchContainer = notchContainer;
    this.networkOptCheckStatusText = networkOptCheckStatusText;
    this.networkOptText1 = networkOptText1;
    this.networkOptText2 = networkOptText2;
    this.networkOptText3 = networkOptText3;
    this.networkOptCheckText = networkOptCheckText;
    this.networkOptMonthTrafficText = networkOptMonthTrafficText;
    this.networkOptMonthTrafficValueText = networkOptMonthTrafficValueText;
    this.networkOptNumText = networkOptNumText;
    this.networkOptNumUserTimesText = networkOptNumUserTimesText;
    this.networkOptTipsText = networkOptTipsText;
  }

  /**
   * Abstract, so the subclass chooses how the value is stored and which views it refreshes.
   */
  public abstract void setNetworkSettings(@Nullable NetworkSettings networkSettings);

  @Nullable
  public NetworkSettings getNetworkSettings() {
    return mNetworkSettings;
  }

  @NonNull
  public static NetworkSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NetworkSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the returned binding's root view is not
    // attached to any hierarchy, and its layout parameters are not resolved against a parent.
    return (NetworkSettingsBinding) ViewDataBinding.inflateInternal(inflater,
        AppResources.LayoutIds.networkSettings, null, false, bindingComponent);
  }

  @NonNull
  public static NetworkSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Like the one-argument form, but lets the caller supply a parent for layout parameters and
    // choose whether the layout is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NetworkSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (NetworkSettingsBinding) ViewDataBinding.inflateInternal(inflater,
        AppResources.LayoutIds.networkSettings, root, attachToRoot, bindingComponent);
  }

  public static NetworkSettingsBinding bind(@NonNull View view) {
    // Wraps a view that was inflated by other means, such as an ordinary LayoutInflater call, in
    // this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NetworkSettingsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the library which binding class to build for the view; the result is
    // then cast to this type.
    return (NetworkSettingsBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.networkSettings);
  }
}
