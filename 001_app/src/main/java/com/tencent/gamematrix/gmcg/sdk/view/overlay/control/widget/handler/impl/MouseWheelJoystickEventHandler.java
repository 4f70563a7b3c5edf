/*
 * Turns a joystick drag into one mouse wheel step at the current virtual mouse position. onDrag
 * reads the position from VirtualMousePosition without changing it and builds a scroll event with
 * action 8. The wheel delta has a fixed size, and its sign follows the vertical drag. The event is
 * sent, the unchanged position is reported to the listener, and the event is recycled. Only the
 * sign of y matters; x, degrees, offset and the sensitivities affect nothing but the log line.
 */
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.impl;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.api.GmCgInputDeviceSource;
import com.tencent.gamematrix.gmcg.api.GmCgMotionEvent;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.event.DcMsgSender;
import com.tencent.gamematrix.gmcg.sdk.event.VirtualMouseMovementListener;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.JoystickEventHandler;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.VirtualMousePosition;

import java.util.List;

public class MouseWheelJoystickEventHandler implements JoystickEventHandler {

    private static final String TAG = MouseWheelJoystickEventHandler.class.getSimpleName();

    @NonNull
    private final DcMsgSender mDcMsgSender;

    @NonNull
    private final VirtualMouseMovementListener mVirtualMouseMovementListener;

    /**
     * This is the size of each wheel step; every drag event sends exactly this amount, either
     * positive or negative.
     */
    private final int mWheelDelta = 2;

    public MouseWheelJoystickEventHandler(
        @NonNull DcMsgSender dcMsgSender,
        @NonNull VirtualMouseMovementListener virtualMouseMovementListener) {
        mDcMsgSender = dcMsgSender;
        mVirtualMouseMovementListener = virtualMouseMovementListener;
    }

    /**
     * The offsets stay zero, and only the position and wheel delta vary.
     */
    @NonNull
    private GmCgMotionEvent getGmCgMotionEventMouseScroll(float axisX, float axisY, int wheelDelta) {
        return new GmCgMotionEvent
            .Builder()
            .setDeviceSource(GmCgInputDeviceSource.SOURCE_MOUSE)
            .setMotionAction(8)
            .setMotionButtonType(0)
            .setAxisX(axisX)
            .setAxisY(axisY)
            .setOffsetX(0)
            .setOffsetY(0)
            .setWheelDelta(wheelDelta)
            .build();
    }

    @Override
    public void onDrag(float x, float y, float degrees, float offset, int sensitivityX, int sensitivityY,
        List<Integer> keyCodesMap) {
        CGLog.d(TAG, "onDrag: x=" + x + ", y=" + y + ", degrees=" + degrees + ", offset=" + offset + ", sensitivityX=" + sensitivityX + ", sensitivityY=" + sensitivityY);

        int mousePosX = VirtualMousePosition.getX();
        int mousePosY = VirtualMousePosition.getY();

        // A y above 0 gives -2, and any other y, including 0, gives +2, so a stick held at centre
        // still scrolls.
        GmCgMotionEvent gmCgMotionEvent =
            getGmCgMotionEventMouseScroll(
                mousePosX,
                mousePosY,
                (y > 0 ? -mWheelDelta : +mWheelDelta));


        mDcMsgSender.send(gmCgMotionEvent);
        // The listener receives the same position that was read, because scrolling does not move
        // the mouse.
        mVirtualMouseMovementListener.onMove(mousePosX, mousePosY);
        gmCgMotionEvent.recycle();
    }
}
