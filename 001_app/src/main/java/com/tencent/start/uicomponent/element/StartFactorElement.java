/*
 * Plain View that stores one adjustment factor for the AdjustableElement interface: setFactor
 * keeps the value and getFactor returns it, with no effect on drawing or layout.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.start.baselayout.common.AdjustableElement;

public class StartFactorElement extends View implements AdjustableElement {

    /**
     * Starts at 0 and is stored as given, not clamped, even though the minimum and maximum below
     * are both 0.
     */
    private float factor;

    public StartFactorElement(Context context) {
        super(context);
    }

    public StartFactorElement(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StartFactorElement(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setFactor(float factor) {
        this.factor = factor;
    }

    @Override
    public float getFactor() {
        return factor;
    }

    @Override
    public float getMinFactor() {
        return 0;
    }

    @Override
    public float getMaxFactor() {
        return 0;
    }

    @Override
    public String factorDescription() {
        return "";
    }
}
