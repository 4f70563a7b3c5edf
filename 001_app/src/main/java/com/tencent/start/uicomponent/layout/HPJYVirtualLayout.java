/*
 * Supplies two fixed scene layouts for a virtual-control overlay, opens the soft keyboard when key
 * code 66 is released, and turns one custom key into a multi-key click.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.tencent.start.layout.R;
import com.tencent.start.layout.R.InputViewIds;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class HPJYVirtualLayout extends StartVirtualLayout {

    public HPJYVirtualLayout(Context context) {
        super(context);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int keyMap) {
        // Two scenes regardless of keyMap, which is not read.
        SparseIntArray result = new SparseIntArray();
        result.put(0, R.layout.layout_start_game_600527_scene_0);
        result.put(1, R.layout.layout_start_game_600527_scene_1);
        return result;
    }

    public HPJYVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HPJYVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Acts on release only, and skips showKeyboard when the keyboard is already up.
        if (keyCode == 66 && !isDown) {
            if (gameView != null && !gameView.isKeyboardShowing()) {
                gameView.showKeyboard(0.0f, 1f);
            }
        }
    }

    @Override
    public void onVirtualCustomKey(int keyCode, int flag, boolean isDown) {
        // Only flag 999 is handled and the superclass is never called, so custom keys with other
        // flags do nothing here.
        if (flag == 999) {
            // alt + k
            if (keyCode == InputViewIds.key_alt_k) {
                // Fires once on release with key codes 57 and 39 and a third argument of 0; the
                // key-down is ignored.
                if (!isDown) {
                    generateMultiKeyClick(57, 39, 0);
                }
            }
        }
    }
}
