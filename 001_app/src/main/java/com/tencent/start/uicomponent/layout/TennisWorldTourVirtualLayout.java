/*
 * Sets up a virtual layout with a single layout resource under key 0 and clears secondPointEnabled
 * on init; its layout-change and extras hooks do nothing.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class TennisWorldTourVirtualLayout extends StartVirtualLayout {

    public TennisWorldTourVirtualLayout(Context context) {
        super(context);
    }

    public TennisWorldTourVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TennisWorldTourVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInit(Context context) {
        // Set on every onInit call whatever the current scene is.
        this.secondPointEnabled = false;
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int sceneId) {
        // Only key 0 is mapped, whatever scene value is passed in, so any other key has no layout
        // here.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(0, R.layout.layout_start_game_200061_scene_0);
        return sparseIntArray;
    }

    @Override
    public void onChangeLayout(int sceneId, int lastSceneId) {
    }

    @Override
    public void onUpdateExtra(String extras) {

    }
}
