/*
 * Builds a combined shake-scroll and slide widget for a splash ad, sets up its slide arrow
 * drawable, and turns widget callbacks into interaction state and jump handling. checkResources
 * resolves the cached shake resource first. initView then builds the widget and hands it to
 * addShakeWidget. The listener callbacks write fields inherited from BaseShakeScrollAd: first
 * scroll time, direction flags, completion and the min/max relative degree. A jump runs onJump on
 * the calling thread, then reports success and fires the callback on a TaskExecutor thread.
 * onPause and onResume reach the widget only when the ad enables widget pausing, and onDestroy
 * posts the teardown through the widget.
 */
package com.qq.e.comm.plugin.tangramsplash.interactive.shake;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.anim.AnimDrawable;
import com.qq.e.comm.plugin.anim.frame.decode.source.ByteBufferDataSource;
import com.qq.e.comm.plugin.anim.frame.decode.source.FileDataSource;
import com.qq.e.comm.plugin.base.ad.model.InteractiveInfo;
import com.qq.e.comm.plugin.base.ad.model.AdOrder;
import com.qq.e.comm.plugin.base.ad.model.PositionInfo;
import com.qq.e.comm.plugin.util.TaskExecutor;
import com.qq.e.comm.plugin.util.ScreenUtils;
import com.qq.e.comm.plugin.util.Base64Utils;
import com.qq.e.comm.plugin.util.FileCacheUtils;
import com.qq.e.comm.plugin.tangramsplash.interactive.InteractiveAd;
import com.qq.e.comm.plugin.tangramsplash.interactive.InteractiveCallback;
import com.qq.e.comm.plugin.tangramsplash.interactive.InteractiveParams;
import com.qq.e.comm.plugin.tangramsplash.interactive.InteractiveResources;
import com.qq.e.comm.plugin.tangramsplash.interactive.shakescroll.BaseShakeScrollAd;
import com.qq.e.comm.plugin.tangramsplash.report.SplashReporter;
import com.qq.e.comm.plugin.tangramsplash.util.SplashUtils;
import com.qq.e.comm.util.GDTLogger;
import com.tencent.ams.music.widget.OnJumpListener;
import com.tencent.ams.music.widget.ShakeScrollAndSlideWidget;
import com.tencent.ams.music.widget.ShakeScrollConfig;
import com.tencent.ams.music.widget.ShakeScrollState;
import com.tencent.ams.music.widget.ShakeScrollView;
import com.tencent.ams.music.widget.ShakeScrollWidget;

import java.io.File;
import java.nio.ByteBuffer;

public class ShakeScrollAd extends BaseShakeScrollAd {

    /**
     * Set by buildWidget and left null if the ad or interactive info was missing; pause, resume
     * and destroy then skip it.
     */
    private ShakeScrollAndSlideWidget shakeWidget;
    /**
     * The arrow drawable chosen by appendSlideArrowConfig, kept so onDestroy can hide it along
     * with the widget.
     */
    private Drawable slideArrowDrawable;

    public ShakeScrollAd(AdOrder adOrder, InteractiveParams handler) {
        super(adOrder, handler);
    }

    @Override
    protected boolean checkResources() {
        // When the interactive type is TYPE_WITHOUT_SHAKE_RESOURCE, no lookup happens and the
        // method reports ready.
        if (!isInteractionDone()) {
            if (mAdInfo == null) {
                return false;
            }

            // Looks up the shake resource in the file cache, keyed by the ad's trace id; a hit
            // stores its absolute path for the base class.
            File file = FileCacheUtils.getResourceFile(mAdInfo.getTraceId(),
                    InteractiveResources.getShakeResource(mAdInfo));
            if (file != null && file.exists()) {
                setShakeResourcePath(file.getAbsolutePath());
            } else if (mSplashInfo != null && mInteractiveInfo != null) {
                SplashReporter.reportEvent(1310370,
                        mAdInfo.getTraceId(),
                        mAdInfo,
                        mInteractiveInfo.getInteractiveType(),
                        mSplashInfo.posId
                );

            }
        }
        return true;
    }

