package com.tencent.start.baselayout.common;

/**
 * Status bar and bottom navigation sizes always arrive together in one call.
 */
public interface SystemBarAware {
    /**
     * 系统栏尺寸变化回调
     *
     * @param barHeightPixel 状态栏高度
     * @param bottomNavBarHeightPixel 底部导航栏高度
     * @param navUseVisibleSize 导航栏类型
     */
    void onSystemBarChange(int barHeightPixel, int bottomNavBarHeightPixel, int navUseVisibleSize);
}
