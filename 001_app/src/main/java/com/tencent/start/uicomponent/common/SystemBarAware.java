package com.tencent.start.uicomponent.common;

/**
 * flags is a bit set, so test each bit on its own rather than comparing the whole value.
 */
public interface SystemBarAware {
    /**
     * 通知系统标题栏的变化
     * 
     * @param flags bit 0 表示有状态栏 //关注此项
     *              bit 1 表示有导航栏
     * @param barTop
     * @param barBottom
     */
    void onSystemBarChange(final int flags, final int barTop, final int barBottom);
}
