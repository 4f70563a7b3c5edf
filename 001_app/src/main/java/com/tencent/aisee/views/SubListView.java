package com.tencent.aisee.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list as tall as all its rows, inside the scrolling form. */
public class SubListView extends ListView {

    public SubListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
