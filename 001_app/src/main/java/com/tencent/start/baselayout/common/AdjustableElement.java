/*
 * Element exposing an adjustable float factor, its bounds and a text description.
 */
package com.tencent.start.baselayout.common;

public interface AdjustableElement {
    float getFactor();

    void setFactor(float factor);

    float getMinFactor();

    float getMaxFactor();

    String factorDescription();
}
