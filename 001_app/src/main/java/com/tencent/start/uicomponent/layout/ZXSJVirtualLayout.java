/*
 * Supplies a StartVirtualLayout with a two-entry map for the 200602 game, keys 0 and 1 pointing at
 * the unpadded scene_0 and scene_1 layouts. Orientation is ignored, the default ratio comes from
 * the base class, and the init, extra-data and layout-change hooks are empty.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class ZXSJVirtualLayout extends StartVirtualLayout {
    public ZXSJVirtualLayout(Context context) {
        super(context);
    }

    public ZXSJVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXSJVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int orientation) {
        // Built fresh on each call and identical for every orientation; a lookup of any key above
        // 1 misses.
        SparseIntArray mapping = new SparseIntArray();
        mapping.put(0, R.layout.layout_start_game_200602_scene_0);
        mapping.put(1, R.layout.layout_start_game_200602_scene_1);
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
