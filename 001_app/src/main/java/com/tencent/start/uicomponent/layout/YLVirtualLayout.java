/*
 * Supplies a StartVirtualLayout with a two-entry map for the 600144 game, keys 1 and 2.
 * Orientation is ignored, the default ratio comes from the base class, and the init, extra-data
 * and layout-change hooks are empty.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class YLVirtualLayout extends StartVirtualLayout {
    public YLVirtualLayout(Context context) {
        super(context);
    }

    public YLVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YLVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int orientation) {
        // Built fresh on each call and identical for every orientation. Key 0 finds nothing here,
        // because the keys start at 1.
        SparseIntArray mapping = new SparseIntArray();
        mapping.put(1, R.layout.layout_start_game_600144_scene_1);
        mapping.put(2, R.layout.layout_start_game_600144_scene_2);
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
