/*
 * Forwards gamepad motion as per-player motion messages and synthesizes trigger and D-pad key
 * events from axis values. onMotionEvent maps the device to a player, sets the helper's protobuf
 * mode, sends the motion buffer if one was built, then runs supplementKey. supplementKey keeps one
 * bitmask per player in mJoyStickSupplementState and sends L2, R2 and D-pad key-down (0) or key-up
 * (1) only when an axis reaches an end value that differs from the stored bit. clearJoyStickState
 * wipes a player's bitmask and the helper's motion state for that player.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.impl;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.event.DcMsgSender;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.HandlerResult;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.MotionEventHandler;
import com.tencent.gamematrix.gmcg.sdk.localdevice.input.DeviceIdToPlayerIdMapper;
import com.tencent.gamematrix.xfcg.api.gamepad.utils.GamePadEventHelper;

import java.nio.ByteBuffer;

/**
 * X86架构上，手柄场景下的motionEvent处理器
 */
public class X86GamepadMotionEventHandler implements MotionEventHandler {

    private final String TAG = X86GamepadMotionEventHandler.class.getSimpleName();

    private final boolean isUseProtobuf;
    private final DcMsgSender dcMsgSender;
    /**
     * Passed unchanged as the first argument of every GamePadEventHelper call in this class.
     */
    private final int valueType = 3;
    private final DeviceIdToPlayerIdMapper deviceIdToPlayerIdMapper;
    @SuppressLint("UseSparseArrays")
    private final SparseArray<Integer> mJoyStickSupplementState = new SparseArray<>();
    /**
     * Each flag sits in its own nibble. Example: brake held plus D-pad up gives 16 | 65536 =
     * 65552.
     */
    private static final int STATE_GAS_PRESS = 1;
    private static final int STATE_BRAKE_PRESS = 1 << 4;
    private static final int STATE_DPAD_LEFT_PRESS = 1 << 8;
    private static final int STATE_DPAD_RIGHT_PRESS = 1 << 12;
    private static final int STATE_DPAD_UP_PRESS = 1 << 16;
    private static final int STATE_DPAD_DOWN_PRESS = 1 << 20;

    public X86GamepadMotionEventHandler(boolean isUseProtobuf, DcMsgSender dcMsgSender, DeviceIdToPlayerIdMapper deviceIdToPlayerIdMapper) {
        this.isUseProtobuf = isUseProtobuf;
        this.dcMsgSender = dcMsgSender;
        this.deviceIdToPlayerIdMapper = deviceIdToPlayerIdMapper;
    }

    /**
     * Returns the state with the given flag bits set, leaving the others unchanged. The caller
     * must store the returned value.
     */
    private int setPressed(int state, int keyState) {
        state |= keyState;
        return state;
    }

    /**
     * Returns the state with the given flag bits cleared, for example 65552 with STATE_BRAKE_PRESS
     * gives 65536.
     */
    private int setReleased(int state, int keyState) {
        state &= ~keyState;
        return state;
    }

