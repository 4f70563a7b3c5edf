/*
 * Adapts the shared virtual-input layout for one game with two scene layouts. It adds a custom key
 * that taps digits 1 to 5 in order, opens the on-screen keyboard from a custom key or on Enter
 * release, and clears the hold-right toggle when mouse key 2 is released. Custom keys of type 999
 * are handled here; other types go to the parent.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class POEVirtualLayout extends StartVirtualLayout {

    /**
     * Tapped in array order by the heal button, one generateKeyClick per entry, so each press
     * yields five taps from 1 to 5.
     */
    private final int[] healKeys = {
            KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3,
            KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5
    };

    public POEVirtualLayout(Context context) {
        super(context);
    }

    public POEVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public POEVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int mode) {
        SparseIntArray mLayoutIdMap = new SparseIntArray();
        mLayoutIdMap.put(0, R.layout.layout_start_game_699998_scene_0);
        mLayoutIdMap.put(1, R.layout.layout_start_game_699998_scene_1);
        return mLayoutIdMap;
    }

    @Override
    public void onInit(Context context) {

    }

    @Override
    public void onUpdateExtra(String extra) {

    }

    @Override
    public void onChangeLayout(int sceneId, int mode) {

    }

    @Override
    public void onVirtualCustomKey(int viewId, int type, boolean isPressed) {
        if (type == 999) {
            if (viewId == R.InputViewIds.key_one_key_heal) {
                // Heal acts on press rather than release, so releasing the button sends nothing.
                if (isPressed) {
                    for (int key : healKeys) {
                        generateKeyClick(key, 0);
                    }
                }
            } else if (viewId == R.InputViewIds.key_show_keyboard) {
                // 仅在键盘未显示时弹出
                if (gameView != null && !gameView.isKeyboardShowing()) {
                    // The show-keyboard key is not filtered by isPressed, so press and release
                    // both reach this check, and the release is skipped when the keyboard is
                    // already showing. This path passes 0.85 as the second value, while the Enter
                    // path passes 0.76.
                    gameView.showKeyboard(0f, 0.85f);
                }
            }
        } else {
            super.onVirtualCustomKey(viewId, type, isPressed);
        }
    }

    @Override
    public void onVirtualKeyboardKey(int key, int mask, boolean isPressed) {
        super.onVirtualKeyboardKey(key, mask, isPressed);
        // The parent forwards Enter first; only its release then opens the keyboard, and only when
        // the keyboard is not already showing.
        if (key == KeyEvent.KEYCODE_ENTER && !isPressed) {
            if (gameView != null && !gameView.isKeyboardShowing()) {
                gameView.showKeyboard(0f, 0.76f);
            }
        }
    }

    @Override
    public void onVirtualMouseKey(int key, int x, int y, boolean isPressed) {
        if (key == 2) {
            if (!isPressed) {
                // 鼠标右键抬起，关闭长按右键按钮
                View holdMouseRight = root.findViewById(R.InputViewIds.key_hold_mouse_right);
                // Only a selected toggle is changed; the parent still receives every mouse event
                // after this check.
                if (holdMouseRight != null && holdMouseRight.isSelected()) {
                    holdMouseRight.setSelected(false);
                }
            }
        }
        super.onVirtualMouseKey(key, x, y, isPressed);
    }
}
