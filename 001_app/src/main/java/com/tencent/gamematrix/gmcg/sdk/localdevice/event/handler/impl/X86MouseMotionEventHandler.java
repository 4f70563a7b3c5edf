/*
 * Converts mouse MotionEvents into mouse events for the DcMsgSender, with one path for the
 * absolute pointer (SOURCE_MOUSE) and one for the captured relative pointer
 * (SOURCE_MOUSE_RELATIVE). Both paths map Android actions to 0 press, 1 release, 2 move and 8
 * scroll. They find the button that changed by XOR-ing the new button state with the one saved at
 * the last press or release, and they round the vertical wheel value away from zero. The absolute
 * path keeps the last pointer position to compute move offsets. The relative path sends the
 * event's x and y as offsets with both axes zero. Button and position state live in fields, so
 * results depend on events arriving in order.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.impl;

import android.view.InputDevice;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.tencent.gamematrix.gmcg.api.GmCgInputDeviceSource;
import com.tencent.gamematrix.gmcg.api.GmCgMotionEvent;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.event.DcMsgSender;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.HandlerResult;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.MotionEventHandler;

public class X86MouseMotionEventHandler implements MotionEventHandler {
    private final DcMsgSender dcMsgSender;
    /**
     * Button state saved at the last press or release, shared by both paths. XOR with a new state
     * yields only the buttons that changed.
     */
    private int preClickMotionEventButtonState = 0;
    /**
     * Last absolute position, updated for every accepted SOURCE_MOUSE event. Both start at 0,
     * meaning no earlier position.
     */
    private float preMoveMotionEventAxisX = 0;
    private float preMoveMotionEventAxisY = 0;

    public X86MouseMotionEventHandler(DcMsgSender dcMsgSender) {
        this.dcMsgSender = dcMsgSender;
    }

    @Nullable
    private GmCgMotionEvent getGmCgMotionEventForMouse(MotionEvent motionEvent) {
        final int originAction = motionEvent.getAction();
        int action;
        int buttonState = 0;
        float offsetX = 0;
        float offsetY = 0;
        int buttonType = 0;

        final float currentX = motionEvent.getX();
        final float currentY = motionEvent.getY();

        // motion actions: 0 press, 1 release, 2 move, 8 scroll
        if (originAction == MotionEvent.ACTION_BUTTON_PRESS) {
            action = 0;
            final int buttonStateNew = motionEvent.getButtonState();
            // Example: saved PRIMARY (1), new PRIMARY|SECONDARY (3); 1 ^ 3 = 2, so only the newly
            // pressed secondary button is reported.
            buttonState = preClickMotionEventButtonState ^ buttonStateNew;
            preClickMotionEventButtonState = buttonStateNew;
        } else if (originAction == MotionEvent.ACTION_BUTTON_RELEASE) {
            action = 1;
            final int buttonStateNew = motionEvent.getButtonState();
            // Example: saved 3, new 1; 3 ^ 1 = 2, so the released button is secondary.
            buttonState = preClickMotionEventButtonState ^ buttonStateNew;
            preClickMotionEventButtonState = buttonStateNew;
        } else if (originAction == MotionEvent.ACTION_HOVER_MOVE) {
            action = 2;
            // Offsets need an earlier position, and both saved coordinates must be strictly
            // positive. A previous point at x or y of 0 therefore also gives zero offsets.
            if (preMoveMotionEventAxisX > 0 && preMoveMotionEventAxisY > 0) {
                offsetX = motionEvent.getX() - preMoveMotionEventAxisX;
                offsetY = motionEvent.getY() - preMoveMotionEventAxisY;
            }
        } else if (originAction == MotionEvent.ACTION_MOVE) {
            action = 2;
            if (preMoveMotionEventAxisX > 0 && preMoveMotionEventAxisY > 0) {
                offsetX = motionEvent.getX() - preMoveMotionEventAxisX;
                offsetY = motionEvent.getY() - preMoveMotionEventAxisY;
            }
        } else if (originAction == MotionEvent.ACTION_SCROLL) {
            action = 8;
        } else {
            // Other actions, such as ACTION_DOWN, ACTION_UP or hover enter/exit, build nothing.
            // onMotionEvent turns the null into HANDLED_FAILED.
            CGLog.i("ignore mouse event: " + motionEvent);
            return null;
        }

        // 更新当前坐标信息
        preMoveMotionEventAxisX = currentX;
        // This runs for press, release and scroll too, not only moves, so any accepted event
        // becomes the base for the next move offset.
        preMoveMotionEventAxisY = currentY;

        // 判断button
        if ((buttonState & MotionEvent.BUTTON_PRIMARY) != 0) {
            // Checked in this order, so if several bits changed at once only the first match is
            // sent. FORWARD maps to 16 and BACK to 8. Moves and scrolls leave buttonState at 0,
            // giving buttonType 0.
            buttonType = 1;
        } else if ((buttonState & MotionEvent.BUTTON_SECONDARY) != 0) {
            buttonType = 2;
        } else if ((buttonState & MotionEvent.BUTTON_TERTIARY) != 0) {
            buttonType = 4;
        } else if ((buttonState & MotionEvent.BUTTON_FORWARD) != 0) {
            buttonType = 16;
        } else if ((buttonState & MotionEvent.BUTTON_BACK) != 0) {
            buttonType = 8;
        }

        // 计算滚轮滚动的步长
        int ceilWheelDelta = 0;
        // Rounded away from zero: 0.3 becomes 1 and -0.3 becomes -1, so any nonzero fraction sends
        // at least one step, while 0 stays 0.
        float wheelDelta = motionEvent.getAxisValue(MotionEvent.AXIS_VSCROLL);
        if (wheelDelta >= 0.0f) {
            ceilWheelDelta = (int) Math.ceil(wheelDelta);
        } else {
            ceilWheelDelta = -(int) Math.ceil(-wheelDelta);
        }

        return new GmCgMotionEvent.Builder()
                .setDeviceSource(GmCgInputDeviceSource.SOURCE_MOUSE)
                .setMotionAction(action)
                .setMotionButtonType(buttonType)
                .setAxisX(currentX)
                .setAxisY(currentY)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY)
                .setWheelDelta(ceilWheelDelta)
                .build();
    }

    @Nullable
    private GmCgMotionEvent getGmCgMotionEventForRelativeMouse(MotionEvent motionEvent) {
        int action = 0;
        int buttonState = 0;
        // These stay 0 on this path; the movement goes only into the offsets.
        float centerX = 0;
        float centerY = 0;
        int buttonType = 0;

        final int originAction = motionEvent.getAction();
        // relative pointer: x/y are the movement deltas
        final float x = motionEvent.getX();
        final float y = motionEvent.getY();

        if (originAction == MotionEvent.ACTION_BUTTON_PRESS) {
            action = 0;
            final int buttonStateNew = motionEvent.getButtonState();
            buttonState = preClickMotionEventButtonState ^ buttonStateNew;
            preClickMotionEventButtonState = buttonStateNew;
        } else if (originAction == MotionEvent.ACTION_BUTTON_RELEASE) {
            action = 1;
            final int buttonStateNew = motionEvent.getButtonState();
            buttonState = preClickMotionEventButtonState ^ buttonStateNew;
            preClickMotionEventButtonState = buttonStateNew;
        } else if (originAction == MotionEvent.ACTION_MOVE) {
            // Move is the only motion action accepted here; a hover move from a relative pointer
            // falls to the ignore branch.
            action = 2;
        } else if (originAction == MotionEvent.ACTION_SCROLL) {
            action = 8;
        } else {
            CGLog.i("ignore mouse event: " + motionEvent);
            return null;
        }

        // 判断button
        if ((buttonState & MotionEvent.BUTTON_PRIMARY) != 0) {
            buttonType = 1;
        } else if ((buttonState & MotionEvent.BUTTON_SECONDARY) != 0) {
            buttonType = 2;
        } else if ((buttonState & MotionEvent.BUTTON_TERTIARY) != 0) {
            buttonType = 4;
        } else if ((buttonState & MotionEvent.BUTTON_FORWARD) != 0) {
            buttonType = 16;
        } else if ((buttonState & MotionEvent.BUTTON_BACK) != 0) {
            buttonType = 8;
        }

        // 计算滚轮滚动的步长
        int ceilWheelDelta = 0;
        float wheelDelta = motionEvent.getAxisValue(MotionEvent.AXIS_VSCROLL);
        if (wheelDelta >= 0.0f) {
            ceilWheelDelta = (int) Math.ceil(wheelDelta);
        } else {
            ceilWheelDelta = -(int) Math.ceil(-wheelDelta);
        }

        return new GmCgMotionEvent.Builder()
                .setDeviceSource(GmCgInputDeviceSource.SOURCE_MOUSE)
                .setMotionAction(action)
                .setMotionButtonType(buttonType)
                .setAxisX(centerX)
                .setAxisY(centerY)
                .setOffsetX(x)
                .setOffsetY(y)
                .setWheelDelta(ceilWheelDelta)
                .build();
    }

    @Override
    public HandlerResult onMotionEvent(MotionEvent motionEvent) {
        CGLog.d("onMotionEvent " + motionEvent);
        // Sources are compared for equality, so combined source bits fall through to NOT_HANDLED.
        // The relative branch never updates the absolute position fields.
        if (motionEvent.getSource() == InputDevice.SOURCE_MOUSE) {
            final GmCgMotionEvent gmCgMotionEvent = getGmCgMotionEventForMouse(motionEvent);
            if (gmCgMotionEvent == null) {
                // An ignored action is reported as HANDLED_FAILED rather than NOT_HANDLED.
                return HandlerResult.HANDLED_FAILED;
            }
            dcMsgSender.send(gmCgMotionEvent);
            gmCgMotionEvent.recycle();
            return HandlerResult.HANDLED_SUCCESS;
        } else if (motionEvent.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE) {
            final GmCgMotionEvent gmCgMotionEvent = getGmCgMotionEventForRelativeMouse(motionEvent);
            if (gmCgMotionEvent == null) {
                return HandlerResult.HANDLED_FAILED;
            }
            dcMsgSender.send(gmCgMotionEvent);
            gmCgMotionEvent.recycle();
            return HandlerResult.HANDLED_SUCCESS;
        }
        return HandlerResult.NOT_HANDLED;
    }
}
