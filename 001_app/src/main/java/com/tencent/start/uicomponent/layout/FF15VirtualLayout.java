/*
 * Virtual layout with one scene, id 0, showing a single game-specific layout for any canvasRatio;
 * on init it turns off the second pointer, and the extra and scene-change hooks do nothing.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class FF15VirtualLayout extends StartVirtualLayout {

    public FF15VirtualLayout(Context context) {
        super(context);
    }

    public FF15VirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FF15VirtualLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int canvasRatio) {
        SparseIntArray layoutMap = new SparseIntArray();
        layoutMap.put(0, R.layout.layout_start_game_200098_scene_0);
        return layoutMap;
    }

    @Override
    public void onInit(Context context) {
        // Cleared on every init, so the second pointer stays off whichever scene comes first.
        secondPointEnabled = false;
    }

    @Override
    public void onUpdateExtra(String extra) {

    }

    @Override
    public void onChangeLayout(int lastSceneId, int currentSceneId) {

    }
}
