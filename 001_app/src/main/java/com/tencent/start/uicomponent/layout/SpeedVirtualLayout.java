/*
 * Configures a virtual overlay with three layout resources under keys 0, 1 and 2, and reacts to
 * two virtual keyboard keys after the base handler has run. On release, Enter opens the game
 * view's keyboard if it is closed, and up clears the held-up key's selected state.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class SpeedVirtualLayout extends StartVirtualLayout {

    public SpeedVirtualLayout(Context context) {
        super(context);
    }

    public SpeedVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInit(Context context) {

    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int sceneId) {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(0, R.layout.layout_start_game_600033_scene_0);
        sparseIntArray.put(1, R.layout.layout_start_game_600033_scene_1);
        sparseIntArray.put(2, R.layout.layout_start_game_600033_scene_2);
        return sparseIntArray;
    }

    @Override
    public void onChangeLayout(int sceneId, int lastSceneId) {
    }

    @Override
    public void onUpdateExtra(String extras) {

    }

    @Override
    public void onVirtualKeyboardKey(int keyCode, int action, boolean pressed) {
        super.onVirtualKeyboardKey(keyCode, action, pressed);
        switch (keyCode) {
            // A press breaks out with no effect. A release shows the keyboard only if a game view
            // exists and it is not already showing.
            case KeyEvent.KEYCODE_ENTER: {
                if (pressed) {
                    break;
                }
                if (gameView != null && !gameView.isKeyboardShowing()) {
                    gameView.showKeyboard(0.0f, 0.99f);
                }
                break;
            }
            // The view is looked up through root rather than through this view. Its selected flag
            // is cleared only on release and only when it is set, so a press leaves a held state
            // in place.
            case KeyEvent.KEYCODE_DPAD_UP:
                if (pressed) {
                    return;
                }
                View upView = root.findViewById(R.InputViewIds.key_up_hold);
                if (upView != null && upView.isSelected()) {
                    upView.setSelected(false);
                }
                break;
        }
    }
}
