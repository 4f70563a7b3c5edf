/*
 * Gives the shared virtual-input layout two scene layouts, indexes 0 and 1, chosen regardless of
 * mode. It leaves the init, extra-update and layout-change hooks empty and answers true to
 * followRenderRatio.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class NikkiVirtualLayout extends StartVirtualLayout {
    public NikkiVirtualLayout(Context context) {
        super(context);
    }

    public NikkiVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NikkiVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int mode) {
        SparseIntArray mLayoutIdMap = new SparseIntArray();
        mLayoutIdMap.put(0, R.layout.layout_start_game_200201_scene_0);
        mLayoutIdMap.put(1, R.layout.layout_start_game_200201_scene_1);
        return mLayoutIdMap;
    }

    @Override
    public void onInit(Context context) {

    }

    @Override
    public void onUpdateExtra(String extra) {

    }

    @Override
    public void onChangeLayout(int sceneId, int mode) {

    }

    @Override
    public boolean followRenderRatio() {
        // The answer is fixed at true, independent of scene and mode, so switching between the two
        // layouts never changes it.
        return true;
    }

}
