/*
 * Adapts the shared virtual-input layout for one game: it picks a scene-0 layout by mode, clears
 * the inherited secondPointEnabled flag, and reacts to scene-change channel messages.
 * onChannelMessage reads start_scene and checks whether the device reports both a physical
 * keyboard and a mouse. It then either shows a device tip, switches touch input on gameView, or
 * taps virtual gamepad key 19. Each tap from sendGamePadKey presses a trigger button at full value
 * and posts its release 100 ms later on this view.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.tencent.start.baselayout.model.StartDeviceStateData;
import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;
import com.tencent.start.uicomponent.proxy.StartSdkProxy;

import org.json.JSONObject;

public class POE2VirtualLayout extends StartVirtualLayout {
    private static final String TAG = "POE2VirtualLayout";

    public POE2VirtualLayout(Context context) {
        super(context);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int mode) {
        // This two-argument overload supplies no map; the scene-aware overload below holds the
        // layout table.
        return null;
    }

    public POE2VirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int mode, int scene) {
        SparseIntArray mLayoutIdMap = new SparseIntArray();
        // Modes 1, 2 and 3 each select their own scene-0 variant, and any other mode, such as 0,
        // falls back to the default. Scene 1 uses one layout in every mode, and the scene argument
        // is not consulted.
        if (mode == 1) {
            mLayoutIdMap.put(0, R.layout.layout_start_game_600739_scene_0_m1);
        } else if (mode == 2) {
            mLayoutIdMap.put(0, R.layout.layout_start_game_600739_scene_0_m2);
        } else if (mode == 3) {
            mLayoutIdMap.put(0, R.layout.layout_start_game_600739_scene_0_m3);
        } else {
            mLayoutIdMap.put(0, R.layout.layout_start_game_600739_scene_0);
        }

        mLayoutIdMap.put(1, R.layout.layout_start_game_600739_scene_1);

        return mLayoutIdMap;
    }

    public POE2VirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInit(Context context) {
        // Runs when the parent calls its init hook, setting the inherited secondPointEnabled flag
        // to false for this game.
        secondPointEnabled = false;
    }

    @Override
    public void onUpdateExtra(String extra) {

    }

    @Override
    public void onChangeLayout(int sceneId, int mode) {

    }

    @Override
    public void onChannelMessage(String message) {
        StartLog.i(TAG, "onChannelMessage: " + message);
        try {
            JSONObject msg = new JSONObject(message);
            String data = msg.getString("data");
            JSONObject dataObj = new JSONObject(data);
            int cmdId = dataObj.getInt("cmd_id");
            if (cmdId == 0) {
                // Here cmd_param must be a JSON object rather than a string, or getJSONObject
                // throws and the whole message is logged. A missing start_scene defaults to -1,
                // which matches no branch below.
                JSONObject param = dataObj.getJSONObject("cmd_param");
                int gameSceneId = param.optInt("game_scene", -1);
                int starSceneId = param.optInt("start_scene", -1);
                StartLog.i(TAG, "sceneId=" + starSceneId + "  >>gameSceneId=" + gameSceneId + " ,event=" + param.optInt("event", -1));
                // Physical input counts only when gameView exists and its device state reports
                // both a keyboard and a mouse; either alone leaves the flag false.
                boolean isPhysicalKeyboard = false;
                if (gameView != null) {
                    StartDeviceStateData stateData = gameView.getDeviceStateData();
                    if (stateData != null && stateData.isHasPhysicalKeyboard() && stateData.isHasMouse()) {
                        isPhysicalKeyboard = true;
                    }
                }
                if ((starSceneId == 0) || (starSceneId == 1)) {
                    // In scenes 0 and 1, keyboard plus mouse shows the device tip; otherwise touch
                    // on gameView is enabled.
                    if (isPhysicalKeyboard) {
                        StartLog.i(TAG, "sceneId=0/1 && has Keyboard and mouse");
                        showTip(R.string.start_cloud_game_poe2_device_tips, true, 7);
                    } else {
                        if (gameView != null) {
                            gameView.enableTouch(true);
                        }
                    }
                } else if (starSceneId == 2) {
                    // In scene 2, keyboard plus mouse only writes a log line. Otherwise touch is
                    // disabled, key 19 is tapped now and again 2000 ms later, and the input tip is
                    // shown.
                    if (isPhysicalKeyboard) {
                        StartLog.i(TAG, "sceneId=2 && has Keyboard and mouse");
                    } else {
                        if (gameView != null) {
                            gameView.enableTouch(false);
                        }
                        sendGamePadKey(19);
                        // The runnable captures this layout and sends the second tap through the
                        // static dispatchGamePadKey.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                final int key = 19;
                                dispatchGamePadKey(POE2VirtualLayout.this, key);
                            }
                        }, 2000);
                        showTip(R.string.start_cloud_game_only_vl_input, true, 5);
                    }
                } else if (starSceneId == 3) {
                    // Scene 3 sends the same two taps of key 19 whatever the input devices, and
                    // shows no tip. Each tap is released 100 ms after its press, so the taps at 0
                    // ms and 2000 ms never overlap.
                    sendGamePadKey(19);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final int key = 19;
                            dispatchGamePadKey(POE2VirtualLayout.this, key);
                        }
                    }, 2000);
                }
            } else {
                StartLog.w(TAG, "cmdId " + cmdId + " not handled");
            }
        } catch (Exception e) {
            StartLog.e(TAG, "Error onChannelMessage: " + message, e);
        }
    }

    public static void dispatchGamePadKey(POE2VirtualLayout poe2VirtualLayout, int key) {
        // Forwards to the private sendGamePadKey of the given instance, which must be non-null.
        poe2VirtualLayout.sendGamePadKey(key);
    }

    private void sendGamePadKey(final int keyCode) {
        // The press goes to the virtual gamepad named START_VIRTUAL_GAME_PAD at value 1.0, and the
        // runnable below sends 0.0 for the same keyCode.
        StartSdkProxy.sendStartGamepadTriggerButton("START_VIRTUAL_GAME_PAD", keyCode, 1.0f);
        postDelayed(new Runnable() {
            @Override
            public void run() { // 100ms 后松开按键
                StartSdkProxy.sendStartGamepadTriggerButton("START_VIRTUAL_GAME_PAD", keyCode, 0.0f);
            }
        }, 100);
    }
}
