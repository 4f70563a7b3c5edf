/*
 * Sets up a virtual layout with three layout resources under keys 0 to 2 and clears
 * secondPointEnabled on init. It also expands one custom key code into combined gamepad input: the
 * base handler runs first, then code 999 becomes trigger and button calls chosen by the view that
 * sent it.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class WukongVirtualLayout extends StartVirtualLayout {

    public WukongVirtualLayout(Context context) {
        super(context);
    }

    public WukongVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WukongVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInit(Context context) {
        this.secondPointEnabled = false;
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int sceneId) {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(0, R.layout.layout_start_game_400186_scene_0);
        sparseIntArray.put(1, R.layout.layout_start_game_400186_scene_1);
        sparseIntArray.put(2, R.layout.layout_start_game_400186_scene_2);
        return sparseIntArray;
    }

    @Override
    public void onChangeLayout(int sceneId, int lastSceneId) {
    }

    @Override
    public void onUpdateExtra(String extras) {

    }

    /**
     * Any key code other than 999 gets only the base handling.
     */
    @Override
    public void onVirtualCustomKey(int viewId, int keyCode, boolean pressed) {
        super.onVirtualCustomKey(viewId, keyCode, pressed);
        switch (keyCode) {
            // combined trigger/stick buttons
            case 999: {
                // Each combo sends all its parts with the same state: a press sends 1.0 to each
                // trigger and true to the button, and a release sends 0.0 and false. Both rt_lt
                // and lt_rt fire triggers 18 and 19, rt_ls pairs trigger 19 with button 8, and
                // lt_rs pairs trigger 18 with button 9. Any other view does nothing.
                if (viewId == R.InputViewIds.button_rt_lt || viewId == R.InputViewIds.button_lt_rt) {
                    onVirtualGamepadTrigger(18, pressed ? 1.0f : 0.f);
                    onVirtualGamepadTrigger(19, pressed ? 1.0f : 0.f);
                } else if (viewId == R.InputViewIds.button_rt_ls) {
                    onVirtualGamepadTrigger(19, pressed ? 1.0f : 0.f);
                    onVirtualGamepadButton(8, pressed);
                } else if (viewId == R.InputViewIds.button_lt_rs) {
                    onVirtualGamepadTrigger(18, pressed ? 1.0f : 0.f);
                    onVirtualGamepadButton(9, pressed);
                }
                break;
            }
        }
    }
}
