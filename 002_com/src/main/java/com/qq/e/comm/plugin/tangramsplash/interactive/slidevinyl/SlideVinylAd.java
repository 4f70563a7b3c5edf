/*
 * Shows a slide-vinyl widget over a splash ad: a vinyl image the user slides upward, followed by
 * an end card built from the bonus image. checkResources loads resources once the ad and
 * interactive info exist. initView then builds the widget a single time and asks
 * drawInteractiveView whether to show it; the widget is added and started if so, disabled and
 * released if not. Gestures arrive through interactiveListener, which reports start, success or
 * failure, runs handleClick on success, and maps end-card jumps by jumpType. onPause and onResume
 * forward to the view controller and, when enabled, to the widget; onDestroy posts the release and
 * clears the field.
 */
package com.qq.e.comm.plugin.tangramsplash.interactive.slidevinyl;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.base.ad.model.InteractiveInfo;
import com.qq.e.comm.plugin.base.ad.model.AdOrder;
import com.qq.e.comm.plugin.base.ad.model.PositionInfo;
import com.qq.e.comm.plugin.util.TaskExecutor;
import com.qq.e.comm.plugin.util.ScreenUtils;
import com.qq.e.comm.plugin.util.FileCacheUtils;
import com.qq.e.comm.plugin.util.BitmapUtils;
import com.qq.e.comm.plugin.tangramsplash.interactive.base.BaseEndCardAd;
import com.qq.e.comm.plugin.tangramsplash.interactive.InteractiveCallback;
import com.qq.e.comm.plugin.tangramsplash.interactive.InteractiveParams;
import com.qq.e.comm.plugin.tangramsplash.interactive.InteractiveResources;
import com.qq.e.comm.plugin.tangramsplash.interactive.InteractiveViewTask;
import com.qq.e.comm.plugin.tangramsplash.report.SplashReporter;
import com.qq.e.comm.plugin.tangramsplash.util.SplashUtils;
import com.qq.e.comm.util.GDTLogger;
import com.tencent.ams.fusion.widget.slidevinyl.SlideVinylInfo;
import com.tencent.ams.fusion.widget.slidevinyl.SlideVinylInteractiveListener;
import com.tencent.ams.fusion.widget.slidevinyl.SlideVinylWidget;

import java.io.File;

public class SlideVinylAd extends BaseEndCardAd {

    /**
     * Null until buildVinylWidget succeeds, and reset to null in onDestroy.
     */
    private SlideVinylWidget vinylWidget; // 滑动唱片动效控件

    public SlideVinylAd(AdOrder adInfo, InteractiveParams creativeStrategy) {
        super(adInfo, creativeStrategy);
    }

    @Override
    protected boolean checkResources() {
        // loadResources runs only when both infos are non-null, and its outcome does not change
        // the true result.
        if (mAdInfo != null && mInteractiveInfo != null) {
            loadResources();
            return true;
        }
        GDTLogger.e("SlideVinylAd mAdInfo or mInteractiveInfo is null");
        return false;
    }