    /**
     * True only for a non-null interactive info whose type equals TYPE_WITHOUT_SHAKE_RESOURCE.
     */
    private boolean isInteractionDone() {
        return mInteractiveInfo != null && mInteractiveInfo.getInteractiveType() == TYPE_WITHOUT_SHAKE_RESOURCE;
    }

    @Override
    protected void initView() {
        // buildWidget must run first so that shakeWidget is set before addShakeWidget; if the
        // build bailed out, the field is passed on still null.
        buildWidget();
        addShakeWidget(shakeWidget);
    }

    private void buildWidget() {
        final AdOrder adInfo = mAdInfo;
        final InteractiveInfo interactiveInfo = mInteractiveInfo;
        if (adInfo == null || interactiveInfo == null) {
            GDTLogger.e("buildWidget error, adInfo or interactiveInfo null");
            return;
        }
        // Arrow settings are layered onto the base config before construction, since the widget
        // takes the config in its constructor.
        ShakeScrollConfig config = createShakeScrollConfig();

        appendSlideArrowConfig(adInfo, interactiveInfo, config);
        shakeWidget = new ShakeScrollAndSlideWidget(GDTADManager.getInstance().getAppContext(), config);
        shakeWidget.setShakeScrollListener(new ShakeScrollView.ShakeScrollListener() {
            @Override
            public void onInit(double degree) {
                GDTLogger.d("SlideAndClickCombinedScrollAd onInit");
            }

            @Override
            public void onScrollStateChanged(ShakeScrollState state) {
                GDTLogger.d("SlideAndClickCombinedScrollAd onScrollStateChanged");
                // Only the first state change sets the time; 0 means "not yet set", so later
                // changes leave it alone.
                if (mFirstScrollTime == 0L) {
                    mFirstScrollTime = System.currentTimeMillis();
                }
                // Each state sets its own flag, and nothing here clears them, so they record
                // whether each movement happened at any point.
                if (state == ShakeScrollState.MOVE_LEFT_RIGHT_SHAKE) {
                    mLeftRightShaken = true;
                } else if (state == ShakeScrollState.MOVE_RIGHT_LEFT_SHAKE) {
                    mRightLeftShaken = true;
                } else {
                    if (state == ShakeScrollState.MOVE_LEFT) {
                        mMovedLeft = true;
                    }

                    if (state == ShakeScrollState.MOVE_RIGHT) {
                        mMovedRight = true;
                    }
                }

            }

            @Override
            public void onScrollComplete() {
                GDTLogger.d("SlideAndClickCombinedScrollAd onScrollComplete");
                mScrollCompleted = true;
            }


            @Override
            public void onScrollDistance(int i, int i1) {
                GDTLogger.d("SlideAndClickCombinedScrollAd onScrollDistance");
            }

            @Override
            public void onDegreeChanged(double degree, double relativeDegree) {
                GDTLogger.d("SlideAndClickCombinedScrollAd onDegreeChanged "
                        + "degree = " + degree + "；relativeDegree = " + relativeDegree);

                // The extremes are tracked apart: non-negative values can only raise the maximum,
                // negative ones can only lower the minimum. Example: 5, -3, 2, -7 leaves max 5 and
                // min -7, if the starting values were not already beyond them.
                if (relativeDegree >= 0 && relativeDegree > mMaxRelativeDegree) {
                    mMaxRelativeDegree = relativeDegree;
                }
                if (relativeDegree < 0 && relativeDegree < mMinRelativeDegree) {
                    mMinRelativeDegree = relativeDegree;
                }
                if (!mDegreeReported) {
                    // 只上报一次
                    mDegreeReported = true;
                    reportInteractStart();
                }
            }
        });
        shakeWidget.setSlideListener(new ShakeScrollAndSlideWidget.SlideListener() {
            @Override
            public void onSlide(float startX, float startY, float endX, float endY) {
                GDTLogger.d("SlideAndClickCombinedScrollAd onSlide");
            }
        });
        shakeWidget.setOnJumpListener(new OnJumpListener() {
            @Override
            public void jump(int jumpType) {
                GDTLogger.d("SlideAndClickCombinedScrollAd jump");
                // jumpType 2 is passed on as true; every other value becomes false.
                handleJump(jumpType == 2);
            }
        });

        View shakeBtnView = shakeWidget.getButtonView();
        if (shakeBtnView != null) {
            shakeBtnView.setId(21);
        }
    }

