package com.tencent.start.uicomponent.common;

/**
 * Receives manual scene changes for an element as scene code plus value.
 */
public interface ManualSceneAware {
    /**
     * Notify manual scene changed.
     */
    void onManualSceneNotify(int elementId, int scene, String value);
}
