package com.tencent.gamematrix.gmcg.api;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.api.model.GmCgAllocateDeviceInfo;

/**
 * 智能调度进度监听
 * 线程安全性：否
 */
public interface GmCgPlayAllocatorListener {

    /**
     * 设备调度进度更新回调
     *
     * @param allocateDeviceState 设备调度状态
     * @param firstUpdate         只有第一次回调，才为true
     * @param updateInfo          申请设备信息更新，参见 {@link GmCgAllocateDeviceInfo}
     */
    @MainThread
    default void onGmCgAllocatorUpdate(int allocateDeviceState, boolean firstUpdate, GmCgAllocateDeviceInfo updateInfo) {
    }

    /**
     * 智能设备调度错误的回调
     *
     * @param error 申请设备错误信息
     */
    @MainThread
    void onGmCgAllocatorError(@NonNull GmCgError error);

}
