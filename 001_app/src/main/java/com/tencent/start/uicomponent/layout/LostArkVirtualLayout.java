/*
 * Sets up a virtual-control overlay with four fixed scene layouts and no game-specific input
 * handling. The init, extra-data and layout-change hooks are empty, so all other behavior comes
 * from the base class.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class LostArkVirtualLayout extends StartVirtualLayout {

    public LostArkVirtualLayout(Context context) {
        super(context);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int keyMap) {
        // Scenes 0 to 3 are mapped for every keyMap value, since keyMap is not read.
        SparseIntArray result = new SparseIntArray();
        result.put(0, R.layout.layout_start_game_400159_scene_0);
        result.put(1, R.layout.layout_start_game_400159_scene_1);
        result.put(2, R.layout.layout_start_game_400159_scene_2);
        result.put(3, R.layout.layout_start_game_400159_scene_3);
        return result;
    }

    public LostArkVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LostArkVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInit(Context context) {
    }

    @Override
    public void onUpdateExtra(String extra) {

    }

    @Override
    public void onChangeLayout(int sceneId, int keyMap) {

    }
}
