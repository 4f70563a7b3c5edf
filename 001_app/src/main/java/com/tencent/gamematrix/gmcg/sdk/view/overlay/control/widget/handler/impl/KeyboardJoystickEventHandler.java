/*
 * Turns a joystick drag angle into keyboard presses. The angle is split into four direction
 * sectors and four diagonal sectors, and each sector chooses one or two of four direction slots.
 * processPressedKeys compares the chosen slots with the ones held now and sends only the changes:
 * a key-down for a newly chosen slot and a key-up for a dropped one. A release uses the key code
 * recorded at press time, and onUp releases whatever is still held.
 */
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.impl;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.api.GmCgInputDeviceSource;
import com.tencent.gamematrix.gmcg.api.GmCgKeyActionType;
import com.tencent.gamematrix.gmcg.api.GmCgKeyEvent;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.event.DcMsgSender;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.JoystickEventHandler;

import java.util.List;

public class KeyboardJoystickEventHandler implements JoystickEventHandler {

    private final static String TAG = KeyboardJoystickEventHandler.class.getSimpleName();
    /**
     * Slot indexes into both the caller's key code list and the two state arrays, so list entries
     * 0 to 3 must be the up, down, left and right codes in that order.
     */
    private static final int INDEX_UP = 0;
    private static final int INDEX_DOWN = 1;
    private static final int INDEX_LEFT = 2;
    private static final int INDEX_RIGHT = 3;

    @NonNull
    private final DcMsgSender mDcMsgSender;
    /**
     * For each slot, 1 means a key-down was sent with no key-up yet, and 0 means the key is
     * released.
     */
    private final int[] mKeysPressedStatus = new int[4];
    /**
     * Key code sent at press time for each slot, reused when that slot is released.
     */
    private final int[] mKeysPressedCode = new int[4];

    public KeyboardJoystickEventHandler(@NonNull DcMsgSender dcMsgSender) {
        mDcMsgSender = dcMsgSender;
    }

    @NonNull
    private GmCgKeyEvent getGmCgKeyEventForKeyboard(int keyCode, @GmCgKeyActionType int keyAction) {
        return new GmCgKeyEvent.Builder()
                .setDeviceSource(GmCgInputDeviceSource.SOURCE_KEYBOARD)
                .setKeyAction(keyAction)
                .setKeyCode(keyCode)
                .build();
    }

    private void onKeyDown(int keyCode) {
        CGLog.d(TAG, "onKeyDown" + keyCode);
        // Action 0 is a press and 1 is a release, the same values the keyboard key handler uses.
        GmCgKeyEvent gmCgKeyEvent = getGmCgKeyEventForKeyboard(keyCode, 0);
        mDcMsgSender.send(gmCgKeyEvent);
    }

    private void onKeyUp(int keyCode) {
        CGLog.d(TAG, "onKeyUp" + keyCode);
        GmCgKeyEvent gmCgKeyEvent = getGmCgKeyEventForKeyboard(keyCode, 1);
        mDcMsgSender.send(gmCgKeyEvent);
    }

    /**
     * For each of the four slots, checks whether the slot is among keysPress, then sends a press
     * only on a 0-to-1 change and a release only on a 1-to-0 change, so repeated drags in the same
     * sector send nothing. Example: with UP held, a drag at 45 degrees chooses UP and RIGHT, so
     * only RIGHT is pressed; a later drag at 0 degrees then releases UP.
     */
    private void processPressedKeys(@NonNull List<Integer> keyCodesMap, int... keysPress) {
        for (int i = 0; i < mKeysPressedStatus.length; i++) {
            boolean currentKeyPress = false;
            for (int key : keysPress) {
                if (key == i) {
                    currentKeyPress = true;
                    break;
                }
            }
            // Read for every slot, including unchosen ones, which is why onDrag rejects lists
            // shorter than four.
            int keyCode = keyCodesMap.get(i);
            if (currentKeyPress) {
                if (mKeysPressedStatus[i] != 1) {
                    mKeysPressedStatus[i] = 1;
                    mKeysPressedCode[i] = keyCode;
                    CGLog.d(i + " 按下 " + keyCode);
                    onKeyDown(keyCode);
                }
            } else {
                if (mKeysPressedStatus[i] != 0) {
                    mKeysPressedStatus[i] = 0;
                    CGLog.d(i + " 释放 " + mKeysPressedCode[i]);
                    // Releases with the stored code rather than the current list entry, so the
                    // key-up matches its key-down even if the list changed in between.
                    onKeyUp(mKeysPressedCode[i]);
                }
            }
        }
    }

    /**
     * Sends a key-up for each slot still held, in slot order, and marks it released.
     */
    private void releasePressedKeys() {
        CGLog.d(TAG, "releasePressedKeys");
        for (int i = 0; i < mKeysPressedStatus.length; i++) {
            if (mKeysPressedStatus[i] != 0) {
                mKeysPressedStatus[i] = 0;
                int keyCode = mKeysPressedCode[i];
                CGLog.d(TAG, i + " 释放 " + keyCode);
                onKeyUp(keyCode);
            }
        }
    }

    @Override
    public void onDrag(float x, float y, float degrees, float offset, int sensitivityX, int sensitivityY, List<Integer> keyCodesMap) {
        CGLog.d(TAG, "onDrag x:" + x + " y:" + y + " degrees:" + degrees + " offset:" + offset + " sensitivityX:" + sensitivityX + " sensitivityY:" + sensitivityY);
        // A null or short list returns before any state changes, leaving held keys pressed.
        if (keyCodesMap == null || keyCodesMap.size() < 4) {
            CGLog.d(TAG, "keyCodesMap is invalid");
            return;
        }
        // Sectors by degrees: (60,120) up, (-120,-60) down, beyond 150 or -150 left, (-30,30)
        // right, and the closed bands between them diagonals; 45 gives UP plus RIGHT and exactly
        // 150 gives UP plus LEFT. A NaN angle matches no branch, so nothing is pressed or
        // released.
        if (degrees > 60 && degrees < 120) {
            processPressedKeys(keyCodesMap, INDEX_UP);
        } else if (degrees < -60 && degrees > -120) {
            processPressedKeys(keyCodesMap, INDEX_DOWN);
        } else if (degrees > 150 || degrees < -150) {
            processPressedKeys(keyCodesMap, INDEX_LEFT);
        } else if (degrees < 30 && degrees > -30) {
            processPressedKeys(keyCodesMap, INDEX_RIGHT);
        } else if (degrees >= 30 && degrees <= 60) {
            processPressedKeys(keyCodesMap, INDEX_UP, INDEX_RIGHT);
        } else if (degrees >= 120 && degrees <= 150) {
            processPressedKeys(keyCodesMap, INDEX_UP, INDEX_LEFT);
        } else if (degrees >= -60 && degrees <= -30) {
            processPressedKeys(keyCodesMap, INDEX_DOWN, INDEX_RIGHT);
        } else if (degrees >= -150 && degrees <= -120) {
            processPressedKeys(keyCodesMap, INDEX_DOWN, INDEX_LEFT);
        }
    }

    @Override
    public void onUp() {
        CGLog.d(TAG, "onUP");
        releasePressedKeys();
    }
}
