/*
 * Sets up a virtual layout that clears secondPointEnabled and chooses a touch type from the
 * current scene. It maps three keys to two layout resources: the buy tip layout under key 1 and
 * the empty layout under keys 0 and 2.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class WeGameVirtualLayout extends StartVirtualLayout {

    @Deprecated
    private final int SCENE_GAME_PROCESS_DEPRECATED = 0;
    private final int SCENE_WEGAME_PROCESS = 1;
    private final int SCENE_GAME_PROCESS = 2;

    public WeGameVirtualLayout(Context context) {
        super(context);
    }

    public WeGameVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeGameVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInit(Context context) {
        this.secondPointEnabled = false;
        // Scene 1 gets touch type 1, and every other value, 0 and 2 included, gets touch type 4.
        if (sceneId == SCENE_WEGAME_PROCESS) {
            gameView.setTouchType(1);
        } else {
            gameView.setTouchType(4);
        }
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int sceneId) {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(SCENE_GAME_PROCESS_DEPRECATED, R.layout.layout_start_virtual_empty);
        sparseIntArray.put(SCENE_WEGAME_PROCESS, R.layout.layout_start_virtual_buy_tip);
        sparseIntArray.put(SCENE_GAME_PROCESS, R.layout.layout_start_virtual_empty);
        return sparseIntArray;
    }

    @Override
    public void onChangeLayout(int sceneId, int lastSceneId) {

    }

    @Override
    public void onUpdateExtra(String extras) {

    }

}
