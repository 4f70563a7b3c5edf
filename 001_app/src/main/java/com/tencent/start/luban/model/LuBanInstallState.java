/*
 * Enumerates the outcomes of installing a plugin, from success or an earlier install to failures
 * in dex, native library, MD5 file or size checks; ResInstallResult carries one of them.
 */
package com.tencent.start.luban.model;

/**
 * 安装状态枚举
 */
public enum LuBanInstallState {
    // 安装成功
    State_Success,
    // 已经安装过
    State_Has_Install,
    // Dex失败
    State_Dex_Fail,
    // So失败
    State_So_Fail,
    // MD5文件创建失败
    State_Create_MD5_File,
    // Plugin没有大小
    State_No_Size,
    // Create Plugin MD5 Exception
    State_Create_MD5_EXCEP,
    // File invalid
    State_FILE_INVALID;

    /**
     * Returns a new array on each call, holding every constant in declaration order, so a caller
     * may change it without affecting other callers.
     */
    public static LuBanInstallState[] getAllStates() {
        return new LuBanInstallState[]{
                State_Success,
                State_Has_Install,
                State_Dex_Fail,
                State_So_Fail,
                State_Create_MD5_File,
                State_No_Size,
                State_Create_MD5_EXCEP,
                State_FILE_INVALID
        };
    }
}
