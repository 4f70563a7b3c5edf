/*
 * Turns a joystick drag into a relative mouse move. onDrag scales the drag vector by its magnitude
 * and by a sensitivity for each axis. It then sends one mouse event whose offsets carry that
 * movement and whose position is fixed at 0,0. It neither reads nor updates any stored mouse
 * position, and it notifies no listener.
 */
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.impl;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.api.GmCgInputDeviceSource;
import com.tencent.gamematrix.gmcg.api.GmCgMotionEvent;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.event.DcMsgSender;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.JoystickEventHandler;

import java.util.List;

public class MouseRelativeMoveJoystickEventHandler implements JoystickEventHandler {
    private static final String TAG = MouseRelativeMoveJoystickEventHandler.class.getSimpleName();

    @NonNull
    private final DcMsgSender mDcMsgSender;

    public MouseRelativeMoveJoystickEventHandler(@NonNull DcMsgSender dcMsgSender) {
        mDcMsgSender = dcMsgSender;
    }

    /**
     * The event has the same shape as the absolute move: action 2, no button and no wheel. Its
     * caller passes 0 for both axes, so only the offsets vary.
     */
    @NonNull
    private GmCgMotionEvent getGmCgMotionEventForMouseMove(float axisX,
                                                           float axisY,
                                                           float offsetX,
                                                           float offsetY) {
        return new GmCgMotionEvent
                .Builder()
                .setDeviceSource(GmCgInputDeviceSource.SOURCE_MOUSE)
                .setMotionAction(2)
                .setMotionButtonType(0)
                .setAxisX(axisX)
                .setAxisY(axisY)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY)
                .setWheelDelta(0)
                .build();
    }

    @Override
    public void onDrag(float x, float y, float degrees, float offset, int sensitivityX, int sensitivityY,
        List<Integer> keyCodesMap) {
        CGLog.d(TAG, "onDrag: x=" + x + ", y=" + y + ", degrees=" + degrees + ", offset=" + offset + ", sensitivityX=" + sensitivityX + ", sensitivityY=" + sensitivityY);
        // The direction comes from x and y; offset contributes only its magnitude.
        offset = Math.abs(offset);

        // A sensitivity of zero or less on either axis falls back to 100.
        if (sensitivityX <= 0) {
            sensitivityX = 100;
        }
        if (sensitivityY <= 0) {
            sensitivityY = 100;
        }

        // 相对移动量 = Sensitivity * Offset * SinCos，坐标固定为 0

        GmCgMotionEvent gmCgMotionEvent =
                getGmCgMotionEventForMouseMove(
                        0,
                        0,
                        (int) (x * offset * sensitivityX),
                        (int) (offset * y * sensitivityY));


        mDcMsgSender.send(gmCgMotionEvent);

        // The event is recycled only after send has returned.
        gmCgMotionEvent.recycle();
    }
}