    /**
     * Picks the slide arrow drawable and its size and writes them into config. It returns early,
     * leaving the drawable unset, if any argument or the app context is null or if the built-in
     * image fails to decode.
     */
    private void appendSlideArrowConfig(AdOrder adinfo, InteractiveInfo interactiveInfo, ShakeScrollConfig config) {
        if (config == null || adinfo == null || interactiveInfo == null) {
            GDTLogger.e("appendSlideArrowConfig error, adInfo or interactiveInfo null");
            return;
        }
        Context context = GDTADManager.getInstance().getAppContext();
        if (context == null) {
            GDTLogger.e("appendSlideArrowConfig error, context null");
            return;
        }
        // The arrow is shown only when the arrow style equals 2.
        config.setNeedShowArrow(interactiveInfo.getArrowStyle() == 2);
        int iconWidth;
        int iconHeight;
        // The arrow file is looked up by the URL of position info 3; if there is no such entry,
        // arrowFile stays null and the built-in image is used.
        PositionInfo positionInfo = adinfo.getPositionInfo(3);
        File arrowFile = null;
        if(positionInfo != null){
            arrowFile = FileCacheUtils.getFileByUrl(positionInfo.getUrl());
        }

        // 有箭头资源文件时使用该文件，否则使用内置箭头图片
        if (arrowFile != null && arrowFile.exists()) {
            FileDataSource fileInfo = new FileDataSource(arrowFile.getAbsolutePath());
            slideArrowDrawable = new AnimDrawable(fileInfo);

            // The default size is half the intrinsic size, using integer division before the
            // dp-to-px conversion. Example: an intrinsic width of 121 gives 60 dp.
            iconWidth = ScreenUtils.dp2px(context, (int) slideArrowDrawable.getIntrinsicWidth() / 2);
            iconHeight = ScreenUtils.dp2px(context, (int) slideArrowDrawable.getIntrinsicHeight() / 2);

            // Position info 9, when present, overrides that size. Width is the screen width minus
            // the scaled left and right margins, and height comes from that width and the height
            // ratio. Example: a 1080 px screen with margins scaled to 60 px each gives 960.
            positionInfo = adinfo.getPositionInfo(9);
            if (positionInfo != null) {
                iconWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.scaleX(context, positionInfo.getLeft())
                        - ScreenUtils.scaleX(context, positionInfo.getRight());
                iconHeight = ScreenUtils.calcHeight(iconWidth, positionInfo.getHeightRatio());
            }
            GDTLogger.i("appendSlideArrowConfig icon width :" + iconWidth + " iconHeight :" + iconHeight);
            config.setSlideDrawableWidth(iconWidth);
            config.setSlideDrawableHeight(iconHeight);

        } else {
            // With no arrow file, the code falls back to image bytes decoded from the embedded
            // Base64 string.
            final byte[] slideArrow = Base64Utils.decode("iVBORw0KGgoAAAANSUhEUgAAAFgAAABYCAMAAABGS8AGAAAAUVBMVEUAAAAvLy////8vLy8wMDAtLS0uLi7l5eUvLy8nJyfy8vKxsbF9fX3KyspjY2NJSUkuLi4vLy8vLy8vLy88PDyXl5eJiYksLCzY2NikpKRvb2+n8wQBAAAAG3RSTlMAzMxmvxlNzLMNzMzMzMzMppmGc8zMzEDMzMx2YoavAAABaElEQVRYw+2WYY+DIAxA6SgI6pzCNu/u///QWy7bNQsLFa3JkvG+mjzrI42oSqVSqVQ+HG9jcAh53BStKbLqCRYzkpvVIpQRFqlJW4BmtWaEVThmaIuwEpyzGWADmvPKm2fYiH3tNQgbwdcn6GAzIxNYNLMBCdAn4gAiaGZguZEtwD4jj8BxvrRNdwKOqbDE0B3+4NW+pMRwPPxz7EvWL+YaXJvDE01WHZ/EUy7t3fd17R9vyMUOzDpT2nuBAW783Jowsd2TmEnbdgPcOXVMbOTElLa9nAGI03eTjc2Ie0p7Th+SmhFj8rihtCkUu4UE5vBaSptCsRvm8MKLr32kTaHYbc/sdAQxIrPSQn9UD2IYxey00P9Uy5YgPIqWkB85KLXPyGb/Cwsxwmbc/pdC2fWbMxfvd7zSa5VhxtV9rcpiHKxipHOTzIFaLcCEYq1XyzC2YFmmRMu448TlRhei9apSqVQqlc/mF/WxFagFTU4cAAAAAElFTkSuQmCC");
            if (slideArrow == null) {
                return;
            }
            // Each call wraps the same decoded array in a new buffer, so every reader starts at
            // position 0 over the shared bytes.
            ByteBufferDataSource fileInfo = new ByteBufferDataSource() {
                @Override
                public ByteBuffer getByteBuffer() {
                    return ByteBuffer.wrap(slideArrow);
                }
            };
            slideArrowDrawable = new AnimDrawable(fileInfo);

            // Here only the half-intrinsic size applies; position info 9 is not consulted.
            iconWidth = ScreenUtils.dp2px(context, (int) slideArrowDrawable.getIntrinsicWidth() / 2);
            iconHeight = ScreenUtils.dp2px(context, (int) slideArrowDrawable.getIntrinsicHeight() / 2);

            GDTLogger.i("appendSlideArrowConfig icon width :" + iconWidth + " iconHeight :" + iconHeight);
            config.setSlideDrawableWidth(iconWidth);
            config.setSlideDrawableHeight(iconHeight);
        }
        // The drawable is marked visible before config takes it; onDestroy later sets it invisible
        // on the widget's posted runnable.
        slideArrowDrawable.setVisible(true, false);
        config.setSlideDrawable(slideArrowDrawable);
    }

