/*
 * Turns SDK gamepad input into ByteBuffer packets. Joystick axes go through GamepadMotionEvent and
 * GamePadEventHelper from the xfcg layer, while key events are packed by hand into a fixed 21-byte
 * little-endian layout. Both methods return null for input they cannot encode.
 */
package com.tencent.gamematrix.gmcg.sdk.utils;

import com.tencent.gamematrix.gmcg.api.GmCgKeyEvent;
import com.tencent.gamematrix.gmcg.api.GmCgMotionEvent;
import com.tencent.gamematrix.xfcg.api.gamepad.GamepadMotionEvent;
import com.tencent.gamematrix.xfcg.api.gamepad.utils.GamePadEventHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GmCgGamePadEventHelper {

    private final static int MOTION_DEVICEID = 1;
    private final static int MOTION_SOURCE = 178;
    private final static int MOTION_VALUE = 3;

    /**
     * Null gives null; otherwise the four axes, device id and source are processed, and the device
     * id is passed again, with the last flag true, to build the buffer.
     */
    public static ByteBuffer getJoyStickMotionEvent(GmCgMotionEvent joyStickEvent) {
        if (joyStickEvent != null) {
            ByteBuffer gamePadMotionBuffer = GamePadEventHelper.getGamepadMotionEvent(
                    new GamepadMotionEvent().processVirtualMotionEvent(
                            joyStickEvent.getAxisX(),
                            joyStickEvent.getAxisY(),
                            joyStickEvent.getAxisZ(),
                            joyStickEvent.getAxisRZ(),
                            joyStickEvent.getDeviceId(),
                            joyStickEvent.getSource()), joyStickEvent.getDeviceId(), true);
            return gamePadMotionBuffer;
        }
        return null;
    }

    public static ByteBuffer getGamePadKeyEvent(GmCgKeyEvent keyEvent, boolean isForCLoudApp) {
        // A key code of -1 marks an event with no key, so no packet is built.
        if (keyEvent == null || keyEvent.getKeyCode() == -1) {
            return null;
        }
        // 21-byte little-endian packet; the first byte selects the target
        ByteBuffer testEventBuffer = ByteBuffer.allocate(21).order(ByteOrder.LITTLE_ENDIAN);
        // Only this marker byte depends on the destination; the rest of the layout is the same for
        // both.
        if (isForCLoudApp) {
            testEventBuffer.put(0, (byte) 111);
        } else {
            testEventBuffer.put(0, (byte) 0x5D);
        }
        // All writes use absolute indexes, so position stays 0 and limit 21 and the buffer is
        // ready to read without flip: byte at 0, int at 1, shorts at 5, 7 and 9, ints at 11 and
        // 15, short at 19, which is 1+4+2+2+2+4+4+2 = 21 bytes.
        testEventBuffer.putInt(1, 16);
        testEventBuffer.putShort(5, (short) 0x0101);
        testEventBuffer.putShort(7, (short) 3);
        // Device id and action are cut to 16 bits, so a device id of 70000 is sent as 4464.
        testEventBuffer.putShort(9, (short) keyEvent.getDeviceId());
        testEventBuffer.putInt(11, keyEvent.getSource());
        testEventBuffer.putInt(15, keyEvent.getKeyCode());
        testEventBuffer.putShort(19, (short) keyEvent.getKeyAction());
        return testEventBuffer;
    }
}
