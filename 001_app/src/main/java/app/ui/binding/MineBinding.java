/*
 * Abstract data-binding class for the mine layout. It holds the layout's views as final fields,
 * four bindable models, and static entry points that build an instance from a view or by
 * inflation. Every bind and inflate overload ends in ViewDataBinding.bind or inflateInternal with
 * AppResources.LayoutIds.mine, and the result is cast to MineBinding. The four model setters are
 * abstract, so a concrete subclass decides how a new model reaches the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.auth.UserAuthManager;
import app.obnodex.home.ObnoDexInfoViewModel;
import app.obnodex.home.ObnoDexNotificationViewModel;
import app.obnodex.home.MainViewModel;
import com.tencent.start.AppResources;
import com.tencent.start.pc.common.view.RoundImageView;
import com.tencent.start.pc.view.MineMenuItemLayout;

public abstract class MineBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    @NonNull
    public final ImageView headerBg;

    @NonNull
    public final ImageView ivNotification;

    @NonNull
    public final LinearLayout llVersionInfo;

    @NonNull
    public final MineMenuItemLayout menuItemFeedback;

    @NonNull
    public final MineMenuItemLayout menuItemHistory;

    @NonNull
    public final MineMenuItemLayout menuItemMoney;

    @NonNull
    public final MineMenuItemLayout menuItemSetting;

    @NonNull
    public final MineMenuItemLayout menuItemStorage;

    @NonNull
    public final MineMenuItemLayout menuItemTime;

    /**
     * Typed as a binding object rather than a View, so the banner's own views are reached through
     * it.
     */
    @NonNull
    public final BaseViewModelBinding2 mineAdBanner;

    @NonNull
    public final RoundImageView mineUserInfoUserIcon;

    @NonNull
    public final TextView mineUserInfoUserName;

    @NonNull
    public final View notchContainerMine;

    @NonNull
    public final TextView textVersion;

    @NonNull
    public final View vNotificationCenter;

    /**
     * The four models below start null, and the getters only return what is stored in these
     * fields.
     */
    @Bindable
    public UserAuthManager menuModel;

    @Bindable
    public MainViewModel bannerModel;

    @Bindable
    public ObnoDexNotificationViewModel statusModel;

    @Bindable
    public ObnoDexInfoViewModel userInfoModel;

    /**
     * Receives the views already resolved from the layout and stores each one unchanged.
     * _localFieldCount goes to ViewDataBinding as the number of observable fields it tracks.
     */
    public MineBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline guidelineLeft, Guideline guidelineRight, ImageView headerBg,
            ImageView ivNotification, LinearLayout llVersionInfo, MineMenuItemLayout menuItemFeedback,
            MineMenuItemLayout menuItemHistory, MineMenuItemLayout menuItemMoney,
            MineMenuItemLayout menuItemSetting, MineMenuItemLayout menuItemStorage,
            MineMenuItemLayout menuItemTime, BaseViewModelBinding2 mineAdBanner,
            RoundImageView mineUserInfoUserIcon, TextView mineUserInfoUserName,
            View notchContainerMine, TextView textVersion, View vNotificationCenter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.headerBg = headerBg;
        this.ivNotification = ivNotification;
        this.llVersionInfo = llVersionInfo;
        this.menuItemFeedback = menuItemFeedback;
        this.menuItemHistory = menuItemHistory;
        this.menuItemMoney = menuItemMoney;
        this.menuItemSetting = menuItemSetting;
        this.menuItemStorage = menuItemStorage;
        this.menuItemTime = menuItemTime;
        this.mineAdBanner = mineAdBanner;
        this.mineUserInfoUserIcon = mineUserInfoUserIcon;
        this.mineUserInfoUserName = mineUserInfoUserName;
        this.notchContainerMine = notchContainerMine;
        this.textVersion = textVersion;
        this.vNotificationCenter = vNotificationCenter;
    }

    /**
     * Each setter is abstract, so calling it on this type dispatches to the concrete subclass.
     */
    public abstract void setMenuModel(@Nullable UserAuthManager menuModel);

    public abstract void setBannerModel(@Nullable MainViewModel bannerModel);

    public abstract void setStatusModel(@Nullable ObnoDexNotificationViewModel statusModel);

    public abstract void setUserInfoModel(@Nullable ObnoDexInfoViewModel userInfoModel);

    public @Nullable UserAuthManager getMenuModel() {
        // Returns whatever the field holds, or null if nothing was stored.
        return menuModel;
    }

    public @Nullable MainViewModel getBannerModel() {
        return bannerModel;
    }

    public @Nullable ObnoDexNotificationViewModel getStatusModel() {
        return statusModel;
    }

    public @Nullable ObnoDexInfoViewModel getUserInfoModel() {
        return userInfoModel;
    }

    public static MineBinding bind(@NonNull View view) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MineBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding class registered for the mine layout and casts it to MineBinding.
        return (MineBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.mine);
    }

    public static @NonNull MineBinding inflate(@NonNull LayoutInflater inflater) {
        // Chains to the component overload, which inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static @NonNull MineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root. When it is false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull MineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MineBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.mine, root, attachToRoot, component);
    }

    @Deprecated
    public static @NonNull MineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the returned root gets no layout parameters from a
        // parent and is not attached.
        return (MineBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.mine, null, false, component);
    }
}
