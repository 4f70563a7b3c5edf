/*
 * Shared virtual gamepad state: eight axis type ids paired index by index with eight axis values,
 * plus a player id and one reused motion-event object. The joystick and key handlers write into
 * AXIS_VALUES, and an event is then built from both arrays through getVirtualMotionEvent.
 */
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.impl;

import com.tencent.gamematrix.xfcg.api.gamepad.GamepadMotionEvent;

public class GamepadConstant {
    public static final int GAMEPAD_SOURCE = 178;
    public static final int GAMEPAD_VALUE_TYPE = 3;

    /**
     * Entry i here describes AXIS_VALUES[i], so both arrays must keep the same length and order.
     */
    public final static int[] AXIS_TYPES = new int[]{
            0, 1, 2, 5,
            10, 9, 16, 17
    };
    public final static float[] AXIS_VALUES = new float[]{
            0f, 0f, 0f, 0f,
            0f, 0f, 0f, 0f
    };
    private static int gamepadPlayerId = 0;
    /**
     * A single static instance on which every getVirtualMotionEvent call runs
     * processVirtualMotionEvent.
     */
    private static final GamepadMotionEvent mGamepadMotionEvent = new GamepadMotionEvent();

    public static int getPlayerId() {
        return gamepadPlayerId;
    }

    public static void setPlayerId(int playerId) {
        gamepadPlayerId = playerId;
    }

    public static GamepadMotionEvent getVirtualMotionEvent(int[] axisTypes, float[] axisVales) {
        return mGamepadMotionEvent.processVirtualMotionEvent(axisTypes, axisVales);
    }

    /**
     * Zeroes all eight axis values, the stick and button slots alike, so that no stale value goes
     * out with the next motion event.
     */
    public static void clearAxisState() {
        AXIS_VALUES[0] = 0f;
        AXIS_VALUES[1] = 0f;
        AXIS_VALUES[2] = 0f;
        AXIS_VALUES[3] = 0f;
        AXIS_VALUES[4] = 0f;
        AXIS_VALUES[5] = 0f;
        AXIS_VALUES[6] = 0f;
        AXIS_VALUES[7] = 0f;
    }
}
