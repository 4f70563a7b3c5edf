/*
 * Sets up a virtual layout that clears secondPointEnabled, picks a touch type from the current
 * scene and maps four keys to layout resources, with the generic gamepad layout at keys 0 and 3.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class WarFrameVirtualLayout extends StartVirtualLayout {

    public WarFrameVirtualLayout(Context context) {
        super(context);
    }

    public WarFrameVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WarFrameVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInit(Context context) {
        this.secondPointEnabled = false;
        // Runs only with a game view present. Scene 1 selects touch type 1 and every other scene
        // selects 0, where WarFrameMobileVirtualLayout uses 4.
        if (gameView != null) {
            if (sceneId == 1) {
                gameView.setTouchType(1);
            } else {
                gameView.setTouchType(0);
            }
        }
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int sceneId) {
        SparseIntArray sparseIntArray = new SparseIntArray();
        // Keys 1 and 2 share their resources with WarFrameMobileVirtualLayout; only the outer keys
        // 0 and 3 differ, using the gamepad layout here instead of the empty one.
        sparseIntArray.put(0, R.layout.layout_start_virtual_gamepad);
        sparseIntArray.put(1, R.layout.layout_start_game_400000_scene_1);
        sparseIntArray.put(2, R.layout.layout_start_game_400000_scene_2);
        sparseIntArray.put(3, R.layout.layout_start_virtual_gamepad);
        return sparseIntArray;
    }

    @Override
    public void onChangeLayout(int sceneId, int lastSceneId) {

    }

    @Override
    public void onUpdateExtra(String extras) {

    }
}