    /**
     * onJump runs at once on the caller's thread. The optional 500 ms delay, the success report
     * and the callback run on a TaskExecutor thread.
     */
    private void handleJump(final boolean jumpToLandingPage) {
        onJump(jumpToLandingPage);

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (mInteractiveInfo != null) {
                    // mCallback is read once, so both trigger paths below use the same callback.
                    InteractiveCallback clickTrigger = mCallback;
                    try {
                        if (mInteractiveInfo.needJumpDelay()) {
                            SplashUtils.sleep(500L);
                        }
                        reportInteractSuccess();
                        // For the combined scroll type, a non-null view controller may intercept
                        // the jump. If it does, the callback fires with false and the true trigger
                        // is skipped.
                        if (mInteractiveInfo.getInteractiveType() == InteractiveAd.TYPE_COMBINED_SCROLL
                                && mViewController != null && mViewController.interceptJump(mRootView, shakeWidget)) {
                            if (clickTrigger != null) {
                                clickTrigger.onTrigger(false);
                            }
                            return;
                        }
                        if (clickTrigger != null) {
                            clickTrigger.onTrigger(true);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();

        ShakeScrollAndSlideWidget localShakeWidget = shakeWidget;
        // Widget pausing depends on the ad's isWidgetPauseEnabled flag; when it is off, only the
        // base class pauses.
        boolean enable = mAdInfo != null && mAdInfo.isWidgetPauseEnabled();
        if (localShakeWidget == null || !enable) {
            return;
        }
        localShakeWidget.pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        ShakeScrollWidget localShakeWidget = shakeWidget;
        // The same flag gates resume as in onPause.
        boolean enable = mAdInfo != null && mAdInfo.isWidgetPauseEnabled();
        if (localShakeWidget == null || !enable) {
            return;
        }
        localShakeWidget.resume();
    }

    @Override
    protected void onDestroy() {
        try {
            // Local copies are captured because the posted runnable runs later, after
            // super.onDestroy has already returned.
            final ShakeScrollWidget localShakeWidget = shakeWidget;
            final Drawable localArrow = slideArrowDrawable;
            // Teardown is posted only when both the widget and the arrow exist; the runnable hides
            // the arrow, destroys the widget, then hides it.
            if (localShakeWidget != null && localArrow != null) {
                localShakeWidget.post(new Runnable() {
                    @Override
                    public void run() {
                        localArrow.setVisible(false, false);
                        localShakeWidget.destroy();
                        localShakeWidget.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }
}
