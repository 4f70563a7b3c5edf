/*
 * Declares a single method taking a boolean flag for vibration.
 */
package com.tencent.start.uicomponent.common;

public interface VibrateElement {
    void enableVibrate(boolean enable);
}
