/*
 * Outcomes of loading a native library, separating plain failure from a missing host version and a
 * timeout while reading version information.
 */
package com.tencent.start.luban.model;

public enum LubanSoLoadState {
    // 加载成功
    State_Success,
    // 加载失败
    State_SO_FAILED,
    // 没有宿主版本
    State_NO_HOST_VERSOIN,
    // 加载 Version 信息超时
    State_TIMEOUT_VERSOIN;

    public static LubanSoLoadState[] getAllStates() {
        return new LubanSoLoadState[]{
                State_Success,
                State_SO_FAILED,
                State_NO_HOST_VERSOIN,
                State_TIMEOUT_VERSOIN
        };
    }
}
