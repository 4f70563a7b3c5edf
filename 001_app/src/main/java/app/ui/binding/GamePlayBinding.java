/*
 * Abstract binding for the game-play screen layout. It keeps final references to 30 of its views
 * and three bindable variables: a PlayViewModel, a GameItem, and a CouponManager held as scene
 * data. Subclasses implement the three setters, while the getters read the fields directly. Each
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with the layout id
 * GAME_PLAY, and callers that pass no component get DataBindingUtil.getDefaultComponent(). Views
 * are only handed in through the constructor, so every reference is fixed once the binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.start.AppResources;
import com.tencent.start.business.view.FpsTipsView;
import com.tencent.start.common.view.FloatFollowerText;
import com.tencent.start.common.view.GuideView;
import com.tencent.start.common.view.ImeInputBarView;
import com.tencent.start.common.view.LayoutSceneSwitchView;
import com.tencent.start.common.view.MouseModeView;
import com.tencent.start.common.view.MovableFloatingButton;
import com.tencent.start.common.view.NetStatusView;
import com.tencent.start.common.view.NotifyTipsContainer;
import com.tencent.start.common.view.NotifyView;
import com.tencent.start.common.view.ReconStatusView;
import com.tencent.start.common.view.SideMenuView;
import com.tencent.start.common.view.StartAnimView;
import com.tencent.start.common.view.VoiceButton;
import com.tencent.start.game.view.GameLoadingView;
import com.tencent.start.game.view.GameMenuWebLayout;
import com.tencent.start.sdk.StartGameView;
import com.tencent.start.vo.GameItem;
import app.coupon2.CouponManager;
import viewmodel2.PlayViewModel;

public abstract class GamePlayBinding extends ViewDataBinding {

    /**
     * Returned by getGameViewModel; it stays null until something assigns it.
     */
    @Bindable
    public PlayViewModel mGameViewModel;

    @Bindable
    public GameItem mGameItem;

    /**
     * Despite its name, this field holds a CouponManager, and setSceneData and getSceneData use
     * the same type.
     */
    @Bindable
    public CouponManager mSceneData;

    @NonNull
    public final StartAnimView animSwitchQuality;

    @NonNull
    public final MovableFloatingButton btnMenu;

    @NonNull
    public final VoiceButton btnVoice;

    /**
     * errorTip, longTimeNoInputTip, notifyTip and notifyTipBottom all share the type NotifyView,
     * so only the field they sit in tells them apart.
     */
    @NonNull
    public final NotifyView errorTip;

    /**
     * floatingBtnTailNotify and floatingBtnTailRight are both FloatFollowerText and are told apart
     * only by their constructor position.
     */
    @NonNull
    public final FloatFollowerText floatingBtnTailNotify;

    @NonNull
    public final FloatFollowerText floatingBtnTailRight;

    @NonNull
    public final StartGameView gameView;

    /**
     * Three GuideView fields (guideMouseTouchClick, guideMouseTouchPad and guideView) have the
     * same type and are matched only by constructor position.
     */
    @NonNull
    public final GuideView guideMouseTouchClick;

    @NonNull
    public final GuideView guideMouseTouchPad;

    @NonNull
    public final GuideView guideView;

    @NonNull
    public final TextView hangBack;

    @NonNull
    public final ImeInputBarView imeInputBar;

    /**
     * layoutArmGameViewContainer, layoutRoot and virtualLayout are all FrameLayouts, so swapping
     * them would still compile.
     */
    @NonNull
    public final FrameLayout layoutArmGameViewContainer;

    @NonNull
    public final FpsTipsView layoutFramePositive;

    @NonNull
    public final GameLoadingView layoutGameLaunching;

    @NonNull
    public final FrameLayout layoutRoot;

    @NonNull
    public final RecyclerView listScene;

    @NonNull
    public final NotifyView longTimeNoInputTip;

    @NonNull
    public final MouseModeView mouseMode;

    @NonNull
    public final NetStatusView netStatus;

    /**
     * The only field typed as a plain View, so none of the methods of a more specific view type
     * are available through it.
     */
    @NonNull
    public final View notchContainer;

    @NonNull
    public final NotifyView notifyTip;

    @NonNull
    public final NotifyView notifyTipBottom;

    @NonNull
    public final NotifyTipsContainer notifyTipsContainer;

    @NonNull
    public final ReconStatusView reconnectTip;

    @NonNull
    public final ConstraintLayout sideContainer;

    @NonNull
    public final SideMenuView sideMenu;

    @NonNull
    public final GameMenuWebLayout sideMenuWebview;

    @NonNull
    public final LayoutSceneSwitchView switchScene;

    @NonNull
    public final FrameLayout virtualLayout;

    /**
     * Arguments are matched by position in the same order as the fields. Swapping two of the same
     * type, such as the four NotifyViews, still compiles but binds the wrong views.
     */
    public GamePlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            StartAnimView animSwitchQuality, MovableFloatingButton btnMenu, VoiceButton btnVoice,
            NotifyView errorTip, FloatFollowerText floatingBtnTailNotify,
            FloatFollowerText floatingBtnTailRight, StartGameView gameView,
            GuideView guideMouseTouchClick, GuideView guideMouseTouchPad, GuideView guideView,
            TextView hangBack, ImeInputBarView imeInputBar, FrameLayout layoutArmGameViewContainer,
            FpsTipsView layoutFramePositive, GameLoadingView layoutGameLaunching,
            FrameLayout layoutRoot, RecyclerView listScene, NotifyView longTimeNoInputTip,
            MouseModeView mouseMode, NetStatusView netStatus, View notchContainer,
            NotifyView notifyTip, NotifyView notifyTipBottom,
            NotifyTipsContainer notifyTipsContainer, ReconStatusView reconnectTip,
            ConstraintLayout sideContainer, SideMenuView sideMenu,
            GameMenuWebLayout sideMenuWebview, LayoutSceneSwitchView switchScene,
            FrameLayout virtualLayout) {
        // _localFieldCount is passed unchanged to ViewDataBinding; this class registers no
        // observable fields itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.animSwitchQuality = animSwitchQuality;
        this.btnMenu = btnMenu;
        this.btnVoice = btnVoice;
        this.errorTip = errorTip;
        this.floatingBtnTailNotify = floatingBtnTailNotify;
        this.floatingBtnTailRight = floatingBtnTailRight;
        this.gameView = gameView;
        this.guideMouseTouchClick = guideMouseTouchClick;
        this.guideMouseTouchPad = guideMouseTouchPad;
        this.guideView = guideView;
        this.hangBack = hangBack;
        this.imeInputBar = imeInputBar;
        this.layoutArmGameViewContainer = layoutArmGameViewContainer;
        this.layoutFramePositive = layoutFramePositive;
        this.layoutGameLaunching = layoutGameLaunching;
        this.layoutRoot = layoutRoot;
        this.listScene = listScene;
        this.longTimeNoInputTip = longTimeNoInputTip;
        this.mouseMode = mouseMode;
        this.netStatus = netStatus;
        this.notchContainer = notchContainer;
        this.notifyTip = notifyTip;
        this.notifyTipBottom = notifyTipBottom;
        this.notifyTipsContainer = notifyTipsContainer;
        this.reconnectTip = reconnectTip;
        this.sideContainer = sideContainer;
        this.sideMenu = sideMenu;
        this.sideMenuWebview = sideMenuWebview;
        this.switchScene = switchScene;
        this.virtualLayout = virtualLayout;
    }

    /**
     * Abstract; getGameViewModel below only reads mGameViewModel, so a value is seen there only if
     * the subclass's setter stores it.
     */
    public abstract void setGameViewModel(@Nullable PlayViewModel gameViewModel);

    @Nullable
    public PlayViewModel getGameViewModel() {
        return mGameViewModel;
    }

    /**
     * Abstract; getGameItem returns mGameItem as it stands, which is null if no setter has written
     * it.
     */
    public abstract void setGameItem(@Nullable GameItem gameItem);

    @Nullable
    public GameItem getGameItem() {
        return mGameItem;
    }

    /**
     * Abstract; it takes the same CouponManager type that mSceneData holds.
     */
    public abstract void setSceneData(@Nullable CouponManager sceneData);

    @Nullable
    public CouponManager getSceneData() {
        return mSceneData;
    }

    @NonNull
    public static GamePlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent, through the two-argument overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GamePlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps root and attachToRoot, and only adds DataBindingUtil.getDefaultComponent() as the
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GamePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root receives no parent layout
        // parameters.
        return ViewDataBinding.<GamePlayBinding>inflateInternal(inflater, AppResources.LayoutIds.GAME_PLAY, null, false, component);
    }

    @NonNull
    @Deprecated
    public static GamePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is set, the inflated layout is added to root during
        // inflation.
        return ViewDataBinding.<GamePlayBinding>inflateInternal(inflater, AppResources.LayoutIds.GAME_PLAY, root, attachToRoot, component);
    }

    public static GamePlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GamePlayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a GAME_PLAY layout; a view from a layout whose
        // binding is of another type fails with ClassCastException.
        return (GamePlayBinding)bind(component, view, AppResources.LayoutIds.GAME_PLAY);
    }
}
