/*
 * Pairs an install state with an optional message; both fields are public and mutable, and the
 * message stays null when the one-argument constructor is used.
 */
package com.tencent.start.luban.model;

/**
 * 安装结果实体类
 */
public class ResInstallResult {
    // 状态
    public LuBanInstallState state;
    // 返回的消息
    public String message;

    public ResInstallResult(LuBanInstallState state) {
        this.state = state;
    }

    public ResInstallResult(LuBanInstallState state, String message) {
        this.state = state;
        this.message = message;
    }
}
