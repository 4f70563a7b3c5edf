/*
 * Virtual layout with three scene ids: scenes 0 and 2 show an empty layout and scene 1 shows a
 * keyboard tip layout. On init it turns off the second pointer and picks the touch type from the
 * scene current at that moment.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class CubeVirtualLayout extends StartVirtualLayout {

    /**
     * Scene 0 stays mapped to the empty layout so that id still resolves to a view.
     */
    @Deprecated private final int SCENE_GAME_PROCESS_DEPRECATED = 0;
    private final int SCENE_CUBE_PROCESS = 1;
    private final int SCENE_GAME_PROCESS = 2;

    public CubeVirtualLayout(Context context) {
        super(context);
    }

    public CubeVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CubeVirtualLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int canvasRatio) {
        SparseIntArray layoutMap = new SparseIntArray();
        layoutMap.put(SCENE_GAME_PROCESS_DEPRECATED, R.layout.layout_start_virtual_empty);
        layoutMap.put(SCENE_CUBE_PROCESS, R.layout.layout_start_virtual_keyboard_tip);
        layoutMap.put(SCENE_GAME_PROCESS, R.layout.layout_start_virtual_empty);
        return layoutMap;
    }

    @Override
    public void onInit(Context context) {
        secondPointEnabled = false;
        // Scene 1 uses touch type 1 and every other scene, including 0 and 2, uses 4; this runs
        // only in onInit, and onChangeLayout does not change it.
        if (sceneId == SCENE_CUBE_PROCESS) {
            gameView.setTouchType(1);
        } else {
            gameView.setTouchType(4);
        }
    }

    @Override
    public void onUpdateExtra(String extra) {

    }

    @Override
    public void onChangeLayout(int lastSceneId, int currentSceneId) {

    }
}
