/*
 * Turns key widget presses into mouse button events at the current virtual mouse position. A key
 * code is mapped through MouseKeyType to button type 1, 2 or 4 for left, right or middle, and any
 * other code produces no event. Each event carries the absolute position from VirtualMousePosition
 * with zero offsets and wheel delta, is sent through the DcMsgSender, and is then recycled. Only a
 * press also reports the position to the movement listener.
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
import com.tencent.gamematrix.gmcg.sdk.event.VirtualMouseMovementListener;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.MouseKeyType;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.KeyEventHandler;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.VirtualMousePosition;

public class MouseButtonKeyEventHandler implements KeyEventHandler {

    private final static String TAG = MouseButtonKeyEventHandler.class.getSimpleName();

    @NonNull
    private final DcMsgSender mDcMsgSender;
    @NonNull
    private final VirtualMouseMovementListener mVirtualMouseMovementListener;

    public MouseButtonKeyEventHandler(@NonNull DcMsgSender dcMsgSender,
                                      @NonNull VirtualMouseMovementListener virtualMouseMovementListener) {
        mDcMsgSender = dcMsgSender;
        mVirtualMouseMovementListener = virtualMouseMovementListener;
    }

    /**
     * Zero offsets and wheel delta make the event a pure button change at an absolute point; the
     * button type and action come from the caller.
     */
    @NonNull
    private GmCgMotionEvent getGmCgMotionEventForMouseButton(float axisX, float axisY,
                                                             @GmCgMotionButtonType int motionButtonType,
                                                             @GmCgMotionActionType int motionAction) {
        return new GmCgMotionEvent.Builder()
                .setDeviceSource(GmCgInputDeviceSource.SOURCE_MOUSE)
                .setMotionAction(motionAction)
                .setMotionButtonType(motionButtonType)
                .setAxisX(axisX)
                .setAxisY(axisY)
                .setOffsetX(0)
                .setOffsetY(0)
                .setWheelDelta(0)
                .build();
    }

    @Nullable
    private GmCgMotionEvent getGmCgMotionEventForMouseKey(int keyCode, float axisX, float axisY, @GmCgMotionActionType int motionAction) {
        CGLog.d(TAG, "getGmCgMotionEventForMouseKey" + keyCode + "axisX" + axisX + "axisY" + axisY + "actionType" + motionAction);
        GmCgMotionEvent gmCgMotionEvent;
        MouseKeyType mouseKeyType = MouseKeyType.fromValue(keyCode);
        switch (mouseKeyType) {
            case LEFT_BUTTON:
                gmCgMotionEvent = getGmCgMotionEventForMouseButton(axisX, axisY, 1, motionAction);
                break;
            case RIGHT_BUTTON:
                gmCgMotionEvent = getGmCgMotionEventForMouseButton(axisX, axisY, 2, motionAction);
                break;
            case MIDDLE_BUTTON:
                gmCgMotionEvent = getGmCgMotionEventForMouseButton(axisX, axisY, 4, motionAction);
                break;
            // UNKNOWN logs and then falls through to default, so both it and any other constant
            // yield null, which callers skip.
            case UNKNOWN:
                CGLog.d(TAG, "unknown mouseKey" + keyCode);
            default:
                gmCgMotionEvent = null;
                break;
        }
        return gmCgMotionEvent;
    }

    @Override
    public void onKeyDown(int keyCode) {
        CGLog.d(TAG, "onKeyDown" + keyCode);

        // The int coordinates, already clamped by VirtualMousePosition, are widened to float for
        // the event.
        float axisX = VirtualMousePosition.getX();
        float axisY = VirtualMousePosition.getY();

        // Action 0 marks a press and 1 a release.
        GmCgMotionEvent gmCgMotionEvent = getGmCgMotionEventForMouseKey(keyCode, axisX, axisY, 0);
        if (gmCgMotionEvent != null) {
            mDcMsgSender.send(gmCgMotionEvent);
            // The listener gets the same coordinates that went into the event, and recycle comes
            // last, after both the send and the listener call.
            mVirtualMouseMovementListener.onMove(axisX, axisY);
            gmCgMotionEvent.recycle();
        }
    }

    @Override
    public void onKeyUp(int keyCode) {
        CGLog.d(TAG, "onKeyUp" + keyCode);

        float axisX = VirtualMousePosition.getX();
        float axisY = VirtualMousePosition.getY();

        // A release sends the button-up at the position read at release time, which differs from
        // the press position if the mouse moved in between, and it does not call the listener.
        GmCgMotionEvent gmCgMotionEvent = getGmCgMotionEventForMouseKey(keyCode, axisX, axisY, 1);
        if (gmCgMotionEvent != null) {
            mDcMsgSender.send(gmCgMotionEvent);
            gmCgMotionEvent.recycle();
        }
    }
}
