/*
 * Virtual layout with a single empty scene, id 0, and its own cradle layout inflated from a
 * resource; the init, extra and scene-change hooks do nothing, so input handling comes from
 * StartVirtualLayout.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;
import com.tencent.start.uicomponent.edit.StartCradleLayout;

/**
 * 场景编号：0 空白页
 */

public class CloudDesktopVirtualLayout extends StartVirtualLayout {

    public CloudDesktopVirtualLayout(Context context) {
        super(context);
    }

    public CloudDesktopVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CloudDesktopVirtualLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public StartCradleLayout getCradleLayout(Context context) {
        // Inflates with no parent, so no container layout params apply; the cast requires the
        // resource's root view to be a StartCradleLayout, otherwise it throws ClassCastException.
        return (StartCradleLayout) LayoutInflater.from(context).inflate(R.layout.layout_start_cradle_980000, null);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int canvasRatio) {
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
