/*
 * A LinearLayout subclass that adds no behavior; each constructor only forwards its arguments to
 * the matching superclass constructor.
 */
package com.tencent.start.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class StartTagView extends LinearLayout {
    public StartTagView(Context context) {
        super(context);
    }

    public StartTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StartTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
