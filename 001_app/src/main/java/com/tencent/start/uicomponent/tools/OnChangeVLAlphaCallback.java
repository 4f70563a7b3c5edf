package com.tencent.start.uicomponent.tools;

/**
 * 触摸透明度时的透明度区域设置
 */
public interface OnChangeVLAlphaCallback {
    /**
     * 自动设定区域 VL 的透明度
     *
     * @param alpha 透明度
     */
    void onVlViewAlphaAutoChange(float alpha);
}
