/*
 * Declares the views of the mine_page layout and four bindable variables. How a new variable value
 * is applied is left to concrete subclasses through the abstract setters. The constructor stores
 * every view reference passed in and forwards the component, root and local field count to
 * ViewDataBinding. The inflateView overloads inflate mine_page through
 * ViewDataBinding.inflateInternal, and bindView attaches to an already inflated tree through bind.
 * Both return the binding created for that layout, cast to this type. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import viewmodel2.NotificationViewModel;
import app.auth.UserAuthManager;
import app.coupon2.CouponManager;
import viewmodel2.MainMenuViewModel;

public abstract class MinePageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout avatar;

  @NonNull
  public final ConstraintLayout clExpire;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView headerBg;

  @NonNull
  public final FrameLayout ivNotification;

  @NonNull
  public final ImageView ivSvipVipSwitch;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final ConstraintLayout layoutAssetsInfo;

  @NonNull
  public final LinearLayout layoutAssetsInfo1;

  @NonNull
  public final LinearLayout layoutAssetsInfo2;

  @NonNull
  public final LinearLayout layoutAssetsInfo3;

  @NonNull
  public final ConstraintLayout layoutMyGame;

  @NonNull
  public final NestedScrollView layoutPageScroll;

  @NonNull
  public final FrameLayout layoutVipInfo;

  @NonNull
  public final LinearLayout llVersionInfo;

  @NonNull
  public final ImageView menuIc;

  @NonNull
  public final View notchContainerMine;

  @NonNull
  public final RecyclerView settingList;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvNickNoVipInfo;

  @NonNull
  public final TextView tvNickVipInfo;

  @NonNull
  public final TextView tvVipBuyGuide;

  @NonNull
  public final TextView tvVipTimeout2;

  @NonNull
  public final View vNotificationCenter;

  /**
   * These bindable fields start null; the getters below return them as they stand, and the
   * abstract setters decide how a change leads to rebinding.
   */
  @Bindable
  public UserAuthManager versionInfo;

  @Bindable
  public CouponManager notification;

  @Bindable
  public NotificationViewModel vipInfo;

  @Bindable
  public MainMenuViewModel userInfo;

  /**
   * Each view argument is stored as passed; the constructor does no lookup of its own.
   */
  public MinePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout avatar, ConstraintLayout clExpire, ConstraintLayout clHeader,
      ImageView headerBg, FrameLayout ivNotification, ImageView ivSvipVipSwitch,
      ImageView ivVipIcon, ConstraintLayout layoutAssetsInfo, LinearLayout layoutAssetsInfo1,
      LinearLayout layoutAssetsInfo2, LinearLayout layoutAssetsInfo3,
      ConstraintLayout layoutMyGame, NestedScrollView layoutPageScroll, FrameLayout layoutVipInfo,
      LinearLayout llVersionInfo, ImageView menuIc, View notchContainerMine,
      RecyclerView settingList, TextView textVersion, TextView tvContactUs,
      TextView tvNickNoVipInfo, TextView tvNickVipInfo, TextView tvVipBuyGuide,
      TextView tvVipTimeout2, View vNotificationCenter) {
    // _localFieldCount tells ViewDataBinding how many observable registration slots the concrete
    // subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.clExpire = clExpire;
    this.clHeader = clHeader;
    this.headerBg = headerBg;
    this.ivNotification = ivNotification;
    this.ivSvipVipSwitch = ivSvipVipSwitch;
    this.ivVipIcon = ivVipIcon;
    this.layoutAssetsInfo = layoutAssetsInfo;
    this.layoutAssetsInfo1 = layoutAssetsInfo1;
    this.layoutAssetsInfo2 = layoutAssetsInfo2;
    this.layoutAssetsInfo3 = layoutAssetsInfo3;
    this.layoutMyGame = layoutMyGame;
    this.layoutPageScroll = layoutPageScroll;
    this.layoutVipInfo = layoutVipInfo;
    this.llVersionInfo = llVersionInfo;
    this.menuIc = menuIc;
    this.notchContainerMine = notchContainerMine;
    this.settingList = settingList;
    this.textVersion = textVersion;
    this.tvContactUs = tvContactUs;
    this.tvNickNoVipInfo = tvNickNoVipInfo;
    this.tvNickVipInfo = tvNickVipInfo;
    this.tvVipBuyGuide = tvVipBuyGuide;
    this.tvVipTimeout2 = tvVipTimeout2;
    this.vNotificationCenter = vNotificationCenter;
  }

  @Nullable
  public UserAuthManager getVersionInfo() {
    // Returns the field as it stands, which is null until something assigns it.
    return versionInfo;
  }

  /**
   * Abstract, so the concrete binding decides how a new value is stored and applied.
   */
  public abstract void setVersionInfo(@Nullable UserAuthManager versionInfo);

  @Nullable
  public CouponManager getNotification() {
    return notification;
  }

  public abstract void setNotification(@Nullable CouponManager notification);

  @Nullable
  public NotificationViewModel getVipInfo() {
    return vipInfo;
  }

  public abstract void setVipInfo(@Nullable NotificationViewModel vipInfo);

  @Nullable
  public MainMenuViewModel getUserInfo() {
    return userInfo;
  }

  public abstract void setUserInfo(@Nullable MainMenuViewModel userInfo);

  @NonNull
  public static MinePageBinding inflateView(@NonNull LayoutInflater inflater) {
    // Uses the default component, which is null unless the app has set one with
    // DataBindingUtil.setDefaultComponent.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MinePageBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot true adds the inflated tree to root; root also supplies
    // the layout params.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MinePageBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument casts the binding created for mine_page to this class.
    return ViewDataBinding.<MinePageBinding>inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.mine_page, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MinePageBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with no parent, so the tree is returned detached.
    return ViewDataBinding.<MinePageBinding>inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.mine_page, null, false, component);
  }

  public static MinePageBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MinePageBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind creating the binding class registered for mine_page.
    return (MinePageBinding)bind(component, view, com.tencent.start.AppResources.LayoutIds.mine_page);
  }
}
