package com.tencent.start.uicomponent.common;

/**
 * Receives notch changes as separate horizontal and vertical integer factors.
 */
public interface NotchAware {
    /**
     * 通知槽位变化
     * 
     * @param factorX
     * @param factorY 
     */
    void onNotchChange(final int factorX, final int factorY);
}
