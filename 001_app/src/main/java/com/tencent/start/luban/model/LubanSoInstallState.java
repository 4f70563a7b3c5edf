/*
 * Two outcomes of installing a native library: success or failure.
 */
package com.tencent.start.luban.model;

public enum LubanSoInstallState {
    State_Success,
    State_SO_FAILED;

    public static LubanSoInstallState[] getAllStates() {
        // Fresh array of both constants in declaration order.
        return new LubanSoInstallState[]{
                State_Success,
                State_SO_FAILED,
        };
    }
}
