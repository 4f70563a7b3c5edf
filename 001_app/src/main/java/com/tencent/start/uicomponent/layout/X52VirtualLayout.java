/*
 * Supplies a StartVirtualLayout with the table from integer keys to layout resources for the
 * 200001 game, in three families chosen by orientation. Orientation -1 and 0 select the narrow
 * family, 1 selects an unsuffixed set and 2 selects the wide family. Each family holds the same
 * twenty-one keys, 1 to 19 plus 22 and 23, so a scene present in one orientation is present in all
 * three. It returns a fixed render ratio for every orientation. It does not override
 * getWideThreshold, so the base class's value applies. Its init hook only logs, and the extra-data
 * and layout-change hooks do nothing.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

/**
 * Final, and holds no state beyond constants; its outputs depend only on the arguments and the
 * inherited sceneId.
 */
public final class X52VirtualLayout extends StartVirtualLayout {

    private static final String TAG = "X52VirtualLayout";

    /**
     * Equal to 8/5 and returned by getDefaultRatio whatever orientation is passed in.
     */
    private static final float RENDER_SCALE = 1.6F;

    public X52VirtualLayout(Context context) {
        super(context);
    }

    public X52VirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X52VirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInit(Context context) {
        // Logs the sceneId inherited from StartVirtualLayout; no state is initialised here.
        StartLog.i(TAG, "onInit sceneId: " + sceneId);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int orientation) {
        // Built anew on each call and filled from only one orientation branch.
        SparseIntArray layoutIdMap = new SparseIntArray();

        // Unlike X51VirtualLayout, orientation 1 has its own family instead of sharing the narrow
        // one. Any value outside -1 to 2 matches no case and yields an empty map, so every key
        // lookup then misses.
        switch (orientation) {
            case -1:
            case 0:
                layoutIdMap.put(1, R.layout.layout_start_game_200001_scene_01_narrow);
                layoutIdMap.put(2, R.layout.layout_start_game_200001_scene_02_narrow);
                layoutIdMap.put(3, R.layout.layout_start_game_200001_scene_03_narrow);
                layoutIdMap.put(4, R.layout.layout_start_game_200001_scene_04_narrow);
                layoutIdMap.put(5, R.layout.layout_start_game_200001_scene_05_narrow);
                layoutIdMap.put(6, R.layout.layout_start_game_200001_scene_06_narrow);
                layoutIdMap.put(7, R.layout.layout_start_game_200001_scene_07_narrow);
                layoutIdMap.put(8, R.layout.layout_start_game_200001_scene_08_narrow);
                layoutIdMap.put(9, R.layout.layout_start_game_200001_scene_09_narrow);
                layoutIdMap.put(10, R.layout.layout_start_game_200001_scene_10_narrow);
                layoutIdMap.put(11, R.layout.layout_start_game_200001_scene_11_narrow);
                layoutIdMap.put(12, R.layout.layout_start_game_200001_scene_12_narrow);
                layoutIdMap.put(13, R.layout.layout_start_game_200001_scene_13_narrow);
                layoutIdMap.put(14, R.layout.layout_start_game_200001_scene_14_narrow);
                layoutIdMap.put(15, R.layout.layout_start_game_200001_scene_15_narrow);
                layoutIdMap.put(16, R.layout.layout_start_game_200001_scene_16_narrow);
                layoutIdMap.put(17, R.layout.layout_start_game_200001_scene_17_narrow);
                layoutIdMap.put(18, R.layout.layout_start_game_200001_scene_18_narrow);
                layoutIdMap.put(19, R.layout.layout_start_game_200001_scene_19_narrow);
                // Keys 20 and 21 are absent, so SparseIntArray.get for either returns 0, its
                // default, rather than a layout id. The same gap exists in the other two branches.
                layoutIdMap.put(22, R.layout.layout_start_game_200001_scene_22_narrow);
                layoutIdMap.put(23, R.layout.layout_start_game_200001_scene_23_narrow);
                break;

            case 1:
                // Resource names here carry no narrow or wide suffix. Keys still equal the scene
                // number in each name; for example, key 7 maps to scene_07.
                layoutIdMap.put(1, R.layout.layout_start_game_200001_scene_01);
                layoutIdMap.put(2, R.layout.layout_start_game_200001_scene_02);
                layoutIdMap.put(3, R.layout.layout_start_game_200001_scene_03);
                layoutIdMap.put(4, R.layout.layout_start_game_200001_scene_04);
                layoutIdMap.put(5, R.layout.layout_start_game_200001_scene_05);
                layoutIdMap.put(6, R.layout.layout_start_game_200001_scene_06);
                layoutIdMap.put(7, R.layout.layout_start_game_200001_scene_07);
                layoutIdMap.put(8, R.layout.layout_start_game_200001_scene_08);
                layoutIdMap.put(9, R.layout.layout_start_game_200001_scene_09);
                layoutIdMap.put(10, R.layout.layout_start_game_200001_scene_10);
                layoutIdMap.put(11, R.layout.layout_start_game_200001_scene_11);
                layoutIdMap.put(12, R.layout.layout_start_game_200001_scene_12);
                layoutIdMap.put(13, R.layout.layout_start_game_200001_scene_13);
                layoutIdMap.put(14, R.layout.layout_start_game_200001_scene_14);
                layoutIdMap.put(15, R.layout.layout_start_game_200001_scene_15);
                layoutIdMap.put(16, R.layout.layout_start_game_200001_scene_16);
                layoutIdMap.put(17, R.layout.layout_start_game_200001_scene_17);
                layoutIdMap.put(18, R.layout.layout_start_game_200001_scene_18);
                layoutIdMap.put(19, R.layout.layout_start_game_200001_scene_19);
                layoutIdMap.put(22, R.layout.layout_start_game_200001_scene_22);
                layoutIdMap.put(23, R.layout.layout_start_game_200001_scene_23);
                break;

            case 2:
                // Same key set as the other branches, so switching between orientation 1 and 2
                // keeps every key resolvable.
                layoutIdMap.put(1, R.layout.layout_start_game_200001_scene_01_wide);
                layoutIdMap.put(2, R.layout.layout_start_game_200001_scene_02_wide);
                layoutIdMap.put(3, R.layout.layout_start_game_200001_scene_03_wide);
                layoutIdMap.put(4, R.layout.layout_start_game_200001_scene_04_wide);
                layoutIdMap.put(5, R.layout.layout_start_game_200001_scene_05_wide);
                layoutIdMap.put(6, R.layout.layout_start_game_200001_scene_06_wide);
                layoutIdMap.put(7, R.layout.layout_start_game_200001_scene_07_wide);
                layoutIdMap.put(8, R.layout.layout_start_game_200001_scene_08_wide);
                layoutIdMap.put(9, R.layout.layout_start_game_200001_scene_09_wide);
                layoutIdMap.put(10, R.layout.layout_start_game_200001_scene_10_wide);
                layoutIdMap.put(11, R.layout.layout_start_game_200001_scene_11_wide);
                layoutIdMap.put(12, R.layout.layout_start_game_200001_scene_12_wide);
                layoutIdMap.put(13, R.layout.layout_start_game_200001_scene_13_wide);
                layoutIdMap.put(14, R.layout.layout_start_game_200001_scene_14_wide);
                layoutIdMap.put(15, R.layout.layout_start_game_200001_scene_15_wide);
                layoutIdMap.put(16, R.layout.layout_start_game_200001_scene_16_wide);
                layoutIdMap.put(17, R.layout.layout_start_game_200001_scene_17_wide);
                layoutIdMap.put(18, R.layout.layout_start_game_200001_scene_18_wide);
                layoutIdMap.put(19, R.layout.layout_start_game_200001_scene_19_wide);
                layoutIdMap.put(22, R.layout.layout_start_game_200001_scene_22_wide);
                layoutIdMap.put(23, R.layout.layout_start_game_200001_scene_23_wide);
                break;
        }

        // The map is handed to the caller as is; this class keeps no reference to it.
        return layoutIdMap;
    }

    @Override
    public void onUpdateExtra(String extra) {
        // Nothing to do
    }

    @Override
    public float getDefaultRatio(int orientation) {
        // One ratio for all orientations: a call with orientation 0, 1 or 2 returns 1.6 alike.
        return RENDER_SCALE;
    }

    @Override
    public void onChangeLayout(int orientation, int renderMode) {
        // nothing to do
    }
}
