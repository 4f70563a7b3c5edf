/*
 * Abstract binding for the main overlay layout. It holds a root container, a background image, a
 * loading ring, and one ViewStubProxy per deferred panel, plus three bindable variables: a
 * DialogViewModel, a GameItem, and a CouponManager exposed as itemState. The constructor only
 * stores the views a subclass passes in. A concrete subclass implements the three setters, and
 * callers obtain instances through the static inflate and bind factories, which all use
 * AppResources.LayoutIds.MAIN_OVERLAY.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.tencent.start.AppResources;
import com.tencent.start.vo.GameItem;

import app.coupon2.CouponManager;
import viewmodel2.DialogViewModel;

public abstract class MainOverlayBinding extends ViewDataBinding {
    /**
     * Like the other two bindable fields below, this is returned as it is by its getter and stays
     * null until something assigns it.
     */
    @Bindable
    public DialogViewModel mViewModel;
    @Bindable
    public GameItem mGameItem;
    /**
     * Exposed through setItemState and getItemState.
     */
    @Bindable
    public CouponManager mItemState;
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final ImageView layoutBg;
    @NonNull
    public final ProgressBar loadingRing;
    /**
     * Each ViewStubProxy wraps a ViewStub whose layout is not inflated until the stub is inflated.
     * Until then, the proxy's getRoot and getBinding return null, so code using a stub's views
     * must check isInflated first.
     */
    @NonNull
    public final ViewStubProxy areaCheckStub;
    @NonNull
    public final ViewStubProxy areaCheckWarningStub;
    @NonNull
    public final ViewStubProxy checkGamePluginStub;
    @NonNull
    public final ViewStubProxy checkPluginStub;
    @NonNull
    public final ViewStubProxy childAuthStub;
    @NonNull
    public final ViewStubProxy childProtectForbiddenStub;
    @NonNull
    public final ViewStubProxy childProtectWarningStub;
    @NonNull
    public final ViewStubProxy controllerCheckStub;
    @NonNull
    public final ViewStubProxy convertVipGameTimeStub;
    @NonNull
    public final ViewStubProxy copyGameTimeRunOutStub;
    @NonNull
    public final ViewStubProxy decodeAlertStub;
    @NonNull
    public final ViewStubProxy delayAlertStub;
    @NonNull
    public final ViewStubProxy gameCoinAgreement1Stub;
    @NonNull
    public final ViewStubProxy gameCoinAgreement2Stub;
    @NonNull
    public final ViewStubProxy gameCoinAgreement3Stub;
    @NonNull
    public final ViewStubProxy gameCoinInsufficientStub;
    @NonNull
    public final ViewStubProxy gameCoinNotice1Stub;
    @NonNull
    public final ViewStubProxy gameCoinNotice2Stub;
    @NonNull
    public final ViewStubProxy gameCoinUnpaidStub;
    @NonNull
    public final ViewStubProxy gameErrorStub;
    @NonNull
    public final ViewStubProxy gameMaintainStub;
    @NonNull
    public final ViewStubProxy gamePopupStub;
    @NonNull
    public final ViewStubProxy gamePrivacyPopupWindowStub;
    @NonNull
    public final ViewStubProxy gameTimeRunOutStub;
    @NonNull
    public final ViewStubProxy gameTimeoutStub;
    @NonNull
    public final ViewStubProxy globalMaintainStub;
    @NonNull
    public final ViewStubProxy hardwareAlertStub;
    @NonNull
    public final ViewStubProxy keyboardCheckStub;
    @NonNull
    public final ViewStubProxy loadingStub;
    @NonNull
    public final ViewStubProxy mouseKeyboardAlertInterceptStub;
    @NonNull
    public final ViewStubProxy mouseKeyboardAlertNotInterceptStub;
    @NonNull
    public final ViewStubProxy netMobileDisableStub;
    @NonNull
    public final ViewStubProxy netOptSuggestStub;
    @NonNull
    public final ViewStubProxy networkAlertStub;
    @NonNull
    public final ViewStubProxy networkNotAvailableStub;
    @NonNull
    public final ViewStubProxy otherBusinessRunningStub;
    @NonNull
    public final ViewStubProxy permissionGameTimeRunOutStub;
    @NonNull
    public final ViewStubProxy queueStub;
    @NonNull
    public final ViewStubProxy quittingStub;
    @NonNull
    public final ViewStubProxy reconnectOkStub;
    @NonNull
    public final ViewStubProxy reconnectingStub;

    /**
     * Parameter names differ from the field names (container becomes rootContainer, stubX becomes
     * xStub), so arguments are matched to fields by position. The subclass must pass the views in
     * exactly this order.
     */
    public MainOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout container, ImageView ivLayoutBg, ProgressBar progressLoadingRing,
        ViewStubProxy stubAreaCheck, ViewStubProxy stubAreaCheckWarning,
        ViewStubProxy stubCheckGamePlugin, ViewStubProxy stubCheckPlugin,
        ViewStubProxy stubChildAuth, ViewStubProxy stubChildProtectForbidden,
        ViewStubProxy stubChildProtectWarning, ViewStubProxy stubControllerCheck,
        ViewStubProxy stubConvertVipGameTime, ViewStubProxy stubCopyGameTimeRunOut,
        ViewStubProxy stubDecodeAlert, ViewStubProxy stubDelayAlert,
        ViewStubProxy stubGameCoinAgreement1, ViewStubProxy stubGameCoinAgreement2,
        ViewStubProxy stubGameCoinAgreement3, ViewStubProxy stubGameCoinInsufficient,
        ViewStubProxy stubGameCoinNotice1, ViewStubProxy stubGameCoinNotice2,
        ViewStubProxy stubGameCoinUnpaid, ViewStubProxy stubGameError,
        ViewStubProxy stubGameMaintain, ViewStubProxy stubGamePopup,
        ViewStubProxy stubGamePrivacyPopupWindow, ViewStubProxy stubGameTimeRunOut,
        ViewStubProxy stubGameTimeout, ViewStubProxy stubGlobalMaintain,
        ViewStubProxy stubHardwareAlert, ViewStubProxy stubKeyboardCheck, ViewStubProxy stubLoading,
        ViewStubProxy stubMouseKeyboardAlertIntercept,
        ViewStubProxy stubMouseKeyboardAlertNotIntercept, ViewStubProxy stubNetMobileDisable,
        ViewStubProxy stubNetOptSuggest, ViewStubProxy stubNetworkAlert,
        ViewStubProxy stubNetworkNotAvailable, ViewStubProxy stubOtherBusinessRunning,
        ViewStubProxy stubPermissionGameTimeRunOut, ViewStubProxy stubQueue,
        ViewStubProxy stubQuitting, ViewStubProxy stubReconnectOk, ViewStubProxy stubReconnecting) {
        // _localFieldCount is the number of observable slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootContainer = container;
        this.layoutBg = ivLayoutBg;
        this.loadingRing = progressLoadingRing;
        this.areaCheckStub = stubAreaCheck;
        this.areaCheckWarningStub = stubAreaCheckWarning;
        this.checkGamePluginStub = stubCheckGamePlugin;
        this.checkPluginStub = stubCheckPlugin;
        this.childAuthStub = stubChildAuth;
        this.childProtectForbiddenStub = stubChildProtectForbidden;
        this.childProtectWarningStub = stubChildProtectWarning;
        this.controllerCheckStub = stubControllerCheck;
        this.convertVipGameTimeStub = stubConvertVipGameTime;
        this.copyGameTimeRunOutStub = stubCopyGameTimeRunOut;
        this.decodeAlertStub = stubDecodeAlert;
        this.delayAlertStub = stubDelayAlert;
        this.gameCoinAgreement1Stub = stubGameCoinAgreement1;
        this.gameCoinAgreement2Stub = stubGameCoinAgreement2;
        this.gameCoinAgreement3Stub = stubGameCoinAgreement3;
        this.gameCoinInsufficientStub = stubGameCoinInsufficient;
        this.gameCoinNotice1Stub = stubGameCoinNotice1;
        this.gameCoinNotice2Stub = stubGameCoinNotice2;
        this.gameCoinUnpaidStub = stubGameCoinUnpaid;
        this.gameErrorStub = stubGameError;
        this.gameMaintainStub = stubGameMaintain;
        this.gamePopupStub = stubGamePopup;
        this.gamePrivacyPopupWindowStub = stubGamePrivacyPopupWindow;
        this.gameTimeRunOutStub = stubGameTimeRunOut;
        this.gameTimeoutStub = stubGameTimeout;
        this.globalMaintainStub = stubGlobalMaintain;
        this.hardwareAlertStub = stubHardwareAlert;
        this.keyboardCheckStub = stubKeyboardCheck;
        this.loadingStub = stubLoading;
        this.mouseKeyboardAlertInterceptStub = stubMouseKeyboardAlertIntercept;
        this.mouseKeyboardAlertNotInterceptStub = stubMouseKeyboardAlertNotIntercept;
        this.netMobileDisableStub = stubNetMobileDisable;
        this.netOptSuggestStub = stubNetOptSuggest;
        this.networkAlertStub = stubNetworkAlert;
        this.networkNotAvailableStub = stubNetworkNotAvailable;
        this.otherBusinessRunningStub = stubOtherBusinessRunning;
        this.permissionGameTimeRunOutStub = stubPermissionGameTimeRunOut;
        this.queueStub = stubQueue;
        this.quittingStub = stubQuitting;
        this.reconnectOkStub = stubReconnectOk;
        this.reconnectingStub = stubReconnecting;
    }

    /**
     * Abstract; getItemState reads only mItemState, so an implementation has to store the value
     * there for the getter to see it.
     */
    public abstract void setItemState(@Nullable CouponManager itemState);

    @Nullable
    public CouponManager getItemState() {
        return mItemState;
    }

    /**
     * Abstract; getGameItem reads only mGameItem, which an implementation has to set for the
     * getter to return the new item.
     */
    public abstract void setGameItem(@Nullable GameItem gameItem);

    @Nullable
    public GameItem getGameItem() {
        return mGameItem;
    }

    /**
     * Abstract; getViewModel reads only mViewModel, which an implementation has to set for the
     * getter to return the new model.
     */
    public abstract void setViewModel(@Nullable DialogViewModel viewModel);

    @Nullable
    public DialogViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MainOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates using the default component. Passing attachToRoot true adds the overlay to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no parent layout params are applied and the caller has to
        // attach the root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null root and false for attachToRoot, which is what the single-argument inflate
        // relies on.
        return ViewDataBinding.<MainOverlayBinding>inflateInternal(inflater, AppResources.LayoutIds.MAIN_OVERLAY, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static MainOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate overload ends either here or in the parentless variant, always with the
        // fixed main overlay layout id.
        return ViewDataBinding.<MainOverlayBinding>inflateInternal(inflater, AppResources.LayoutIds.MAIN_OVERLAY, root, attachToRoot, bindingComponent);
    }

    public static MainOverlayBinding bind(@NonNull View view) {
        // Binds an overlay view that is already inflated instead of inflating a new one, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainOverlayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast expects the view to come from the main overlay layout.
        return (MainOverlayBinding)bind(bindingComponent, view, AppResources.LayoutIds.MAIN_OVERLAY);
    }
}
