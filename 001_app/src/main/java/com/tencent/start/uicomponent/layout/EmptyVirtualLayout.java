/*
 * Virtual layout whose scene map depends on the game id: only game 200047 gets a layout for scene
 * 0, and every other game gets an empty map. Every other hook is empty.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class EmptyVirtualLayout extends StartVirtualLayout {

    public EmptyVirtualLayout(Context context) {
        super(context);
    }

    public EmptyVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyVirtualLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int canvasRatio) {
        SparseIntArray layoutMap = new SparseIntArray();
        // gameId must be set before this runs because equals is called on it; for any other id the
        // returned map has no entries.
        if (gameId.equals("200047")) {
            layoutMap.put(0, R.layout.layout_start_game_200047_scene_0);
        }
        return layoutMap;
    }

    @Override
    public void onInit(Context context) {
    }

    @Override
    public void onUpdateExtra(String extra) {

    }

    @Override
    public void onChangeLayout(int lastSceneId, int currentSceneId) {

    }
}
