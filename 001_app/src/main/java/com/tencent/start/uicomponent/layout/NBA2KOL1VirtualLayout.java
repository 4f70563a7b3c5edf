/*
 * Gives a virtual-control overlay two fixed scene layouts and shows a staged status view while
 * gamepad trigger 19 is pressed.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

import com.tencent.start.layout.R;
import com.tencent.start.layout.R.InputViewIds;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class NBA2KOL1VirtualLayout extends StartVirtualLayout {

    public NBA2KOL1VirtualLayout(Context context) {
        super(context);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int keyMap) {
        // keyMap is ignored; scenes 0 and 1 always map to the same layouts.
        SparseIntArray result = new SparseIntArray();
        result.put(0, R.layout.layout_start_game_600157_scene_0);
        result.put(1, R.layout.layout_start_game_600157_scene_1);
        return result;
    }

    public NBA2KOL1VirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBA2KOL1VirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
    public void onVirtualGamepadTrigger(int triggerCode, float value) {
        // Base trigger handling runs first. For trigger 19, any value above 0, such as 0.2, shows
        // the view, and 0 hides it while keeping its space. Layouts without the view are skipped.
        super.onVirtualGamepadTrigger(triggerCode, value);
        if (triggerCode == 19) {
            View stagedStatusView = root.findViewById(InputViewIds.view_staged);
            if (stagedStatusView != null) {
                stagedStatusView.setVisibility(value > 0.0f ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
