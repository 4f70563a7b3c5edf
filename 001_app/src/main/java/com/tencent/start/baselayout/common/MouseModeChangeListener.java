package com.tencent.start.baselayout.common;

/**
 * Both flags arrive together, so each call reports the full mouse state.
 */
public interface MouseModeChangeListener {
    /**
     * 鼠标模式变化回调
     *
     * @param mouseModeEnabled 是否启动鼠标模式
     * @param directCursorEnabled 是否启动跟手鼠标
     */
    void onMouseModeChange(boolean mouseModeEnabled, boolean directCursorEnabled);
}
