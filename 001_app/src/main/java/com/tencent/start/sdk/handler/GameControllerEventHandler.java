/*
 * Turns gamepad motion and key events into StartEventLooper gamepad messages keyed by the device
 * descriptor. Before anything is sent, an interceptor, if one is set, sees each event and can
 * consume it. Joystick moves send both sticks and both triggers. Hat axes become d-pad directions
 * whenever the source is not a d-pad. Buttons are mapped through SystemGamepadMessageTransfer, and
 * auto-repeat is dropped.
 */
package com.tencent.start.sdk.handler;

import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.start.sdk.StartEventInterceptor;
import com.tencent.start.sdk.StartEventLooper;
import com.tencent.start.sdk.input.SystemGamepadMessageTransfer;
import com.tencent.start.sdk.report.CGLogger;

public class GameControllerEventHandler extends BaseEventHandler {

    @Override
    public boolean onEventHandler(InputEvent event) {

        if (null != eventInterceptor) {
            if (eventInterceptor.onInterceptEvent(event)) {
                return true;
            }
        }

        // Callers must pass only MotionEvents to this overload; any other InputEvent type throws
        // ClassCastException here.
        MotionEvent motionEvent = (MotionEvent) event;
        final InputDevice device = event.getDevice();
        // With no device nothing is sent, yet the event is still reported as consumed at the end.
        if (null != device) {

            if ((motionEvent.getSource() & InputDevice.SOURCE_JOYSTICK) ==
                    InputDevice.SOURCE_JOYSTICK
                    && motionEvent.getAction() == MotionEvent.ACTION_MOVE) {

                // Handle the left joystick
                final float leftStickHorizontal = getAxisValue(device, motionEvent,
                        MotionEvent.AXIS_X);
                // Both stick axes go through getAxisValue, so movement inside the device's dead
                // zone is sent as 0.
                final float leftStickVertical = getAxisValue(device, motionEvent,
                        MotionEvent.AXIS_Y);

                StartEventLooper.sendStartGamepadAxis(device.getDescriptor(),
                        16, leftStickHorizontal,
                        leftStickVertical);

                // Handle the right joystick
                float rightStickHorizontal = getAxisValue(device, motionEvent,
                        MotionEvent.AXIS_Z);
                float rightStickVertical = getAxisValue(device, motionEvent,
                        MotionEvent.AXIS_RZ);

                StartEventLooper.sendStartGamepadAxis(device.getDescriptor(),
                        17, rightStickHorizontal,
                        rightStickVertical);

                // Handle triggers
                float compositeLeftValue = motionEvent.getAxisValue(MotionEvent.AXIS_LTRIGGER)
                        + motionEvent.getAxisValue(MotionEvent.AXIS_BRAKE);
                // Each trigger sums two axes, so devices that report it on either LTRIGGER or
                // BRAKE both produce a value; 0.6 and 0 give 0.6.
                StartEventLooper.sendStartGamepadTriggerButton(device.getDescriptor(),
                        18, compositeLeftValue);

                float compositeRightValue = motionEvent.getAxisValue(MotionEvent.AXIS_RTRIGGER)
                        + motionEvent.getAxisValue(MotionEvent.AXIS_GAS);
                StartEventLooper.sendStartGamepadTriggerButton(device.getDescriptor(),
                        19, compositeRightValue);
            }

            // 非方向键来源时, 使用hat轴作为方向键
            if ((motionEvent.getSource() & InputDevice.SOURCE_DPAD) != InputDevice.SOURCE_DPAD) {
                final float xaxis = motionEvent.getAxisValue(MotionEvent.AXIS_HAT_X);
                final float yaxis = motionEvent.getAxisValue(MotionEvent.AXIS_HAT_Y);

                // Flags need exact matches: y = -1 and y = 1 set the first two, x = -1 and x = 1
                // the last two; a centred hat (0, 0) sends all four false.
                StartEventLooper.sendStartGamepadDirection(device.getDescriptor(),
                        Float.compare(yaxis, -1.0f) == 0, Float.compare(yaxis, 1.0f) == 0,
                        Float.compare(xaxis, -1.0f) == 0, Float.compare(xaxis, 1.0f) == 0);
            }
        }

        // Any event that passes the interceptor is reported as consumed, whether or not anything
        // was sent.
        return true;
    }

    /**
     * Applies the device dead zone: with flat 0.05 a reading of 0.03 returns 0 and -0.2 is
     * returned unchanged; with no motion range for the axis the raw value is used.
     */
    private float getAxisValue(InputDevice inputDevice,
                               MotionEvent motionActivityEvent,
                               int axis
    ) {
        InputDevice.MotionRange range =
                inputDevice.getMotionRange(axis, motionActivityEvent.getSource());
        float value = motionActivityEvent.getAxisValue(axis);

        if (range != null) {

            float flat = range.getFlat();
            if (Math.abs(value) <= flat) {
                return 0f;
            }
        }

        return value;
    }

    @Override
    public boolean onEventHandler(int keyCode, InputEvent event, boolean isDown) {
        if (null != eventInterceptor) {
            if (eventInterceptor.onInterceptEvent(keyCode, event, isDown)) {
                return true;
            }
        }

        final KeyEvent keyEvent = (KeyEvent) event;

        // Ignore repeated key events
        if (keyEvent == null ||
                (keyEvent.getRepeatCount() != 0)) {
            // Null events and auto-repeats (repeat count above 0) are not consumed, so a held
            // button is sent once per press.
            return false;
        }

        InputDevice device = InputDevice.getDevice(event.getDeviceId());
        // Without the InputDevice there is no descriptor to key the message, so the key is logged
        // and left unconsumed.
        if (device == null) {
            CGLogger.cglogw("GameControllerEventHandler Error when send event " + event +
                    " cause InputDevice.getDevice return null");
            return false;
        }

        // Send the button using a XboxOne controller as intermediate representation
        int sdlButton = SystemGamepadMessageTransfer.transformAndroidKeyCodeToXBoxKeyCode(keyCode);
        // -1 means the key has no gamepad mapping; such keys return false so other handling can
        // take them.
        if (sdlButton != -1) {
            StartEventLooper.sendStartGamepadButton(device.getDescriptor(),
                    sdlButton,
                    isDown);
            return true;
        }

        return false;
    }
}
