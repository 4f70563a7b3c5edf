/*
 * Provides a bare virtual layout that registers three layout resources under keys 1, 2 and 3 and
 * leaves its init, layout-change and extras hooks empty.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class TemplateVirtualLayout extends StartVirtualLayout {

    public TemplateVirtualLayout(Context context) {
        super(context);
    }

    public TemplateVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInit(Context context) {
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int sceneId) {
        // Key 0 has no entry. The map is rebuilt on each call and reads neither the context nor
        // the scene argument, so every call yields the same three entries.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(1, R.layout.layout_start_virtual_keyboard_mouse);
        sparseIntArray.put(2, R.layout.layout_start_virtual_keyboard_mouse_move);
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
