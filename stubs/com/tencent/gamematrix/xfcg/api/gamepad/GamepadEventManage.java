// Stand-in for the cloud-game SDK's gamepad event maker: key events, and motion events that carry only the axes whose value changed since the device's last motion.
package com.tencent.gamematrix.xfcg.api.gamepad;

import android.util.SparseArray;
import android.view.MotionEvent;

public final class GamepadEventManage {
    private static final int[] ANDROID_AXES = {MotionEvent.AXIS_X, MotionEvent.AXIS_Y, MotionEvent.AXIS_Z, MotionEvent.AXIS_RZ,
            MotionEvent.AXIS_LTRIGGER, MotionEvent.AXIS_RTRIGGER, MotionEvent.AXIS_HAT_X, MotionEvent.AXIS_HAT_Y};
    private static final SparseArray<float[]> lastValues = new SparseArray<>();

    private GamepadEventManage() {
    }

    public static GamepadKeyEvent getKeyEvent(int type, int deviceId, int source, int keyCode, int action) {
        GamepadKeyEvent ev = new GamepadKeyEvent();
        ev.mCmdType = type;
        ev.mDeviceId = deviceId;
        ev.mSource = source;
        ev.mKeyCode = keyCode;
        ev.mAction = action;
        return ev;
    }

    /** Null when no axis changed. */
    public static synchronized GamepadMotionEvent getMotionEvent(MotionEvent motionEvent, int eventType, int deviceId) {
        float[] last = lastValues.get(deviceId);
        if (last == null) {
            last = new float[ANDROID_AXES.length];
            lastValues.put(deviceId, last);
        }
        GamepadMotionEvent ev = new GamepadMotionEvent();
        ev.mCmdType = eventType;
        ev.mDeviceId = deviceId;
        ev.mSource = motionEvent.getSource();
        int n = 0;
        for (int i = 0; i < ANDROID_AXES.length; i++) {
            float value = motionEvent.getAxisValue(ANDROID_AXES[i]);
            if (value != last[i]) {
                last[i] = value;
                ev.mAxisTypes[n] = i;
                ev.mAxisValues[n] = value;
                n++;
            }
        }
        return n == 0 ? null : ev;
    }

    public static synchronized void clearJoyStickMotionState(int deviceId) {
        lastValues.remove(deviceId);
    }
}
