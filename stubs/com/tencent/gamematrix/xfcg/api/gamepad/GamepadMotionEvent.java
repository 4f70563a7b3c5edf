// Stand-in for the cloud-game SDK's gamepad motion event: up to eight axes (left stick x/y, right stick x/y, triggers, hat x/y, types 0 to 7), -1 marking an axis not reported.
package com.tencent.gamematrix.xfcg.api.gamepad;

import java.util.Arrays;

public class GamepadMotionEvent {
    public static final int AXIS_COUNT = 8;
    public final int[] defaultAxisTypes = {0, 1, 2, 3, 4, 5, 6, 7};
    public int mDataLength = 118;
    public int mCmdType = 2;
    public int mDeviceId;
    public int mSource;
    public final int[] mAxisTypes = new int[AXIS_COUNT];
    public final float[] mAxisValues = new float[AXIS_COUNT];

    public GamepadMotionEvent() {
        Arrays.fill(mAxisTypes, -1);
    }

    /** The given axes, in the order given. */
    public GamepadMotionEvent processVirtualMotionEvent(int[] axisTypes, float[] axisValues) {
        Arrays.fill(mAxisTypes, -1);
        Arrays.fill(mAxisValues, 0);
        for (int i = 0; i < Math.min(AXIS_COUNT, Math.min(axisTypes.length, axisValues.length)); i++) {
            mAxisTypes[i] = axisTypes[i];
            mAxisValues[i] = axisValues[i];
        }
        return this;
    }

    /** Both sticks of a virtual gamepad. */
    public GamepadMotionEvent processVirtualMotionEvent(float x, float y, float z, float rz, int deviceId, int source) {
        mDeviceId = deviceId;
        mSource = source;
        return processVirtualMotionEvent(new int[]{0, 1, 2, 3}, new float[]{x, y, z, rz});
    }
}
