package com.tencent.start.baselayout.common;

public interface NotchAware {
    /**
     * The display rotation and the notch height always arrive together in one call.
     */
    void onNotchChange(int rotation, int notchHeight);
}
