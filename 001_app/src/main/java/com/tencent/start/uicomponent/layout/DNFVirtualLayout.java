/*
 * Virtual layout for a game with a pre-game scene, two in-game scenes, two queue scenes and
 * activity scenes 101 and 103 to 108; the in-game layouts are picked by canvasRatio. It exchanges
 * JSON with the game over channel 16. In onChannelMessage, incoming messages update the character
 * career id and the hotkey skill map. A custom button sends the activity value, and a cmd_id 5
 * message arriving within two seconds then switches to scene 101 and zooms the view. The activity
 * info is parsed lazily from the start data and supplies custom view backgrounds, while the skill
 * map and career id choose hotkey skill images.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.KeyEvent;

import com.tencent.start.baselayout.model.StartGameData;
import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.baselayout.view.BaseStartGameView;
import com.tencent.start.layout.R;
import com.tencent.start.layout.R.InputViewIds;
import com.tencent.start.uicomponent.StartVirtualLayout;
import com.tencent.start.uicomponent.model.DNFGameActivityInfo;
import com.tencent.start.uicomponent.tools.DNFGameTools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 场景编号：1  游戏前页面
 * 场景编号：2  男枪游戏中
 * 场景编号：3  暗夜游戏中
 * 场景编号：4  男枪排队
 * 场景编号：5  暗夜排队
 */

public final class DNFVirtualLayout extends StartVirtualLayout {

    /**
     * Channel id passed to sendStartChannelData for every message this layout sends.
     */
    private static final int CHANNEL_ID = 16;

    /**
     * Window in milliseconds after an activity click during which a cmd_id 5 message switches to
     * the activity scene.
     */
    private static final long CLICK_ACTIVITY_GAP_CHECK_TIME = 2000;

    /**
     * These fields are static, so they are shared by all instances and survive re-creating the
     * layout. clearGameCache resets the activity info, the skill map and characterCareerId.
     */
    private static DNFGameActivityInfo gameActivityInfo;
    /**
     * Time of the last activity button release; 0 means no click yet, which keeps
     * checkAutoSwitchActivityScene from acting. Unlike the fields around it, each instance has its
     * own.
     */
    private long clickActivityTime = 0;

    /**
     * Maps hotkey index to skill id; it is replaced whole by each cmd_id 1 message that carries
     * key_skill and stays null until one arrives.
     */
    private static SparseIntArray skillMap;
    /**
     * Career id from the last cmd_id 4 message, or -1 when unknown.
     */
    private static int characterCareerId = -1;

    public DNFVirtualLayout(Context context) {
        super(context);
    }

