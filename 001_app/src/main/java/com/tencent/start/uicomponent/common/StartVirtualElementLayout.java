/*
 * A RelativeLayout that pads its left and right sides by the notch size passed to onNotchChange,
 * unless the layoutIgnoreNotchChange attribute switched that off at inflation.
 */
package com.tencent.start.uicomponent.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.start.baselayout.common.NotchAware;

/**
 * 布局容器（根据刘海调整内边距）
 */
public class StartVirtualElementLayout extends RelativeLayout implements NotchAware {
    /**
     * False in each constructor before init, so without the attribute the layout follows notch
     * changes.
     */
    private boolean ignoreNotchChange;

    public StartVirtualElementLayout(Context context) {
        super(context);

        ignoreNotchChange = false;

        init(context, null, 0);
    }

    public StartVirtualElementLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        ignoreNotchChange = false;

        init(context, attrs, 0);
    }

    public StartVirtualElementLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        ignoreNotchChange = false;

        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, com.tencent.start.layout.R.styleable.StartVirtualElementLayout, defStyle, 0);

        if (a.hasValue(com.tencent.start.layout.R.styleable.StartVirtualElementLayout_layoutIgnoreNotchChange)) {
            ignoreNotchChange = a.getBoolean(
                    com.tencent.start.layout.R.styleable.StartVirtualElementLayout_layoutIgnoreNotchChange, ignoreNotchChange);
        }

        // Must come after the last read from the TypedArray, since recycling returns it for reuse.
        a.recycle();
    }

    @Override
    public void onNotchChange(int rotation, int size) {
        // The rotation is ignored. Both left and right get the same padding, e.g. size 80 pads 80 on
        // each side.
        if (!ignoreNotchChange) {
            // Top and bottom padding are set to zero on each applied change, replacing any
            // vertical padding set before.
            setPadding(size, 0, size, 0);
        }
    }
}
