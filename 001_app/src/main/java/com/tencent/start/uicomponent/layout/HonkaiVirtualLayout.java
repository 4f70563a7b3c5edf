/*
 * Gives a virtual-control overlay two fixed scene layouts and pins its render ratio to 16:9 for
 * every game id. It also hides the touch pad in scene 0 whenever the view is zoomed to full.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

import com.tencent.start.layout.R;
import com.tencent.start.layout.R.InputViewIds;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class HonkaiVirtualLayout extends StartVirtualLayout {

    /**
     * 16/9 is about 1.778. getDefaultRatio returns it no matter which gameId is passed.
     */
    private static final float RENDER_RATIO = 16f / 9f;

    public HonkaiVirtualLayout(Context context) {
        super(context);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int keyMap) {
        SparseIntArray result = new SparseIntArray();
        // keyMap is not read, so scenes 0 and 1 always map to the same two layouts.
        result.put(0, R.layout.layout_start_game_200161_scene_0);
        result.put(1, R.layout.layout_start_game_200161_scene_1);
        return result;
    }

    public HonkaiVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HonkaiVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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

    @Override
    public float getDefaultRatio(int gameId) {
        return RENDER_RATIO;
    }

    @Override
    public boolean followRenderRatio() {
        return true;
    }

    @Override
    public void onZoomed(boolean full, boolean force) {
        // The base handling runs first. Then, only in scene 0, the touch pad is hidden when full
        // is true and shown otherwise. Other scenes leave its visibility as it was, and force is
        // not read here.
        super.onZoomed(full, force);
        if (sceneId == 0) {
            View viewTouchPad = root.findViewById(InputViewIds.touch_pad);
            if (viewTouchPad != null) {
                viewTouchPad.setVisibility(full ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }
}
