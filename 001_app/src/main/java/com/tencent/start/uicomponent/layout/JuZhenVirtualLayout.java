/*
 * Binds two fixed scene layouts to a virtual-control overlay, opens the soft keyboard when key
 * code 66 is released, and ignores every custom key.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class JuZhenVirtualLayout extends StartVirtualLayout {

    public JuZhenVirtualLayout(Context context) {
        super(context);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int keyMap) {
        // keyMap is not read; scenes 0 and 1 are always present.
        SparseIntArray result = new SparseIntArray();
        result.put(0, R.layout.layout_start_game_600720_scene_0);
        result.put(1, R.layout.layout_start_game_600720_scene_1);
        return result;
    }

    public JuZhenVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JuZhenVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
    public void onVirtualKeyboardKey(int keyCode, int keyFlag, boolean isDown) {
        super.onVirtualKeyboardKey(keyCode, keyFlag, isDown);
        // Release only, and only while the keyboard is hidden, so a second release does not reopen
        // it.
        if (keyCode == 66 && !isDown) {
            if (gameView != null && !gameView.isKeyboardShowing()) {
                gameView.showKeyboard(0.0f, 1.0f);
            }
        }
    }

    /**
     * Empty and without a super call, so custom keys get no default handling in this layout.
     */
    @Override
    public void onVirtualCustomKey(int keyCode, int flag, boolean isDown) {

    }
}
