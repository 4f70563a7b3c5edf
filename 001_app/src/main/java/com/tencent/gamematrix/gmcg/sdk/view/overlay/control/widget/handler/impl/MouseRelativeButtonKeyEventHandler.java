/*
 * Turns presses and releases of on-screen mouse keys into mouse button events. Each key code is
 * mapped through MouseKeyType to a button type. An event is then built at position 0,0 with no
 * movement or wheel, sent through the DcMsgSender, and recycled. The two callbacks differ only in
 * the action value: 0 for down and 1 for up. Keys that map to no button produce no event, and
 * nothing is sent for them.
 */
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.gamematrix.gmcg.api.GmCgInputDeviceSource;
import com.tencent.gamematrix.gmcg.api.GmCgMotionActionType;
import com.tencent.gamematrix.gmcg.api.GmCgMotionButtonType;
import com.tencent.gamematrix.gmcg.api.GmCgMotionEvent;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.event.DcMsgSender;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.MouseKeyType;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.KeyEventHandler;

public class MouseRelativeButtonKeyEventHandler implements KeyEventHandler {
    private static final String TAG = MouseRelativeButtonKeyEventHandler.class.getSimpleName();

    @NonNull
    private final DcMsgSender mDcMsgSender;

    public MouseRelativeButtonKeyEventHandler(@NonNull DcMsgSender dcMsgSender) {
        mDcMsgSender = dcMsgSender;
    }

    /**
     * Only the button and the action vary here. The position is passed in, and the offsets and
     * wheel delta are always zero.
     */
    @NonNull
    private GmCgMotionEvent getGmCgMotionEventForMouseButton(float axisX, float axisY,
        @GmCgMotionButtonType int buttonType, @GmCgMotionActionType int action) {
        return new GmCgMotionEvent
            .Builder()
            .setDeviceSource(GmCgInputDeviceSource.SOURCE_MOUSE)
            .setMotionAction(action)
            .setMotionButtonType(buttonType)
            .setAxisX(axisX)
            .setAxisY(axisY)
            .setOffsetX(0)
            .setOffsetY(0)
            .setWheelDelta(0)
            .build();
    }

    /**
     * Returns null for any key that MouseKeyType does not map to one of the three buttons, so
     * callers must check the result before sending.
     */
    @Nullable
    private GmCgMotionEvent getGmCgMotionEventForMouseKey(int key, float axisX, float axisY,
        @GmCgMotionActionType int action) {

        CGLog.d(TAG, "getGmCgMotionEventForMouseKey" + key + "axisX" + axisX + "axisY" + axisY + "actionType" + action);
        GmCgMotionEvent gmCgMotionEvent = null;
        // Button types: 1 = left, 2 = right, 4 = middle
        switch (MouseKeyType.fromValue(key)) {
            // UNKNOWN logs and then falls through to default, which leaves the event null.
            case UNKNOWN:
                CGLog.d(TAG, "unknown mouseKey" + key);
            default:
                break;
            case LEFT_BUTTON:
                gmCgMotionEvent = getGmCgMotionEventForMouseButton(axisX, axisY, 1, action);
                break;
            case RIGHT_BUTTON:
                gmCgMotionEvent = getGmCgMotionEventForMouseButton(axisX, axisY, 2, action);
                break;
            case MIDDLE_BUTTON:
                gmCgMotionEvent = getGmCgMotionEventForMouseButton(axisX, axisY, 4, action);
                break;
        }
        return gmCgMotionEvent;
    }

    @Override
    public void onKeyDown(int key) {
        CGLog.d(TAG, "onKeyDown" + key);
        GmCgMotionEvent gmCgMotionEvent =
            getGmCgMotionEventForMouseKey(key, 0, 0, 0);

        // A null event means the key was not a mouse button, so the call does nothing beyond
        // logging.
        if (gmCgMotionEvent != null) {
            mDcMsgSender.send(gmCgMotionEvent);

            gmCgMotionEvent.recycle();
        }
    }

    @Override
    public void onKeyUp(int key) {
        CGLog.d(TAG, "onKeyUp" + key);
        GmCgMotionEvent gmCgMotionEvent =
            getGmCgMotionEventForMouseKey(key, 0, 0, 1);
        // This is the same null check as in onKeyDown, so the release of an unmapped key is
        // dropped silently.
        if (gmCgMotionEvent != null) {
            mDcMsgSender.send(gmCgMotionEvent);

            gmCgMotionEvent.recycle();
        }
    }
}
