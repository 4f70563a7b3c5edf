/*
 * Enumerates the outcomes of loading a plugin, which ResLoadResult carries: one success state and
 * eleven other states covering dex, native library, resource, MD5, file and package failures among
 * others.
 */
package com.tencent.start.luban.model;

/**
 * 加载状态枚举
 */
public enum LuBanLoadState {
    // 成功装载
    State_Success,
    // Dex出错
    State_Dex_Fail,
    // So出错
    State_So_Fail,
    // Res出错
    State_Res_Fail,
    // 插件缺失
    State_No_Plugin,
    State_Fuse,
    // 强制删除
    State_FORCE_DEL,
    // 加载异常
    State_LOAD_EXCEP,
    // MD5校验异常
    State_MD5_EXCEP,
    // 文件无效
    State_FILE_INVALID,
    // 包名校验不通过
    State_PKG_INVALID,
    // ResourceLayout方案失败
    State_Res_Layout_Failed;

    public static LuBanLoadState[] getAllStates() {
        // Builds a fresh array of all twelve constants in declaration order, the same set values()
        // gives, so edits by the caller stay local.
        return new LuBanLoadState[]{
                State_Success,
                State_Dex_Fail,
                State_So_Fail,
                State_Res_Fail,
                State_No_Plugin,
                State_Fuse,
                State_FORCE_DEL,
                State_LOAD_EXCEP,
                State_MD5_EXCEP,
                State_FILE_INVALID,
                State_PKG_INVALID,
                State_Res_Layout_Failed
        };
    }
}
