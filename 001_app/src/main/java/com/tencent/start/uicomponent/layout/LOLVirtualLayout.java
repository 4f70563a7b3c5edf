/*
 * Adapts a virtual-control overlay for one game, with two key maps picking the scene layouts.
 * Touch mode and mouse mode decide how taps map to clicks and which right-button views show. A
 * lock key sends normalized mouse clicks and then re-sends the cursor position, and one custom key
 * fires a keyboard key together with a mouse button. It also reports fixed wide and narrow
 * thresholds.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

import com.tencent.start.layout.R;
import com.tencent.start.layout.R.InputViewIds;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class LOLVirtualLayout extends StartVirtualLayout {

    /**
     * Returned unchanged by getWideThreshold and getNarrowThreshold below.
     */
    private static final float WIDE_THRESHOLD = 0.07f;
    private static final float NARROW_THRESHOLD = 0.05f;
    private static final float RENDER_SCALE = 1.6f;

    public LOLVirtualLayout(Context context) {
        super(context);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int keyMap) {
        // No map from this overload; scenes come from the three-argument version.
        return null;
    }

    public LOLVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int keyMap, int realityType) {
        SparseIntArray result = new SparseIntArray();
        // Key map 1 has one scene; any other key map has two, and realityType is not read.
        if (keyMap == 1) {
            result.put(0, R.layout.layout_start_game_600015_scene_00_m1);
        } else {
            result.put(0, R.layout.layout_start_game_600015_scene_00_m0);
            result.put(1, R.layout.layout_start_game_600015_scene_01_m0);
        }
        return result;
    }

    public LOLVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
    public void onModeSwitched(boolean isTouchMode, boolean modeChanged) {
        super.onModeSwitched(isTouchMode, modeChanged);
        View signalRView = root.findViewById(InputViewIds.key_signal_mouse_r);
        View mouseRView = root.findViewById(InputViewIds.key_mouse_r);
        // Nothing changes unless both right-button views exist in the current layout.
        if (signalRView != null && mouseRView != null) {
            boolean lrMouseTogether = gameView.isLRMouseTogetherSwitch();
            // Touch mode always treats a touch as a left click and hides both views. Mouse mode
            // shows the signal view and lets its selected state decide: when it is selected,
            // touches are not left clicks.
            if (isTouchMode) {
                setTouchAsLeftClick(true, lrMouseTogether);
                signalRView.setVisibility(View.GONE);
                mouseRView.setVisibility(View.GONE);
            } else {
                setTouchAsLeftClick(!signalRView.isSelected(), lrMouseTogether);
                signalRView.setVisibility(View.VISIBLE);
                mouseRView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onMouseKey(View view, int mouse, float x, float y, boolean isDown) {
        // The lock key skips the base mouse handling. A press first moves to the touch point, then
        // the button goes out with normalized coordinates.
        if (view.getId() == InputViewIds.key_lock) {
            if (gameView == null || gameView.getRender() == null) {
                return;
            }
            if (isDown) {
                generateMove(x, y, false);
            }
            gameView.sendStartMouseKeyNormalized(mouse, isDown, x, y, false);
            // After a release the current cursor position is read and sent again 16 ms later.
            if (!isDown) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] point = new int[2];
                        gameView.getCursorPos(point);
                        gameView.sendStartMouseMove(point[0], point[1], false);
                    }
                }, 16);
            }
        } else {
            super.onMouseKey(view, mouse, x, y, isDown);
        }
    }

    @Override
    public void onVirtualCustomKey(int keyCode, int flag, boolean isDown) {
        if (flag == 999) {
            // skill_mb_add
            if (keyCode == InputViewIds.key_skill_mb_add) {
                // Keyboard key 113 and mouse button 2 go down together at -1,-1, and both come up
                // 32 ms later. Other keys with flag 999 are dropped, while other flags reach the
                // superclass.
                onKeyboardKey(this, 113, 0, true);
                onMouseKey(this, 2, -1f, -1f, true);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onKeyboardKey(LOLVirtualLayout.this, 113, 0, false);
                        onMouseKey(LOLVirtualLayout.this, 2, -1f, -1f, false);
                    }
                }, 32);
            }
        } else {
            super.onVirtualCustomKey(keyCode, flag, isDown);
        }
    }

    @Override
    public void onVirtualKeyboardKey(int keyCode, int keyFlag, boolean isDown) {
        super.onVirtualKeyboardKey(keyCode, keyFlag, isDown);
        // Opens the keyboard with arguments 0 and 0 when key code 66 is released, and only while
        // it is hidden.
        if (keyCode == 66 && !isDown) {
            if (gameView != null && !gameView.isKeyboardShowing()) {
                gameView.showKeyboard(0.0f, 0.0f);
            }
        }
    }

    @Override
    public boolean canDefaultProcessClickWhenSecondPoint() {
        return false;
    }

    @Override
    public float getWideThreshold() {
        return WIDE_THRESHOLD;
    }

    @Override
    public float getNarrowThreshold() {
        return NARROW_THRESHOLD;
    }
}
