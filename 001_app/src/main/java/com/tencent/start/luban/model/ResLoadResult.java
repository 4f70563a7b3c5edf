/*
 * Pairs a load state with an optional message; both fields are public and mutable, and the message
 * stays null when the one-argument constructor is used.
 */
package com.tencent.start.luban.model;

/**
 * 加载结果实体类
 */
public class ResLoadResult {
    // 状态
    public LuBanLoadState state;
    // 返回的消息
    public String message;

    public ResLoadResult(LuBanLoadState state) {
        this.state = state;
    }

    public ResLoadResult(LuBanLoadState state, String message) {
        this.state = state;
        this.message = message;
    }
}