    /**
     * Reads the player's bitmask once and snapshots it into booleans. It updates a local copy
     * while sending keys, then writes the copy back once at the end. All branch tests use the
     * snapshot, not the partly updated copy. Only exact axis values 0, 1 and -1 change anything,
     * so a half-pulled trigger sends nothing.
     */
    private void supplementKey(MotionEvent event, int playerId) {
        float lt = event.getAxisValue(MotionEvent.AXIS_LTRIGGER);
        float rt = event.getAxisValue(MotionEvent.AXIS_RTRIGGER);
        float gas = event.getAxisValue(MotionEvent.AXIS_GAS);
        float brake = event.getAxisValue(MotionEvent.AXIS_BRAKE);
        float fhatx = event.getAxisValue(MotionEvent.AXIS_HAT_X);
        float fhaty = event.getAxisValue(MotionEvent.AXIS_HAT_Y);

        // Defaults to 0 for a player seen for the first time, so every flag starts as released.
        int joystickState = mJoyStickSupplementState.get(playerId, 0);
        // Comparing with 1 works only because STATE_GAS_PRESS is bit 0. The other flags are
        // compared with their own values.
        boolean isPressedGas = (joystickState & STATE_GAS_PRESS) == 1;
        boolean isPressedBrake = (joystickState & STATE_BRAKE_PRESS) == (1 << 4);
        /**全局方向手柄状态 */
        boolean isPressedDpadLeft = (joystickState & STATE_DPAD_LEFT_PRESS) == (1 << 8);
        boolean isPressedDpadRight = (joystickState & STATE_DPAD_RIGHT_PRESS) == (1 << 12);
        boolean isPressedDpadUp = (joystickState & STATE_DPAD_UP_PRESS) == (1 << 16);
        boolean isPressedDpadDown = (joystickState & STATE_DPAD_DOWN_PRESS) == (1 << 20);

        CGLog.d("[joystick-life] supplementKey playerId = " + playerId +
                "\n lt = " + lt + ",brake = " + brake + ", brakePressed = " + isPressedBrake +
                "\n rt = " + rt + ",gas = " + gas + ", gasPressed = " + isPressedGas +
                "\n fhatx = " + fhatx + ", dpadLeft = " + isPressedDpadLeft + ", dpadRight = " + isPressedDpadRight +
                "\n fhaty = " + fhaty + ", dpadUp = " + isPressedDpadUp + ", dpadDown = " + isPressedDpadDown
        );

        // If either trigger axis is non-zero, LTRIGGER/RTRIGGER drive the keys. Otherwise
        // BRAKE/GAS do. Both pairs map to L2/R2 and share the same two bits, so pressing through
        // one axis and releasing through the other still balances. Example: lt=1, rt=0 with no
        // brake bit sends L2 down and sets bit 16. A later event with all four axes at 0 takes the
        // else branch, and brake=0 sends L2 up.
        if (lt != 0f || rt != 0f) {
            if (lt == 1.0f && !isPressedBrake) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, playerId, event.getSource(), KeyEvent.KEYCODE_BUTTON_L2, 0, true));
                joystickState = setPressed(joystickState, STATE_BRAKE_PRESS);
            } else if (lt == 0.0f && isPressedBrake) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, playerId, event.getSource(), KeyEvent.KEYCODE_BUTTON_L2, 1, true));
                joystickState = setReleased(joystickState, STATE_BRAKE_PRESS);
            }

            if (rt == 1.0f && !isPressedGas) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, playerId, event.getSource(), KeyEvent.KEYCODE_BUTTON_R2, 0, true));
                joystickState = setPressed(joystickState, STATE_GAS_PRESS);
            } else if (rt == 0.0f && isPressedGas) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, playerId, event.getSource(), KeyEvent.KEYCODE_BUTTON_R2, 1, true));
                joystickState = setReleased(joystickState, STATE_GAS_PRESS);
            }
        } else {
            if (brake == 1.0f && !isPressedBrake) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, playerId, event.getSource(), KeyEvent.KEYCODE_BUTTON_L2, 0, true));
                joystickState = setPressed(joystickState, STATE_BRAKE_PRESS);
            } else if (brake == 0.0f && isPressedBrake) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, playerId, event.getSource(), KeyEvent.KEYCODE_BUTTON_L2, 1, true));
                joystickState = setReleased(joystickState, STATE_BRAKE_PRESS);
            }

            if (gas == 1.0f && !isPressedGas) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, playerId, event.getSource(), KeyEvent.KEYCODE_BUTTON_R2, 0, true));
                joystickState = setPressed(joystickState, STATE_GAS_PRESS);
            } else if (gas == 0.0f && isPressedGas) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, playerId, event.getSource(), KeyEvent.KEYCODE_BUTTON_R2, 1, true));
                joystickState = setReleased(joystickState, STATE_GAS_PRESS);
            }
        }

        // Hat X back at center releases whichever horizontal key the snapshot shows as held. The
        // else-if is enough because pressing one side always releases the other first.
        if (fhatx == 0.0f) {
            if (isPressedDpadLeft) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, playerId, event.getSource(), KeyEvent.KEYCODE_DPAD_LEFT, 1, true));
                joystickState = setReleased(joystickState, STATE_DPAD_LEFT_PRESS);
            } else if (isPressedDpadRight) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, playerId, event.getSource(), KeyEvent.KEYCODE_DPAD_RIGHT, 1, true));
                joystickState = setReleased(joystickState, STATE_DPAD_RIGHT_PRESS);
            }
        }

        if (fhaty == 0.0f) {
            if (isPressedDpadUp) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, playerId, event.getSource(), KeyEvent.KEYCODE_DPAD_UP, 1, true));
                joystickState = setReleased(joystickState, STATE_DPAD_UP_PRESS);
            } else if (isPressedDpadDown) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, playerId, event.getSource(), KeyEvent.KEYCODE_DPAD_DOWN, 1, true));
                joystickState = setReleased(joystickState, STATE_DPAD_DOWN_PRESS);
            }
        }

        // The X and Y press chains are separate ifs, so one event can press two directions.
        // Example: from rest, hat (-1,-1) sends LEFT down then UP down, and the state becomes 256
        // | 65536 = 65792.
        if (fhatx == -1.0f && !isPressedDpadLeft) {
            // Switching directly from right to left sends RIGHT up before LEFT down, so both are
            // never held at once.
            if (isPressedDpadRight) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, playerId, event.getSource(), KeyEvent.KEYCODE_DPAD_RIGHT, 1, true));
                joystickState = setReleased(joystickState, STATE_DPAD_RIGHT_PRESS);
            }
            dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, playerId, event.getSource(), KeyEvent.KEYCODE_DPAD_LEFT, 0, true));
            joystickState = setPressed(joystickState, STATE_DPAD_LEFT_PRESS);
        } else if (fhatx == 1.0f && !isPressedDpadRight) {
            if (isPressedDpadLeft) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, playerId, event.getSource(), KeyEvent.KEYCODE_DPAD_LEFT, 1, true));
                joystickState = setReleased(joystickState, STATE_DPAD_LEFT_PRESS);
            }
            dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, playerId, event.getSource(), KeyEvent.KEYCODE_DPAD_RIGHT, 0, true));
            joystickState = setPressed(joystickState, STATE_DPAD_RIGHT_PRESS);
        }

        // Independent of the X chain above. Opposite vertical keys are kept exclusive the same
        // way, by releasing the held one before pressing the new one.
        if (fhaty == -1.0f && !isPressedDpadUp) {
            if (isPressedDpadDown) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, playerId, event.getSource(), KeyEvent.KEYCODE_DPAD_DOWN, 1, true));
                joystickState = setReleased(joystickState, STATE_DPAD_DOWN_PRESS);
            }
            dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, playerId, event.getSource(), KeyEvent.KEYCODE_DPAD_UP, 0, true));
            joystickState = setPressed(joystickState, STATE_DPAD_UP_PRESS);
        } else if (fhaty == 1.0f && !isPressedDpadDown) {
            if (isPressedDpadUp) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, playerId, event.getSource(), KeyEvent.KEYCODE_DPAD_UP, 1, true));
                joystickState = setReleased(joystickState, STATE_DPAD_UP_PRESS);
            }
            dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, playerId, event.getSource(), KeyEvent.KEYCODE_DPAD_DOWN, 0, true));
            joystickState = setPressed(joystickState, STATE_DPAD_DOWN_PRESS);
        }

        CGLog.d("[joystick-life] after supplementKey playerId = " + playerId +
                "\n brakePressed = " + ((joystickState & STATE_BRAKE_PRESS) == (1 << 4)) +
                "\n gasPressed = " + ((joystickState & STATE_GAS_PRESS) == STATE_GAS_PRESS) +
                "\n dpadLeft = " + ((joystickState & STATE_DPAD_LEFT_PRESS) == (1 << 8)) + ", dpadRight = " + ((joystickState & STATE_DPAD_RIGHT_PRESS) == (1 << 12)) +
                "\n dpadUp = " + ((joystickState & STATE_DPAD_UP_PRESS) == (1 << 16)) + ", dpadDown = " + ((joystickState & STATE_DPAD_DOWN_PRESS) == (1 << 20))
        );
        // Stores the updated mask. Without this write, the next event would see stale flags and
        // resend the same key-downs.
        mJoyStickSupplementState.put(playerId, joystickState);
    }

    /**
     * Forces the player back to the released state without sending any key-up messages, even for
     * keys still flagged as pressed. It also asks the helper to drop its motion state for that
     * player, so the next event starts from rest on both sides.
     */
    public void clearJoyStickState(int playerId) {
        CGLog.d("[joystick-life] clearJoyStick SupplementState and MotionState of playerId = " + playerId);
        mJoyStickSupplementState.put(playerId, 0);
        GamePadEventHelper.clearJoyStickMotionState(playerId);
    }

    /**
     * The player id comes from the shared mapper, so motion messages and synthetic keys use the
     * same id as the key handler for that controller.
     */
    @Override
    public HandlerResult onMotionEvent(MotionEvent event) {
        CGLog.d(TAG, "onMotionEvent event= " + event);
        int playerId = deviceIdToPlayerIdMapper.getPlayerId(event.getDeviceId());
        // Set before both the motion build and supplementKey, so every message produced for this
        // event uses the same protobuf mode.
        GamePadEventHelper.setUseProtobuf(isUseProtobuf);
        ByteBuffer gamepadMotionEvent = GamePadEventHelper.getGamepadMotionEvent(event, valueType, playerId, true);
        if (gamepadMotionEvent != null) {
            dcMsgSender.send(gamepadMotionEvent);
        }

        // Runs even when no motion buffer was built, so trigger and D-pad edges are still
        // reported.
        supplementKey(event, playerId);
        // Always reports success, whether or not a motion buffer was produced.
        return HandlerResult.HANDLED_SUCCESS;
    }
}
