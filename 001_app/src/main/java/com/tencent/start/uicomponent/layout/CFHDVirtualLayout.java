/*
 * Virtual layout with two scenes, 0 and 1, whose key handlers add game-specific actions on top of
 * the base class. A custom Space+Ctrl key sends both keys as one click. Releasing Enter opens the
 * on-screen keyboard if it is hidden. Releasing the primary mouse button clears the auto-fire
 * key's selected state before the base class handles the event.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.start.layout.R;
import com.tencent.start.layout.R.InputViewIds;
import com.tencent.start.uicomponent.StartVirtualLayout;

/**
 * 场景编号：0 画质助手
 * 场景编号：1 空白页
 */

public class CFHDVirtualLayout extends StartVirtualLayout {

    public CFHDVirtualLayout(Context context) {
        super(context);
    }

    public CFHDVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CFHDVirtualLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int canvasRatio) {
        SparseIntArray layoutMap = new SparseIntArray();
        layoutMap.put(0, R.layout.layout_start_game_400083_scene_00);
        layoutMap.put(1, R.layout.layout_start_game_400083_scene_01);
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

    @Override
    public void onVirtualCustomKey(int key, int type, boolean isDown) {
        // Only type 999 is handled; other types return here without reaching the base class.
        if (type != 999) {
            return;
        }
        if (key == InputViewIds.key_space_ctrl) {
            if (!isDown) {
                // Fires on release only, sending Space and left Ctrl together as one click.
                super.generateMultiKeyClick(KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_CTRL_LEFT, 0);
            }
            return;
        }
    }

    @Override
    public void onVirtualKeyboardKey(int key, int action, boolean isDown) {
        super.onVirtualKeyboardKey(key, action, isDown);
        //处理在画质助手界面中，单击和双击enter键无法弹出输入法的问题
        if (key == KeyEvent.KEYCODE_ENTER && !isDown && gameView != null) {
            if (!gameView.isKeyboardShowing()) {
                if (sceneId == 0) {
                    gameView.showKeyboard(0, 1); //展示输入法
                } else {
                    gameView.showKeyboard(0, 0.8f); //展示输入法
                }
            }
        }
    }

    @Override
    public void onVirtualMouseKey(int key, int x, int y, boolean isDown) {
        if (key == MotionEvent.BUTTON_PRIMARY && !isDown) { // 勾选快捷扫雷不会触发左键UP事件
            // The auto-fire view may be absent from the current scene, hence the null check before
            // clearing its selection.
            View autoFire = root.findViewById(InputViewIds.key_auto_fire);
            if (autoFire != null) {
                autoFire.setSelected(false);
            }
        }
        super.onVirtualMouseKey(key, x, y, isDown);
    }
}