    public DNFVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DNFVirtualLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int canvasRatio) {
        // This overload returns null; the overload that also receives nightMode supplies the map.
        return null;
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int canvasRatio, int nightMode) {
        SparseIntArray layoutMap = new SparseIntArray();
        layoutMap.put(1, R.layout.layout_start_game_600016_scene_1);
        // canvasRatio 1 selects the m1 variants of in-game scenes 2 and 3; scenes 1, 4 and 5 and
        // the activity scenes use one layout for every ratio.
        if (canvasRatio == 1) {
            layoutMap.put(2, R.layout.layout_start_game_600016_scene_2_m1);
            layoutMap.put(3, R.layout.layout_start_game_600016_scene_3_m1);
        } else {
            layoutMap.put(2, R.layout.layout_start_game_600016_scene_2);
            layoutMap.put(3, R.layout.layout_start_game_600016_scene_3);
        }
        layoutMap.put(4, R.layout.layout_start_game_600016_scene_4);
        layoutMap.put(5, R.layout.layout_start_game_600016_scene_5);
        layoutMap.put(101, R.layout.layout_start_game_600016_scene_101);
        layoutMap.put(103, R.layout.layout_start_game_600016_scene_103);
        layoutMap.put(104, R.layout.layout_start_game_600016_scene_104);
        layoutMap.put(105, R.layout.layout_start_game_600016_scene_105);
        layoutMap.put(106, R.layout.layout_start_game_600016_scene_106);
        layoutMap.put(107, R.layout.layout_start_game_600016_scene_107);
        layoutMap.put(108, R.layout.layout_start_game_600016_scene_108);
        return layoutMap;
    }

    @Override
    public void onInit(Context context) {
    }

    @Override
    public void clearGameCache() {
        StartLog.i("DNFVirtualLayout", "clearGameCache");
        // Dropping the map makes later background lookups pass skill id -1 until new hotkeys
        // arrive.
        if (skillMap != null) {
            skillMap.clear();
            skillMap = null;
        }
        // Null here makes the next background request parse the start data again.
        gameActivityInfo = null;
        characterCareerId = -1;
        clickActivityTime = 0;
    }

    @Override
    public void onUpdateExtra(String extra) {

    }

    @Override
    public void onChangeLayout(int lastSceneId, int currentSceneId) {

    }

    @Override
    public void onChannelMessage(String data) {
        StartLog.d("DNFVirtualLayout", "onChannelMessage: " + data);
        // {"channel_id": 16, "data": "{\"cmd_id\": 4, \"cmd_param\": {\"dwCharactorCareer\": 6}}" }
        try {
            // The outer object carries the payload as a JSON string under data, so it is parsed a
            // second time; a missing key or malformed text throws, the catch below logs it, and
            // state is left unchanged.
            JSONObject jsonRoot = new JSONObject(data);
            String payload = jsonRoot.getString("data");
            JSONObject payloadJson = new JSONObject(payload);
            int cmdId = payloadJson.getInt("cmd_id");
            switch (cmdId) {
                case 4:
                    // 角色信息
                    JSONObject param = payloadJson.getJSONObject("cmd_param");
                    // A missing dwCharactorCareer gives -1, which keeps the previous career id.
                    int id = param.optInt("dwCharactorCareer", -1);
                    if (id != -1) {
                        characterCareerId = id;
                    }
                    StartLog.i("DNFVirtualLayout", "onChannelMessage dwCharactorCareer=" + id);
                    break;
                case 1:
                    // 热键信息
                    JSONObject cmdParam = payloadJson.getJSONObject("cmd_param");
                    // Without key_skill the old map stays, but notifyHotkeyIndexUpdated still
                    // runs.
                    JSONObject skills = cmdParam.optJSONObject("key_skill");
                    if (skills != null) {
                        SparseIntArray dataMap = new SparseIntArray();
                        Iterator<String> iterator = skills.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            // Non-numeric keys are skipped. A digit key too large for an int, or a
                            // non-integer value, throws; the catch logs it, the old map is kept
                            // and no notify is sent.
                            if (TextUtils.isDigitsOnly(key)) {
                                int value = skills.getInt(key);
                                dataMap.put(Integer.parseInt(key), value);
                            }
                        }
                        // Replaced, not merged, so indexes missing from this message lose their
                        // skill ids.
                        skillMap = dataMap;
                    }
                    notifyHotkeyIndexUpdated();
                    break;
                case 5:
                    checkAutoSwitchActivityScene();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            StartLog.e("DNFVirtualLayout", "Error onChannelMessage: " + data, e);
        }
    }

    private void checkAutoSwitchActivityScene() {
        if (clickActivityTime > 0 && gameActivityInfo != null) {
            // Example: a click at 10,000 ms and a cmd_id 5 message at 11,500 ms give time 1,500,
            // under 2,000. With a zoom size above 0 the layout switches to scene 101, enables zoom
            // and calls zoomView with -1, -1 and that size; at 12,500 ms nothing happens. The
            // click time is not cleared here, so another cmd_id 5 message inside the window
            // repeats the switch.
            long time = System.currentTimeMillis() - clickActivityTime;
            float size = gameActivityInfo.getZoomSize();
            if (size > 0 && time > 0 && time < CLICK_ACTIVITY_GAP_CHECK_TIME) {
                onManualSceneNotify(101, 0, "");
                gameView.enableZoom(true, 1);
                gameView.zoomView(-1, -1, size);
            }
        }
    }

    @Override
    public List<String> onCreateCustomViewBackgroundUrlWithId(String type) {
        // Parses the activity info once and keeps it in the static field; if the start data is
        // missing it stays null and is retried on the next call.
        if (gameActivityInfo == null && gameView != null) {
            StartGameData startGameData = gameView.getStartGameData();
            if (startGameData != null) {
                gameActivityInfo = DNFGameTools.parseInfo(startGameData.getActivityData());
            }
        }
        // Returns the normal and active background URLs in that order, or null when there is no
        // activity info.
        if (gameActivityInfo != null) {
            List<String> uris = new ArrayList<>();
            uris.add(gameActivityInfo.getBg());
            uris.add(gameActivityInfo.getActiveBg());
            return uris;
        }
        return null;
    }

    @Override
    public List<String> onCreateCustomViewBackgroundUrlWithIndex(int index) {
        // An index with no entry, or no map yet, passes skill id -1; the career id may also still
        // be -1 before any cmd_id 4 message.
        int skillId = -1;
        if (skillMap != null) {
            skillId = skillMap.get(index, -1);
        }
        return DNFGameTools.getCharacterSkillSkanList(characterCareerId, skillId);
    }

    @Override
    public void onVirtualCustomKey(int key, int type, boolean isDown) {
        // Type 999 holds this layout's custom buttons, each acting on release only; other types go
        // to the base class.
        if (type == 999) {
            if (key == InputViewIds.btn_dnf_activity) {
                if (!isDown && gameView != null && gameActivityInfo != null) {
                    try {
                        // Recording the click first opens the two-second window that
                        // checkAutoSwitchActivityScene checks on a later cmd_id 5 message.
                        clickActivityTime = System.currentTimeMillis();
                        // getBytes uses the platform default charset, which is UTF-8 on Android.
                        byte[] data = gameActivityInfo.getValue().getBytes();
                        gameView.sendStartChannelData(CHANNEL_ID, data, data.length);
                    } catch (Exception e) {
                        StartLog.e("DNFVirtualLayout", "Error when sendStartChannelData: " + e.getMessage(), e);
                    }
                }
            } else if (key == InputViewIds.btn_scene_activity_exit_game) {
                if (!isDown && gameView != null && gameActivityInfo != null) {
                    // Sends Escape down now and Escape up after 80 ms, then returns to scene 2;
                    // this needs the game view and the activity info to exist.
                    onVirtualKeyboardKey(KeyEvent.KEYCODE_ESCAPE, 0, true);
                    // 提供点击时间间隔
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onVirtualKeyboardKey(KeyEvent.KEYCODE_ESCAPE, 0, false);
                            onManualSceneNotify(2, 0, "");
                        }
                    }, 80);
                }
            } else {
                // Any other custom button sends a cmd_id 1 message with an empty cmd_param; cmd_id
                // is sent as the string "1", not a number.
                if (!isDown && gameView != null) {
                    try {
                        JSONObject payload = new JSONObject();
                        payload.put("cmd_id", "1");
                        payload.put("cmd_param", "");
                        byte[] data = payload.toString().getBytes();
                        gameView.sendStartChannelData(CHANNEL_ID, data, data.length);
                    } catch (Exception e) {
                        StartLog.e("DNFVirtualLayout", "Error when sendStartChannelData: " + e.getMessage(), e);
                    }
                }
            }
        } else {
            super.onVirtualCustomKey(key, type, isDown);
        }
    }
}
