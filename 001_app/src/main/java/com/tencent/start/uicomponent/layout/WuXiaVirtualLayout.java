/*
 * Sets up a virtual layout that maps two layout resources under keys 0 and 1. Its init,
 * layout-change and extras hooks are empty, so everything else follows the base class.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class WuXiaVirtualLayout extends StartVirtualLayout {

    public WuXiaVirtualLayout(Context context) {
        super(context);
    }

    public WuXiaVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WuXiaVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInit(Context context) {

    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int sceneId) {
        // Returns the same two-entry map on every call; the scene argument is ignored and other
        // keys have no entry.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(0, R.layout.layout_start_game_600138_scene_0);
        sparseIntArray.put(1, R.layout.layout_start_game_600138_scene_1);
        return sparseIntArray;
    }

    @Override
    public void onChangeLayout(int sceneId, int lastSceneId) {
    }

    @Override
    public void onUpdateExtra(String extras) {

    }

}
