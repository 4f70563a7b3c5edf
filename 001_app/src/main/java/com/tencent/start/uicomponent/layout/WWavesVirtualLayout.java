/*
 * Sets up a virtual layout that maps one layout resource under key 0 and reports that it follows
 * the render ratio. Every other hook is left empty.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class WWavesVirtualLayout extends StartVirtualLayout {
    public WWavesVirtualLayout(Context context) {
        super(context);
    }

    public WWavesVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WWavesVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns true but does not override getDefaultRatio, so the ratio it follows is whatever the
     * base class returns.
     */
    @Override
    public boolean followRenderRatio() {
        return true;
    }

    @Override
    public void onInit(Context context) {

    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int sceneId) {
        // Rebuilt on each call; the scene argument is not read, and keys other than 0 have no
        // entry.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(0, R.layout.layout_start_game_600191_scene_0);
        return sparseIntArray;
    }

    @Override
    public void onChangeLayout(int sceneId, int lastSceneId) {

    }

    @Override
    public void onUpdateExtra(String extras) {

    }

}
