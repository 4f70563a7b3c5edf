package com.tencent.start.baselayout.common;

public interface NotchAware {
    /**
     * Top and bottom notch heights always arrive together in one call.
     */
    void onNotchChange(int topNotchHeight, int bottomNotchHeight);
}
