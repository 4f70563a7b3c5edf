/*
 * Supplies a StartVirtualLayout with the table from integer keys to layout resources for the
 * 200002 game. Orientation values -1, 0 and 1 select the narrow family and 2 selects the wide
 * family. The class also overrides the render ratio and the wide threshold that it returns to the
 * base class. Its init hook only logs, and the extra-data and layout-change hooks do nothing.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

/**
 * Final, and its only fields are constants, so its results depend only on the arguments and the
 * inherited sceneId.
 */
public final class X51VirtualLayout extends StartVirtualLayout {

    private static final String TAG = "X51VirtualLayout";

    /**
     * The float nearest 4/3, returned by getDefaultRatio for every orientation.
     */
    private static final float RENDER_SCALE = 1.3333334F;

    /**
     * Returned by getWideThreshold, which replaces the value the base class would otherwise
     * supply.
     */
    private static final float WIDE_THRESHOLD = 0.09F;

    public X51VirtualLayout(Context context) {
        super(context);
    }

    public X51VirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X51VirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInit(Context context) {
        // Only logs the sceneId field inherited from StartVirtualLayout; no state is set up here.
        StartLog.i(TAG, "onInit sceneId: " + sceneId);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int orientation) {
        // A new map is built on each call, so every call returns its own instance and this class
        // keeps no reference to it.
        SparseIntArray layoutIdMap = new SparseIntArray();

        // An orientation outside -1 to 2 matches no case and returns an empty map.
        switch (orientation) {
            case -1:
            case 0:
            case 1:
                // Keys 1 to 11 equal the scene number in each resource name. The wide branch uses
                // the same keys, so a key resolves in both families.
                layoutIdMap.put(1, R.layout.layout_start_game_200002_scene_01_narrow);
                layoutIdMap.put(2, R.layout.layout_start_game_200002_scene_02_narrow);
                layoutIdMap.put(3, R.layout.layout_start_game_200002_scene_03_narrow);
                layoutIdMap.put(4, R.layout.layout_start_game_200002_scene_04_narrow);
                layoutIdMap.put(5, R.layout.layout_start_game_200002_scene_05_narrow);
                layoutIdMap.put(6, R.layout.layout_start_game_200002_scene_06_narrow);
                layoutIdMap.put(7, R.layout.layout_start_game_200002_scene_07_narrow);
                layoutIdMap.put(8, R.layout.layout_start_game_200002_scene_08_narrow);
                layoutIdMap.put(9, R.layout.layout_start_game_200002_scene_09_narrow);
                layoutIdMap.put(10, R.layout.layout_start_game_200002_scene_10_narrow);
                layoutIdMap.put(11, R.layout.layout_start_game_200002_scene_11_narrow);
                break;

            case 2:
                layoutIdMap.put(1, R.layout.layout_start_game_200002_scene_01_wide);
                layoutIdMap.put(2, R.layout.layout_start_game_200002_scene_02_wide);
                layoutIdMap.put(3, R.layout.layout_start_game_200002_scene_03_wide);
                layoutIdMap.put(4, R.layout.layout_start_game_200002_scene_04_wide);
                layoutIdMap.put(5, R.layout.layout_start_game_200002_scene_05_wide);
                layoutIdMap.put(6, R.layout.layout_start_game_200002_scene_06_wide);
                layoutIdMap.put(7, R.layout.layout_start_game_200002_scene_07_wide);
                layoutIdMap.put(8, R.layout.layout_start_game_200002_scene_08_wide);
                layoutIdMap.put(9, R.layout.layout_start_game_200002_scene_09_wide);
                layoutIdMap.put(10, R.layout.layout_start_game_200002_scene_10_wide);
                layoutIdMap.put(11, R.layout.layout_start_game_200002_scene_11_wide);
                break;
        }

        return layoutIdMap;
    }

    @Override
    public void onUpdateExtra(String extra) {
    }

    @Override
    public float getWideThreshold() {
        return WIDE_THRESHOLD;
    }

    @Override
    public float getDefaultRatio(int orientation) {
        // The orientation argument is ignored, so narrow and wide cases get the same ratio.
        return RENDER_SCALE;
    }

    @Override
    public void onChangeLayout(int orientation, int renderMode) {
        // nothing to do
    }
}
