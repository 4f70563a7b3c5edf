/*
 * Configures a virtual overlay that maps keys 1 and 2 to their own layout resources and returns a
 * fixed 16:9 ratio with followRenderRatio set. It also adds release handling that runs after the
 * base key callbacks.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class SSJJVirtualLayout extends StartVirtualLayout {
    /**
     * 16 divided by 9, about 1.778; getDefaultRatio returns it for every scene.
     */
    private static final float RENDER_RATIO = 16.0f / 9.0f;

    public SSJJVirtualLayout(Context context) {
        super(context);
    }

    public SSJJVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SSJJVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInit(Context context) {

    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int sceneId) {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(1, R.layout.layout_start_game_400154_scene_1);
        sparseIntArray.put(2, R.layout.layout_start_game_400154_scene_2);
        return sparseIntArray;
    }

    @Override
    public void onChangeLayout(int sceneId, int lastSceneId) {

    }

    @Override
    public void onUpdateExtra(String extras) {

    }

    /**
     * Works with getDefaultRatio below, which supplies the same fixed ratio whatever scene is
     * asked for.
     */
    @Override
    public boolean followRenderRatio() {
        return true;
    }

    @Override
    public float getDefaultRatio(int sceneId) {
        return RENDER_RATIO;
    }

    @Override
    public void onVirtualKeyboardKey(int keyCode, int action, boolean pressed) {
        super.onVirtualKeyboardKey(keyCode, action, pressed);
        switch (keyCode) {
            // Acts only on release, since a press breaks out at once. The keyboard is shown only
            // when a game view exists and no keyboard is already showing, so a second release
            // while it is open calls nothing.
            case KeyEvent.KEYCODE_ENTER: {
                if (pressed) {
                    break;
                }
                if (gameView != null && !gameView.isKeyboardShowing()) {
                    gameView.showKeyboard(0.0f, 0.98f);
                }
            }
        }
    }

    @Override
    public void onVirtualMouseKey(int keycode, int x, int y, boolean pressed) {
        super.onVirtualMouseKey(keycode, x, y, pressed);
        switch (keycode) {
            // On release of mouse key 1, clears the selected state of key_mouse_right2 if the
            // layout has that view. A press changes nothing here.
            case 1: {
                if (pressed) {
                    break;
                }
                View view;
                view = findViewById(R.InputViewIds.key_mouse_right2);
                if (view != null) {
                    view.setSelected(false);
                }
            }
        }
    }
}
