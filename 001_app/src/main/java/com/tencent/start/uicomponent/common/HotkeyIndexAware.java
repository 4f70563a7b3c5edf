package com.tencent.start.uicomponent.common;

/**
 * Implemented by elements that must react when the hotkey index changes.
 */
public interface HotkeyIndexAware {
    /**
     * Notify hotkey index initialized or updated.
     */
    void onHotkeyIndexUpdated();
}
