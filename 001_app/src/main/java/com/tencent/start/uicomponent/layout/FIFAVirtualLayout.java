/*
 * Adapts a virtual-control overlay to one game. It picks scene layouts per key map, and turns a
 * channel message for scene 29 into a scripted tap followed by the soft keyboard. It also expands
 * two custom keys into timed double presses and mirrors a trigger and a keyboard key onto a status
 * view. Delayed work goes either through the view's own postDelayed or through a main-looper
 * Handler that is created on first use and emptied by clearGameCache.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.layout.R;
import com.tencent.start.layout.R.InputViewIds;
import com.tencent.start.uicomponent.StartVirtualLayout;

import org.json.JSONObject;

public class FIFAVirtualLayout extends StartVirtualLayout {

    /**
     * Scene id in a channel message that triggers the scripted tap and keyboard in
     * onChannelMessage; every other id is ignored.
     */
    private static final int SCENE_CREATE_RULE = 29;

    /**
     * Main-looper handler, null until the first scene-29 message arrives; reused after that and
     * emptied by clearGameCache.
     */
    private Handler weakHandler;

    public FIFAVirtualLayout(Context context) {
        super(context);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int keyMap) {
        // Returns no map; this layout builds its scenes in the three-argument overload.
        return null;
    }

    public FIFAVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int keyMap, int realityType) {
        // Keys are scene indexes and values are layout resources. Key map 1 or 2 gives two scenes,
        // any other value (0 included) gives five, and realityType is not read.
        SparseIntArray result = new SparseIntArray();
        if (keyMap == 1) {
            result.put(0, R.layout.layout_start_game_600013_scene_0_m1);
            result.put(1, R.layout.layout_start_game_600013_scene_1_m1);
        } else if (keyMap == 2) {
            result.put(0, R.layout.layout_start_game_600013_scene_0_m2);
            result.put(1, R.layout.layout_start_game_600013_scene_1_m2);
        } else {
            result.put(0, R.layout.layout_start_game_600013_scene_0);
            result.put(1, R.layout.layout_start_game_600013_scene_1);
            result.put(2, R.layout.layout_start_game_600013_scene_2);
            result.put(3, R.layout.layout_start_game_600013_scene_3);
            result.put(4, R.layout.layout_start_game_600013_scene_4);
        }
        return result;
    }

    public FIFAVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInit(Context context) {
    }

    @Override
    public void onUpdateExtra(String extra) {
    }

    @Override
    public void onChannelMessage(String msg) {
        try {
            JSONObject msgJson = new JSONObject(msg);
            // optInt yields 0 when sceneId is missing, so such messages fall through without
            // action; a string that is not JSON throws and is logged below.
            int sceneId = msgJson.optInt("sceneId");
            if (sceneId == SCENE_CREATE_RULE) {
                int gameViewWidth = msgJson.optInt("gameViewWidth");
                int gameViewHeight = msgJson.optInt("gameViewHeight");
                // The tap point is a fixed fraction of the reported game view size, truncated by
                // the int cast: for 1920x1080, x = 960 and y = (int)662.99 = 662. Missing sizes
                // give 0.
                int x = (int)(gameViewWidth * 0.500);
                int y = (int)(gameViewHeight * 0.61388);
                if (weakHandler == null) {
                    weakHandler = new Handler(Looper.getMainLooper());
                }
                // Press now, release 36 ms later, then show the keyboard at 500 ms. Both delays
                // count from this moment, so the keyboard opens well after the tap ends.
                onVirtualMouseKey(1, x, y, true);
                weakHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onVirtualMouseKey(1, x, y, false);
                    }
                }, 36);
                weakHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the task runs because gameView may be gone by the time the
                        // 500 ms delay ends.
                        if (gameView != null) {
                            gameView.showKeyboard(0, 0.750F);
                        }
                    }
                }, 500);
            }
        } catch (Exception e) {
            // Any failure is only logged together with the raw message; the tap is not retried.
            StartLog.e("FIFAGame", "Error onChannelMessage: " + msg, e);
        }
    }

    @Override
    public void onChangeLayout(int sceneId, int keyMap) {
    }

    @Override
    public void onVirtualCustomKey(int keyCode, int flag, boolean isDown) {
        super.onVirtualCustomKey(keyCode, flag, isDown);
        // Both custom keys act only on key-down and expand into a double press: down at 0 ms, up
        // at 270, down at 370, up at 510. Each delay is measured from this call, not from the
        // previous step.
        if (isDown) {
            if (keyCode == InputViewIds.key_b_b) {
                onVirtualGamepadButton(1, true);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onVirtualGamepadButton(1, false);
                    }
                }, 270);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onVirtualGamepadButton(1, true);
                    }
                }, 370);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onVirtualGamepadButton(1, false);
                    }
                }, 510);
            } else if (keyCode == InputViewIds.key_d_d) {
                // Same four-step timing as above, sent as keyboard key 32 instead of gamepad
                // button 1.
                onVirtualKeyboardKey(32, 0, true);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onVirtualKeyboardKey(32, 0, false);
                    }
                }, 270);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onVirtualKeyboardKey(32, 0, true);
                    }
                }, 370);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onVirtualKeyboardKey(32, 0, false);
                    }
                }, 510);
            }
        }

        // The keyboard key acts on release, and opens the keyboard only when it is not already
        // showing, so repeated releases do not reopen it.
        if (!isDown) {
            if (keyCode == InputViewIds.key_show_keyboard) {
                if (gameView != null && !gameView.isKeyboardShowing()) {
                    gameView.showKeyboard(0.0f, 0.75f);
                }
            }
        }
    }

    @Override
    public void onVirtualGamepadTrigger(int triggerCode, float value) {
        super.onVirtualGamepadTrigger(triggerCode, value);
        // Trigger 19 drives the staged status view. Any value above 0, even 0.01, shows it, and 0
        // hides it while keeping its space (INVISIBLE, not GONE).
        if (triggerCode == 19) {
            View stagedStatusView = root.findViewById(InputViewIds.view_staged);
            if (stagedStatusView != null) {
                stagedStatusView.setVisibility(value > 0.0f ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @Override
    public void onVirtualKeyboardKey(int keyCode, int keyFlag, boolean isDown) {
        super.onVirtualKeyboardKey(keyCode, keyFlag, isDown);
        // Key code 33 shows the same staged view while held and hides it on release.
        if (keyCode == 33) {
            View stagedStatusView = root.findViewById(InputViewIds.view_staged);
            if (stagedStatusView != null) {
                stagedStatusView.setVisibility(isDown ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @Override
    public void clearGameCache() {
        // Drops pending runs of the delayed release and keyboard tasks. When no scene-29 message
        // has arrived the handler is null and there is nothing to clear.
        if (weakHandler != null) {
            weakHandler.removeCallbacksAndMessages(null);
        }
    }
}
