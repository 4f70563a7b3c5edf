package com.tencent.start.sdk.listener;

/**
 * autoHang reports whether going to the background puts the game into auto-hang.
 */
public interface CGGameRecoverStatusListener {
    /**
     * 请求游戏恢复控制权状态成功
     *
     * @param autoHang 是否退到后台自动挂机
     */
    void onSuccess(boolean autoHang);

    /**
     * 请求游戏恢复控制权状态失败
     *
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError    该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
