/*
 * Immutable result a handler returns, carrying two flags: whether it took the event, and whether
 * that handling worked. The constructor is private, so the three constants below are the only
 * instances and can be compared by reference.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler;

/**
 * 处理器分发结果
 */
public class HandlerResult {

    /**
     * NOT_HANDLED is the only instance with handled set to false. No instance pairs handled=false
     * with result=true.
     */
    public static final HandlerResult NOT_HANDLED = new HandlerResult(false, false);
    public static final HandlerResult HANDLED_FAILED = new HandlerResult(true, false);
    public static final HandlerResult HANDLED_SUCCESS = new HandlerResult(true, true);

    /**
     * 是否处理过
     */
    private final boolean handled;
    /**
     * 处理结果是否成功
     */
    private final boolean result;

    private HandlerResult(boolean handled, boolean result) {
        this.handled = handled;
        this.result = result;
    }

    public boolean getResult() {
        return result;
    }

    public boolean isHandled() {
        return handled;
    }
}
