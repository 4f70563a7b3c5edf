/*
 * Supplies a StartVirtualLayout with a single-entry map for the 200183 game, key 0 pointing at
 * scene_0. Orientation is ignored, the default ratio comes from the base class, and the init,
 * extra-data and layout-change hooks are empty.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class ZZZVirtualLayout extends StartVirtualLayout {
    public ZZZVirtualLayout(Context context) {
        super(context);
    }

    public ZZZVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZZZVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int orientation) {
        // Same single entry for every orientation; a lookup of any key other than 0 misses.
        SparseIntArray mapping = new SparseIntArray();
        mapping.put(0, R.layout.layout_start_game_200183_scene_0);
        return mapping;
    }

    @Override
    public void onInit(Context context) {

    }

    @Override
    public void onUpdateExtra(String extra) {

    }

    @Override
    public void onChangeLayout(int orientation, int renderMode) {

    }
}
