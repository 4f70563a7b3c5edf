/*
 * Fits a virtual overlay to the screen by returning a fixed default ratio, narrow and wide
 * thresholds, and one of three layouts chosen by the incoming scene value. It also swaps which
 * right mouse button view shows when the mode switches. Lock key mouse events go straight to the
 * game view and are followed by a delayed cursor move; other views and callbacks go to the base
 * class.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class TFTVirtualLayout extends StartVirtualLayout {
    /**
     * Exactly 1.6, that is 16:10; getDefaultRatio returns it for every scene.
     */
    private static final float RENDER_SCALE = 1.6f;
    /**
     * These are returned as they are by getNarrowThreshold and getWideThreshold and are not read
     * elsewhere in this class.
     */
    private static final float NARROW_THRESHOLD = 0.05f;
    private static final float WIDE_THRESHOLD = 0.07f;

    public TFTVirtualLayout(Context context) {
        super(context);
    }

    public TFTVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TFTVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public float getDefaultRatio(int sceneId) {
        return RENDER_SCALE;
    }

    @Override
    public float getNarrowThreshold() {
        return NARROW_THRESHOLD;
    }

    @Override
    public float getWideThreshold() {
        return WIDE_THRESHOLD;
    }

    @Override
    public void onInit(Context context) {
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int sceneId) {
        SparseIntArray sparseIntArray = new SparseIntArray();
        // Only key 0 is filled. Values -1 and 0 give the narrow layout, 1 the regular one and 2
        // the wide one; any other value returns an empty map.
        switch (sceneId) {
            case -1:
            case 0:
                sparseIntArray.put(0, R.layout.layout_start_game_699997_scene_00_narrow);
                break;
            case 1:
                sparseIntArray.put(0, R.layout.layout_start_game_699997_scene_00);
                break;
            case 2:
                sparseIntArray.put(0, R.layout.layout_start_game_699997_scene_00_wide);
                break;
        }
        return sparseIntArray;
    }

    @Override
    public void onModeSwitched(boolean isRightMode, boolean initInputMode) {
        super.onModeSwitched(isRightMode, initInputMode);
        View signalRightView = root.findViewById(R.InputViewIds.key_signal_mouse_r);
        View rightView = root.findViewById(R.InputViewIds.key_mouse_r);
        // Both views must be in the layout. Right mode makes touch a left click and shows only
        // key_mouse_r. Otherwise touch is a left click only while key_signal_mouse_r is
        // unselected, and only that view shows.
        if (signalRightView != null && rightView != null) {
            boolean oneFingerAs2 = gameView.isLRMouseTogetherSwitch();
            if (isRightMode) {
                setTouchAsLeftClick(true, oneFingerAs2);
                signalRightView.setVisibility(View.GONE);
                rightView.setVisibility(View.VISIBLE);
            } else {
                setTouchAsLeftClick(!signalRightView.isSelected(), oneFingerAs2);
                signalRightView.setVisibility(View.VISIBLE);
                rightView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onChangeLayout(int sceneId, int lastSceneId) {

    }

    @Override
    public void onVirtualKeyboardKey(int keyCode, int action, boolean pressed) {
        super.onVirtualKeyboardKey(keyCode, action, pressed);
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER: {
                if (pressed) {
                    break;
                }
                if (gameView != null && !gameView.isKeyboardShowing()) {
                    gameView.showKeyboard(0.0f, 0.0f);
                }
                break;
            }
        }
    }

    @Override
    public void onMouseKey(View v, int motionEvent, float x, float y, boolean pressed) {
        if (v.getId() == R.InputViewIds.key_lock) {
            // Lock key events need a game view with a render; without one they are dropped instead
            // of reaching the base class.
            if (gameView == null || gameView.getRender() == null) {
                return;
            }
            // Order matters here. A press first moves to (x, y) and then sends the button. A
            // release sends the button and, 16 ms later, resends a move to wherever the game view
            // reports the cursor.
            if (pressed) {
                generateMove(x, y, false);
            }
            gameView.sendStartMouseKeyNormalized(motionEvent, pressed, x, y, false);
            if (!pressed) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final int[] lastPos = new int[2];
                        gameView.getCursorPos(lastPos);
                        gameView.sendStartMouseMove(lastPos[0], lastPos[1], false);
                    }
                }, 16L);
            }
            return;
        }
        super.onMouseKey(v, motionEvent, x, y, pressed);
    }

    @Override
    public void onUpdateExtra(String extras) {

    }

}
