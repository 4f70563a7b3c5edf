package com.tencent.start.sdk.listener;

import androidx.annotation.NonNull;

/**
 * Echoes the requested light or motor state. turnType is 0 for off and 1 for on, and brightness is
 * 0–255 for both light and vibration.
 */
public interface CGGameControllerListener {
    /**
     * 请求灯光或震动成功
     *
     * @param type 马达 1 - 3
     * @param turnType 马达/灯光的开启/关闭状态，0 - 关闭 1 - 开启
     * @param brightness 灯光亮度 0 - 255 / 马达震动幅度 0 - 255
     * @param controllerInfo MacCode，ProductID，VendorID的字符串
     */
    void onSuccess(int type, int turnType, int brightness, @NonNull String controllerInfo);

    /**
     * 请求灯光或震动失败的回调
     *
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError    该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
