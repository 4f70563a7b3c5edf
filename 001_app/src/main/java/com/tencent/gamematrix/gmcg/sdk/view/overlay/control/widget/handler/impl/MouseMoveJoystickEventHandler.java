/*
 * Turns a joystick drag into an absolute virtual mouse move. onDrag scales the drag vector by its
 * magnitude and by a sensitivity for each axis, adds the result to the position held in
 * VirtualMousePosition, and stores it back. It then sends one mouse event with the new position
 * and the change from the old one, reports the new position to the listener, and recycles the
 * event. VirtualMousePosition is reached through static calls, so each drag starts from wherever
 * earlier drags or other code left the position.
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

public class MouseMoveJoystickEventHandler implements JoystickEventHandler {

    private static final String TAG = MouseMoveJoystickEventHandler.class.getSimpleName();

    @NonNull
    private final DcMsgSender mDcMsgSender;

    @NonNull
    private final VirtualMouseMovementListener mVirtualMouseMovementListener;

    public MouseMoveJoystickEventHandler(@NonNull DcMsgSender dcMsgSender,
                                         VirtualMouseMovementListener virtualMouseMovementListener) {
        mDcMsgSender = dcMsgSender;
        mVirtualMouseMovementListener = virtualMouseMovementListener;
    }


    /**
     * Builds a mouse-source event with action 2 and no button or wheel. The absolute position goes
     * in the axis fields and the movement goes in the offset fields.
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
        // Only the magnitude of offset is used, so the direction of the move comes from the signs
        // of x and y alone.
        offset = Math.abs(offset);

        int oldMousePosX = VirtualMousePosition.getX();
        int oldMousePosY = VirtualMousePosition.getY();

        // A sensitivity of zero or less falls back to 100 on that axis.
        if (sensitivityY <= 0) {
            sensitivityY = 100;
        }
        if (sensitivityX <= 0) {
            sensitivityX = 100;
        }
        // Example: x=0.5, offset=-2, sensitivityX=0 and old X=300 give 0.5*2*100=100, so X becomes
        // 400. The int cast truncates toward zero, so a product of -0.4 moves nothing.
        VirtualMousePosition.setX((int) (x * offset * sensitivityX) + oldMousePosX);
        VirtualMousePosition.setY((int) (offset * y * sensitivityY) + oldMousePosY);

        // The position is read back rather than reusing the sums, so the offsets match whatever
        // the setters stored.
        int mousePosX = VirtualMousePosition.getX();
        int mousePosY = VirtualMousePosition.getY();

        // 移动量计算公式：NewPos = OldPos + Sensitivity * Offset * SinCos
        // 这里的是鼠标的坐标，不是位移量

        GmCgMotionEvent gmCgMotionEvent =
                getGmCgMotionEventForMouseMove(
                        mousePosX,
                        mousePosY,
                        (mousePosX - oldMousePosX),
                        (mousePosY - oldMousePosY));


        mDcMsgSender.send(gmCgMotionEvent);

        mVirtualMouseMovementListener.onMove(mousePosX, mousePosY);

        // Recycling is the final step, and the event is not touched after it.
        gmCgMotionEvent.recycle();

    }
}
