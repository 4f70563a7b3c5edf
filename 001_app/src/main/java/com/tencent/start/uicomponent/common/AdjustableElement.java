/*
 * Contract for an element that accepts a single float factor through setFactor.
 */
package com.tencent.start.uicomponent.common;

public interface AdjustableElement {
    void setFactor(final float factor);
}
