package com.tencent.start.uicomponent.tools;

/**
 * 加载虚拟按键 VL 背景区结果
 */
public interface OnLoadVLBgCallback {

    /**
     * 加载结果
     *
     * @param isSuc true 成功，false 失败
     */
    void onLoadVlBgResult(boolean isSuc);
}