    @Override
    protected void initView() {
        // If the build fails, no interactive view is drawn and nothing is reported.
        boolean isOk = buildVinylWidget();
        if (!isOk) {
            GDTLogger.e("SlideVinylAd buildSlideVinylWidget fail.");
            return;
        }

        // 控制是否展示交互视图
        drawInteractiveView(new InteractiveViewTask.Callback() {
            @Override
            public void onResult(boolean enable) {
                GDTLogger.d("SlideVinylAddrawInteractiveView enable:" + enable);
                final SlideVinylWidget localSlideVinylWidget = vinylWidget;
                if (localSlideVinylWidget == null) {
                    GDTLogger.e("SlideVinylAdslideVinylWidget is null");
                } else {
                    // On the disabled path the widget is hidden, disabled, reported with
                    // mDisableReason and released, and it is never added to the view hierarchy.
                    if (!enable) {
                        localSlideVinylWidget.setEnabled(false);
                        localSlideVinylWidget.setVisibility(View.GONE);
                        reportViewDisabled(mDisableReason);
                        localSlideVinylWidget.release();
                        GDTLogger.d("SlideVinylAdInterativeViewTask slideVinylWidget not enable");
                    } else {
                        reportInteractiveViewShow();
                        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        // The widget is added at full size through the callback and started right
                        // after. A null callback means it is neither added nor started, and any
                        // throwable is printed.
                        InteractiveCallback callback = mCallback;
                        if (callback != null) {
                            try {
                                callback.addInteractiveView(localSlideVinylWidget, layoutParams);
                                // 开始动画
                                localSlideVinylWidget.start();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 构造滑动唱片动效控件
     *
     * @return 是否成功构建
     */
    private boolean buildVinylWidget() {
        // A widget from an earlier call is reused, so repeated calls build only once.
        if (vinylWidget != null) {
            return true;
        }

        InteractiveInfo interactiveInfo = mInteractiveInfo;
        AdOrder adInfo = mAdInfo;
        if (adInfo == null || interactiveInfo == null) {
            GDTLogger.e("SlideVinylAd mAdInfo or mInteractiveInfo is null");
            return false;
        }

        String title = "向上滑动碟片"; // 默认标题
        if (!TextUtils.isEmpty(interactiveInfo.getTitle())) {
            title = interactiveInfo.getTitle();
        }
        String subTitle = "跳转广告落地页/第三方应用"; // 默认子标题
        if (!TextUtils.isEmpty(interactiveInfo.getSubTitle())) {
            subTitle = interactiveInfo.getSubTitle();
        }

        // These defaults (no auto jump, 1000 ms) apply when there is no end card info or its
        // jumpType is neither 1 nor 3.
        boolean autoJump = false;
        long delayMills = 1000;

        InteractiveInfo.EndCardInfo bonusInfo = interactiveInfo.getEndCardInfo();
        if (bonusInfo != null) {
            // 后贴片是否自跳转
            int cardType = bonusInfo.jumpType;
            // jumpType 1 or 3 turns on auto jump with the card's own delay; the same values select
            // the auto-jump branch in onBonusJump.
            if ((cardType == 1 || cardType == 3)) {
                autoJump = true;
                // 等待落地页自跳转时间
                delayMills = bonusInfo.autoJumpDelay;
            }
        }

        // 获取唱片图片
        File vinylFile = FileCacheUtils.getTypedResourceFile(1, adInfo.getTraceId(), interactiveInfo.getVinylImage());
        // 获取后贴片图片
        File bonusFile = FileCacheUtils.getTypedResourceFile(1, adInfo.getTraceId(),
                InteractiveResources.getBonusImage(mAdInfo));
        // Both the vinyl and the bonus image must decode, and either one missing fails the build.
        Bitmap slideVinylBmp = BitmapUtils.decodeFile(vinylFile, null);
        Bitmap bonusBmp = BitmapUtils.decodeFile(bonusFile, null);
        if (slideVinylBmp == null || bonusBmp == null) {
            return false;
        }

        // 获取滑动区域大小
        Context context = GDTADManager.getInstance().getAppContext();
        // Position info 3 defines the slide hot area; without it the build fails.
        PositionInfo positionInfo = adInfo.getPositionInfo(3);
        if (positionInfo == null) {
            return false;
        }
        // The margins are scaled to px first so the height can be derived from the remaining width
        // and the height ratio; all four values are then converted to dp for the widget. Example:
        // a 1080 px screen with 90 px margins leaves 900 px of width for calcHeight.
        int hotAreaLeft = ScreenUtils.scaleX(context, positionInfo.getLeft());
        int hotAreaRight = ScreenUtils.scaleX(context, positionInfo.getRight());
        int hotAreaTop = ScreenUtils.scaleY(context, positionInfo.getTop());
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int hotAreaHeight = ScreenUtils.calcHeight(screenWidth - hotAreaLeft - hotAreaRight,
                positionInfo.getHeightRatio());

        hotAreaLeft = ScreenUtils.px2dp(context, hotAreaLeft);
        hotAreaRight = ScreenUtils.px2dp(context, hotAreaRight);
        hotAreaTop = ScreenUtils.px2dp(context, hotAreaTop);
        hotAreaHeight = ScreenUtils.px2dp(context, hotAreaHeight);

        String bonusTips = "即将跳转详情页或第三方应用";
        if (bonusInfo != null && !TextUtils.isEmpty(bonusInfo.tips)) {
            bonusTips = bonusInfo.tips;
        }

        // Unlike the texts above, only null falls back to opaque white; an empty string is kept.
        String strokeColor = interactiveInfo.getStrokeColor() != null ? interactiveInfo.getStrokeColor() :
                "#FFFFFFFF"; // 白色

        SlideVinylInfo slideVinylInfo = new SlideVinylInfo()
                .setTitle(title)
                .setSubTitle(subTitle)
                .setVinylBitmap(slideVinylBmp)
                .setBonusBitmap(bonusBmp)
                .setBonusPageAutoJump(autoJump)
                .setBonusPageAutoJumpDelayMills(delayMills)
                .setEnableBonusPageClick(true) // 后贴片支持点击
                .setBonusTips(bonusTips)
                .setSlideHotAreaDp(hotAreaLeft, hotAreaRight, hotAreaTop, hotAreaHeight)
                .setSlideThreshold(adInfo.getSlideThreshold())
                .setStrokeColor(strokeColor)
                .setStrokeWidthDp(interactiveInfo.getStrokeWidth())
                .setEnableShowStroke(interactiveInfo.isShowStroke())
                .setUseRealScreenSize(!SplashUtils.isNormalScreen(context))
                .setListener(interactiveListener);

        // The guide image is optional; if it fails to decode, it is simply left unset.
        Bitmap guideBitmap = BitmapUtils.decodeFile(
                FileCacheUtils.getTypedResourceFile(1, adInfo.getTraceId(), interactiveInfo.getGuideImage()), null);
        if (guideBitmap != null) {
            slideVinylInfo.setGuideBitmap(guideBitmap);
        }

        // The info's own validity check decides last; only an info that passes produces the
        // widget.
        if (!slideVinylInfo.checkInfoValid(context)) {
            return false;
        }

        vinylWidget = new SlideVinylWidget(context, slideVinylInfo);
        return true;
    }

    /**
     * Reports the action type, with the interactive type read from the ad itself rather than from
     * mInteractiveInfo. It does nothing if the ad, the splash info or the ad's interactive info is
     * null.
     */
    protected void reportAction(int actionType) {
        if (mAdInfo == null || mSplashInfo == null || mAdInfo.getInteractiveInfo() == null) {
            return;
        }
        SplashReporter.reportEventWithValue(1310482, actionType,
                mAdInfo.getTraceId(),
                mAdInfo,
                mAdInfo.getInteractiveInfo().getInteractiveType(),
                mSplashInfo.posId);
    }

    @Override
    protected void releaseWidget() {
        SlideVinylWidget widget = vinylWidget;
        if (widget != null) {
            widget.release();
        }
        clearInteractiveView();
    }

    protected void handleClick() {
        // Action 2 is reported at once, before the delayed trigger is scheduled.
        reportAction(2);
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // After the optional 500 ms delay the callback fires with false. Nothing fires
                // when mInteractiveInfo is null, and any throwable is only logged.
                InteractiveCallback clickTrigger = mCallback;
                try {
                    if (mInteractiveInfo != null) {
                        if (mInteractiveInfo.needJumpDelay()) {
                            SplashUtils.sleep(500L);
                        }
                        if (clickTrigger != null) {
                            clickTrigger.onTrigger(false);
                        }
                    }
                } catch (Throwable t) {
                    GDTLogger.e("SlideVinylAdclickTrigger");
                }
            }
        });
    }

    /**
     * Handed to SlideVinylInfo in buildVinylWidget; it receives the widget's gesture, animation
     * and end-card jump events.
     */
    private final SlideVinylInteractiveListener interactiveListener = new SlideVinylInteractiveListener() {

        @Override
        public void onSlideGestureStart() {
            GDTLogger.i("SlideVinylAdonSlideGestureStart");
            reportInteractStart();
        }

        @Override
        public void onSlideGestureFinish(boolean success, float xOffset, float yOffset, float angle) {
            GDTLogger.i("SlideVinylAdonSlideGestureFinish, success:" + success + ", " +
                    "xOffset:" + xOffset + ", yOffset:" + yOffset + ", angle:" + angle);
            // On success the listener is told first, then the click path schedules the trigger,
            // then success is reported; a failed gesture is only reported.
            if (success) {
                if (mInteractionListener != null) {
                    mInteractionListener.onSlideSuccess();
                }
                handleClick();
                reportInteractSuccess();
            } else {
                reportInteractFail();
            }
        }

        @Override
        public void onSlideAnimatorStart() {
            GDTLogger.i("SlideVinylAdonSlideAnimatorStart");
        }

        @Override
        public void onSlideAnimatorFinish() {
            GDTLogger.i("SlideVinylAdonSlideAnimatorFinish");
            // The end of the slide animation notifies the callback and then reports the end card
            // as shown.
            InteractiveCallback trigger = mCallback;
            if (trigger != null) {
                trigger.onAnimationFinished();
            }
            reportEndCardShow();
        }

        @Override
        public void onSlideBonusAnimatorFinish() {
            GDTLogger.i("SlideVinylAdonSlideBonusAnimatorFinish");
            reportEndCardFinish();
        }

        @Override
        public void onBonusJump(boolean isClick) {
            InteractiveInfo interactiveInfo = mInteractiveInfo;
            if (mInteractiveInfo != null) {
                InteractiveInfo.EndCardInfo bonusInfo = interactiveInfo.getEndCardInfo();
                if (bonusInfo != null) {
                    int cardType = bonusInfo.jumpType;
                    // Auto jumps (isClick false) count only for jumpType 1 or 3, clicks only for 2
                    // or 3. Example: type 3 accepts both, type 1 ignores clicks, type 2 ignores
                    // auto jumps, and other types do nothing.
                    if ((cardType == 1 || cardType == 3) && !isClick) {
                        GDTLogger.i("SlideVinylAdend card animation finished auto jump");

                        reportEndCardAutoJump();

                        if (mInteractionListener != null) {
                            mInteractionListener.onEndCardJump();
                        }
                        return;
                    }
                    if ((cardType == 2 || cardType == 3) && isClick) {
                        GDTLogger.i("SlideVinylAdend card animation finished by click");

                        reportEndCardClick();

                        if (mInteractionListener != null) {
                            mInteractionListener.onEndCardJump();
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // The view controller is paused whenever the root view and controller exist; the widget
        // itself is paused only when isWidgetPauseEnabled is true.
        if (mRootView != null && mViewController != null) {
            mViewController.pause(mRootView);
        }
        SlideVinylWidget widget = vinylWidget;
        boolean enable = mAdInfo != null && mAdInfo.isWidgetPauseEnabled();
        if (widget == null || !enable) {
            return;
        }
        widget.pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resume uses the same order and gating as onPause.
        if (mRootView != null && mViewController != null) {
            mViewController.resume(mRootView);
        }
        SlideVinylWidget widget = vinylWidget;
        boolean enable = mAdInfo != null && mAdInfo.isWidgetPauseEnabled();
        if (widget == null || !enable) {
            return;
        }
        widget.resume();
    }

    @Override
    protected void onDestroy() {
        try {
            // The release is posted through the widget and runs later, while the field is cleared
            // at once, so later pause, resume or releaseWidget calls see null.
            final SlideVinylWidget slideVinylWidget = vinylWidget;
            if (slideVinylWidget != null) {
                slideVinylWidget.post(new Runnable() {
                    @Override
                    public void run() {
                        slideVinylWidget.setVisibility(View.GONE);
                        slideVinylWidget.release();
                    }
                });
            }
        } catch (Throwable t) {
            GDTLogger.e("FlipCardView clear error:", t);
        }

        vinylWidget = null;
        super.onDestroy();
    }
}
