/*
 * Virtual layout with one scene, id 0, mapped to the shared empty layout whatever the canvasRatio;
 * the init, extra and scene-change hooks are empty, so touch and key input go to
 * StartVirtualLayout's handling.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

/**
 * 场景编号：0 空白页
 */

public class ZennoRioVirtualLayout extends StartVirtualLayout {

    public ZennoRioVirtualLayout(Context context) {
        super(context);
    }

    public ZennoRioVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZennoRioVirtualLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int canvasRatio) {
        // A new map is built on each call; adding a scene means adding a put here with its layout
        // resource.
        SparseIntArray layoutMap = new SparseIntArray();
        layoutMap.put(0, R.layout.layout_start_virtual_empty);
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
