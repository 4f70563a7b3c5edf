/*
 * Fades a view's alpha out after a period without touches and restores it when a touch begins.
 * setAlphaChangeTime stores the starting alpha, idle delay and fade duration, then arms the fade.
 * The owner forwards touch events to onInterceptTouchEvent: UP or CANCEL rearms the fade, while
 * DOWN cancels it and restores the original alpha. The fade is a Runnable on a main-looper Handler
 * that reposts itself every ALPHA_CHANGE_GAP ms, lowering alpha linearly and reporting each value
 * to OnChangeVLAlphaCallback.
 */
package com.tencent.start.uicomponent.tools;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

public class StartVLViewAlphaTools {
    private final static String TAG = "StartVLViewAlphaTools";
    /**
     * Both the idle delay and the fade duration must exceed this, or no fade is scheduled.
     */
    private final static long MIN_CHANGE_TIME = 500;
    private final static long ALPHA_CHANGE_GAP = 100;
    private float originalAlphaValue = 0;
    private long touchIdleTime = 3000;
    private long alphaChangeTime = 1500;
    /**
     * Ticks already run in the current fade; reset to 0 whenever the fade is rearmed.
     */
    private int alphaChangeStep = 0;
    private float showAlphaValue = 0;
    private OnChangeVLAlphaCallback onChangeVLAlphaCallback;
    private Handler uiHandler = null;
    private Runnable alphaChangeRunnable = null;

    public StartVLViewAlphaTools(OnChangeVLAlphaCallback callback) {
        onChangeVLAlphaCallback = callback;
    }

    /**
     * Created lazily on the first qualifying fade, so settings that never qualify never create a
     * Handler.
     */
    private void initActionData() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }

        if (alphaChangeRunnable == null) {
            alphaChangeRunnable = new Runnable() {
                @Override
                public void run() {
                    // With alphaChangeTime 1500 and alpha 0.8 there are 15 ticks: step 0 reports
                    // 0.8 unchanged, step 5 gives 0.8*10/15≈0.533, step 14 gives about 0.053, and
                    // step 15 sets 0 and stops reposting.
                    long totalCount = alphaChangeTime / ALPHA_CHANGE_GAP;
                    if (alphaChangeStep < totalCount) {
                        showAlphaValue = originalAlphaValue * ((float) (totalCount - alphaChangeStep) / totalCount);
                        if (uiHandler != null && alphaChangeRunnable != null) {
                            uiHandler.postDelayed(alphaChangeRunnable, ALPHA_CHANGE_GAP);
                        }
                    } else {
                        showAlphaValue = 0;
                    }
                    logPrint(">>>>>> alphaChangeStep=" + alphaChangeStep + " ,showAlphaValue=" + showAlphaValue);
                    alphaChangeStep++;
                    if (onChangeVLAlphaCallback != null) {
                        onChangeVLAlphaCallback.onVlViewAlphaAutoChange(showAlphaValue);
                    }
                }
            };
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        int actionState = event.getAction();
        logPrint("onTouchEvent action=" + actionState);
        if (actionState == MotionEvent.ACTION_UP || actionState == MotionEvent.ACTION_CANCEL) {
            logPrint("onTouchEvent UP or CANCEL");
            startAlphaGradientAction();
        }else if (actionState == MotionEvent.ACTION_DOWN) {
            logPrint("onTouchEvent DOWN");
            if (uiHandler != null) {
                uiHandler.removeCallbacks(alphaChangeRunnable);
            }

            // Restores only if the fade changed the shown value; showAlphaValue itself stays as is
            // until the next UP or CANCEL resets it.
            if (showAlphaValue != originalAlphaValue) {
                logPrint("onTouchEvent recovery alpha to " + originalAlphaValue);
                if (onChangeVLAlphaCallback != null) {
                    onChangeVLAlphaCallback.onVlViewAlphaAutoChange(originalAlphaValue);
                }
            }
        }
        // Always false, so a caller that returns this value never intercepts; the touch is only
        // observed.
        return false;
    }

    public void setAlphaChangeTime(float alpha, long idleTime, long changeTime) {
        logPrint("setAlphaChangeTime alphaValue=" + alpha + " ,idleTime=" + idleTime
                + " ,changeTime=" + changeTime);
        originalAlphaValue = alpha;
        touchIdleTime = idleTime;
        alphaChangeTime = changeTime;
        // New settings take effect at once by restarting the idle countdown.
        startAlphaGradientAction();
    }

    public void startAlphaGradientAction() {
        logPrint("startAlphaGradientAction");
        showAlphaValue = originalAlphaValue;
        alphaChangeStep = 0;

        if (uiHandler != null && alphaChangeRunnable != null) {
            uiHandler.removeCallbacks(alphaChangeRunnable);
        }
        // Zero alpha, or a delay or duration of 500 ms or less, leaves the fade disarmed; any
        // pending fade was already removed above.
        if (originalAlphaValue > 0 && touchIdleTime > MIN_CHANGE_TIME
                && alphaChangeTime > MIN_CHANGE_TIME) {
            initActionData();
            if (uiHandler != null && alphaChangeRunnable != null) {
                uiHandler.postDelayed(alphaChangeRunnable, touchIdleTime);
            }
        }
    }

    public void resetKeyAlpha() {
        logPrint("resetKeyAlpha originalAlphaValue=" + originalAlphaValue);
        // Forcing 0 means the next DOWN differs from any nonzero original alpha and reports the
        // restore again.
        showAlphaValue = 0;

        if (uiHandler != null && alphaChangeRunnable != null) {
            uiHandler.removeCallbacks(alphaChangeRunnable);
        }
        if (onChangeVLAlphaCallback != null && originalAlphaValue > 0) {
            onChangeVLAlphaCallback.onVlViewAlphaAutoChange(originalAlphaValue);
        }
    }

    public void release() {
        logPrint("release");
        // The runnable checks for a null callback, so any tick still running after this reports to
        // no one.
        onChangeVLAlphaCallback = null;

        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    private void logPrint(String msg) {
    }
}
