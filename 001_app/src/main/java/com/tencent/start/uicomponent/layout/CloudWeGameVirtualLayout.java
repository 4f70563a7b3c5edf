/*
 * Virtual layout with one scene, id 0, mapped to a fixed layout resource whatever the canvasRatio;
 * the init, extra and scene-change hooks are empty, so all input handling comes from
 * StartVirtualLayout.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

/**
 * 封装wegame、员工福利游戏前的页面
 */
public class CloudWeGameVirtualLayout extends StartVirtualLayout {

    public CloudWeGameVirtualLayout(Context context) {
        super(context);
    }

    public CloudWeGameVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CloudWeGameVirtualLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int canvasRatio) {
        // A fresh map is built on each call, so a caller may keep or change it without affecting
        // later calls.
        SparseIntArray layoutMap = new SparseIntArray();
        layoutMap.put(0, R.layout.layout_start_game_400171_scene_0);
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
