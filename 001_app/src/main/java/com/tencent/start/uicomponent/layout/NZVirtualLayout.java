/*
 * Adapts the shared virtual-input layout for one game. It maps twelve scene indexes to layout
 * resources and shows or hides tagged buttons according to the item IDs reported in the extra
 * JSON. It also reacts to channel commands, mode switches and key events. The constructors fill
 * five lookup tables through init(). onUpdateExtra then passes each JSON field, together with its
 * table, to updateViewVisibility, which looks up each table key as a view tag under root. Keyboard
 * and mouse callbacks clear the auto-fire toggle when the related key is released. Custom keys of
 * type 999 mostly send two-key combinations on release.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

import java.util.Map;

import org.json.JSONObject;

public final class NZVirtualLayout extends StartVirtualLayout {

    private static final String TAG = "NZVirtualLayout";

    /**
     * Values for the cmd_id field inside channel messages; onChannelMessage acts only when cmd_id
     * equals CMD_ID_REQUEST_INPUT.
     */
    public static final int CMD_ID_SWITCH_SCENE = 0;
    public static final int CMD_ID_REQUEST_INPUT = 1;
    public static final int CMD_ID_NOTIFY_EXIT_REASON = 2;

    /**
     * Scene values 1 to 11 use the same numbers as keys of the layout map from onInitLayoutIdMap;
     * onModeSwitched compares sceneId with the literals 0 and 8 rather than with these names.
     */
    public static final int LC_SCENE = 1;
    public static final int TF_SCENE = 2;
    public static final int PVP_SCENE = 3;
    public static final int BACKPACK_SCENE = 4;
    public static final int LC_STORE_SCENE = 5;
    public static final int TF_STORE_SCENE = 6;
    public static final int TF_PVP_SCENE = 7;
    public static final int NEW_HALL_SCENE = 8;
    public static final int NEW_TF_SCENE = 9;
    public static final int NEW_PVP_SCENE = 10;
    public static final int HAPPY_TF_SCENE = 11;

    private final int EVENT_DOWN_UP_DELAY = 32;
    /**
     * Maps a button tag to a comma-separated list of item IDs; after an update the tagged view is
     * visible only if the reported weapon string equals one of them exactly.
     */
    private final Map<String, String> weaponMap = new ArrayMap<>();
    /**
     * Maps a weapon button tag to the tag of a partner button, which is always set to the opposite
     * visibility of the first whenever the first is found.
     */
    private final Map<String, String> mutexWeaponMap = new ArrayMap<>();
    private final Map<String, String> headMap = new ArrayMap<>();
    private final Map<String, String> headSkillMap = new ArrayMap<>();
    private final Map<String, String> armorMap = new ArrayMap<>();

    public NZVirtualLayout(Context context) {
        super(context);
        // Every constructor fills the lookup tables, so updateViewVisibility has its entries
        // whichever inflation path created this view.
        init();
    }

    public NZVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NZVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onInit(Context context) {

    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int mode) {
        // Keys are scene indexes 0 to 11, each with its own layout resource; the mode argument is
        // not consulted, so every mode gets the same map.
        SparseIntArray mLayoutIdMap = new SparseIntArray();
        mLayoutIdMap.put(0, R.layout.layout_start_game_600027_scene_00);
        mLayoutIdMap.put(1, R.layout.layout_start_game_600027_scene_01);
        mLayoutIdMap.put(2, R.layout.layout_start_game_600027_scene_02);
        mLayoutIdMap.put(3, R.layout.layout_start_game_600027_scene_03);
        mLayoutIdMap.put(4, R.layout.layout_start_game_600027_scene_04);
        mLayoutIdMap.put(5, R.layout.layout_start_game_600027_scene_05);
        mLayoutIdMap.put(6, R.layout.layout_start_game_600027_scene_06);
        mLayoutIdMap.put(7, R.layout.layout_start_game_600027_scene_07);
        mLayoutIdMap.put(8, R.layout.layout_start_game_600027_scene_08);
        mLayoutIdMap.put(9, R.layout.layout_start_game_600027_scene_09);
        mLayoutIdMap.put(10, R.layout.layout_start_game_600027_scene_10);
        mLayoutIdMap.put(11, R.layout.layout_start_game_600027_scene_11);

        return mLayoutIdMap;
    }

    /**
     * Keys are view tags searched under root; values are either comma-separated IDs compared as
     * strings or "*", meaning any positive integer. Because the maps are keyed, filling them again
     * would only overwrite the same entries.
     */
    private void init() {
        weaponMap.put("weapon_key_0", "260214,260115,260405,260579,260840,260741,260348,260340");
        weaponMap.put("weapon_key_1", "101184");
        weaponMap.put("weapon_key_2", "260405,260406");
        // One ID can sit under several keys, such as 260405 under weapon_key_0, weapon_key_2 and
        // weapon_key_k, so a single weapon value of "260405" makes all three buttons visible at
        // once.
        weaponMap.put("weapon_key_k", "109873,260840,260741,260579,260348,260340,260405");
        weaponMap.put("weapon_key_arrow", "108548");
        weaponMap.put("weapon_key_alt", "109897");

        // Only weapon_key_arrow has a partner. When the weapon is "108548", the arrow button shows
        // and the button tagged weapon_key_arrow_mutex hides. For any other weapon the reverse
        // happens, provided the arrow view exists in the current layout.
        mutexWeaponMap.put("weapon_key_arrow", "weapon_key_arrow_mutex");

        headMap.put("head_key_0", "260100,260101,328,343,344,345");

        headSkillMap.put("head_skill_0", "109750");

        // "*" makes both armor buttons follow one rule: shown for a value such as "2", hidden for
        // "", "0" or "-1". A non-numeric armor value makes parseInt throw into onUpdateExtra's
        // catch.
        armorMap.put("armor_key_0", "*");
        armorMap.put("armor_key_1", "*");
    }

    /**
     * 更新子布局可见性
     */
    private void updateViewVisibility(Map<String, String> maps, String value) {
        // Entries whose tagged view is absent from the current scene layout are skipped entirely,
        // and their mutex partner is then left in whatever state it had.
        for (Map.Entry<String, String> entry : maps.entrySet()) {
            String key = entry.getKey();
            String values = entry.getValue();
            // A value without commas, such as "101184" or "*", splits into a single-element array,
            // so the same loop handles lists and single IDs.
            String[] itemIds = values.split(",");
            View targetView = root.findViewWithTag(key);
            if (targetView != null) {
                boolean isFind = false;
                int visibility;
                for (String itemId : itemIds) {
                    // The "*" branch checks isEmpty before parseInt, so an empty value hides the
                    // view instead of throwing; "3" shows it, "0" hides it.
                    if (itemId.equals("*")) {
                        // 跟所有武器兼容
                        if (!value.isEmpty() && Integer.parseInt(value) > 0) {
                            isFind = true;
                            break;
                        }
                    } else {
                        // 指定武器
                        if (value.equals(itemId)) {
                            isFind = true;
                            break;
                        }

                    }
                }
                // Matching is exact string equality, so "260405" matches but " 260405" or
                // "0260405" do not. No match means INVISIBLE, which keeps the view's layout space,
                // unlike GONE.
                visibility = isFind ? View.VISIBLE : View.INVISIBLE;
                targetView.setVisibility(visibility);

                // 显示/隐藏互斥按键
                String mutsex = mutexWeaponMap.get(key);
                // The partner gets the inverse of the state just set, so after any update in which
                // both views are found, exactly one of them is visible.
                if (mutsex != null) {
                    View mutsexView = root.findViewWithTag(mutsex);
                    if (mutsexView != null) {
                        mutsexView.setVisibility(visibility == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onUpdateExtra(String extra) {
        StartLog.d(TAG, "onUpdateExtra: " + extra);

        // An empty extra string leaves every tagged view in its previous state.
        if (!extra.isEmpty()) {
            try {
                // Fields are applied in the fixed order weapon, head, headskill, armor, and an
                // exception aborts the rest. Only armorMap holds "*", so a parseInt failure can
                // only happen at the final step, after the other three tables are already applied.
                JSONObject jsonObject = new JSONObject(extra);
                // optString yields "" for a missing field. That matches no ID and fails the "*"
                // test, so every found button of that table is hidden; for weapon, the arrow's
                // partner is shown.
                String weapon = jsonObject.optString("weapon");
                StartLog.i(TAG, "onUpdateExtra weapon: " + weapon + " in scene: " + sceneId);
                updateViewVisibility(weaponMap, weapon);

                String head = jsonObject.optString("head");
                StartLog.i(TAG, "onUpdateExtra head: " + head + " in scene: " + sceneId);
                updateViewVisibility(headMap, head);

                String headSkill = jsonObject.optString("headskill");
                StartLog.i(TAG, "onUpdateExtra skill: " + headSkill + " in scene: " + sceneId);
                updateViewVisibility(headSkillMap, headSkill);

                String armor = jsonObject.optString("armor");
                StartLog.i(TAG, "onUpdateExtra armor: " + armor + " in scene: " + sceneId);
                updateViewVisibility(armorMap, armor);
            } catch (Exception e) {
                StartLog.e(TAG, "onUpdateExtra: exception -> " + e.getMessage());
            }
        }
    }

    @Override
    public void onChangeLayout(int sceneId, int mode) {
    }

    @Override
    public void onChannelMessage(String message) {
        StartLog.d(TAG, "onChannelMessage: " + message);

        try {
            // The message has three JSON layers: the outer object's "data" string is parsed again,
            // and inside it "cmd_param" is read as a string and parsed once more. A missing key or
            // bad JSON in any layer is logged by the catch and nothing else changes.
            JSONObject msg = new JSONObject(message);
            String data = msg.getString("data");
            JSONObject dataObj = new JSONObject(data);
            int cmdId = dataObj.getInt("cmd_id");

            String cmdParam = dataObj.getString("cmd_param");
            JSONObject paramObj = new JSONObject(cmdParam);

            // cmd_param is parsed for every command before this check, so even an ignored command
            // fails if it lacks it. For request-input, show == 1 shows the hint view, and any
            // other number removes it with GONE.
            if (cmdId == CMD_ID_REQUEST_INPUT) {
                int show = paramObj.getInt("show");
                View view = root.findViewById(R.InputViewIds.ck_input_hide_tips);
                if (view != null) {
                    view.setVisibility(show == 1 ? View.VISIBLE : View.GONE);
                }
            }

        } catch (Exception e) {
            StartLog.e(TAG, "onChannelMessage: exception -> " + e.getMessage());
        }
    }

    @Override
    public void onModeSwitched(boolean enabled, boolean showHint) {
        // The parent's handling always runs first; the extra step below applies only in scenes 0
        // and 8.
        super.onModeSwitched(enabled, showHint);
        if (sceneId == 0 || sceneId == 8) {
            View mouseLeft = root.findViewById(R.InputViewIds.key_mouse_left);
            if (mouseLeft != null) {
                // Enabling shows the left-mouse button. Disabling removes it with GONE and shows
                // the short tip only when showHint is true; other scenes leave the button as it
                // is.
                if (enabled) {
                    mouseLeft.setVisibility(View.VISIBLE);
                } else {
                    mouseLeft.setVisibility(View.GONE);
                    if (showHint) {
                        showTipShort(R.string.start_cloud_game_600027_hide_mouse_left_tip);
                    }
                }
            }
        }
    }

    @Override
    public void onVirtualKeyboardKey(int key, int mask, boolean isPressed) {
        // The parent processes the key before this class, so the V key itself is still forwarded
        // whatever happens below.
        super.onVirtualKeyboardKey(key, mask, isPressed);

        if (key == KeyEvent.KEYCODE_V) {
            if (!isPressed) {
                // V键抬起，关闭连按开火按钮
                View autoFire = root.findViewById(R.InputViewIds.key_auto_fire);
                // The isSelected check means the extra sendStartMouseKey(1, false, -1, -1) call is
                // made only once per activation. A second V release with the toggle already off
                // sends nothing.
                if (autoFire != null && autoFire.isSelected()) {
                    autoFire.setSelected(false);
                    if (gameView != null) {
                        gameView.sendStartMouseKey(1,
                                false, -1, -1);
                    }
                }
            }
        }
    }

    @Override
    public void onVirtualMouseKey(int key, int x, int y, boolean isPressed) {
        // Unlike the V path, releasing mouse key 1 deselects the toggle without checking its state
        // and sends no extra event. The parent receives the mouse event afterwards in every case.
        if (key == 1) {
            if (!isPressed) {
                // 鼠标左键抬起，关闭连按开火按钮
                View autoFire = root.findViewById(R.InputViewIds.key_auto_fire);
                if (autoFire != null) {
                    autoFire.setSelected(false);
                }
            }
        }
        super.onVirtualMouseKey(key, x, y, isPressed);
    }

    @Override
    public void onVirtualCustomKey(int viewId, int type, boolean isPressed) {
        // Type 999 marks custom keys handled here, and any other type goes to the parent. An
        // unlisted viewId with type 999 does nothing at all, not even the parent handler.
        if (type == 999) {
            // The hint view hides itself on both press and release, since isPressed is not checked
            // here.
            if (viewId == R.InputViewIds.ck_input_hide_tips) {
                View hideTips = root.findViewById(R.InputViewIds.ck_input_hide_tips);
                if (hideTips != null) {
                    hideTips.setVisibility(View.GONE);
                }
            } else if (viewId == R.InputViewIds.key_alt_p) {
                if (!isPressed) {
                    // Each combination key acts on release only. For example, releasing key_alt_p
                    // calls generateMultiKeyClick(ALT_LEFT, P, 0), leaving the press and release
                    // timing of both keys to the parent.
                    generateMultiKeyClick(KeyEvent.KEYCODE_ALT_LEFT, KeyEvent.KEYCODE_P, 0);
                }
            } else if (viewId == R.InputViewIds.key_alt_v) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_ALT_LEFT, KeyEvent.KEYCODE_V, 0);
                }
            } else if (viewId == R.InputViewIds.key_alt_b_0) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_ALT_LEFT, KeyEvent.KEYCODE_B, 0);
                }
            } else if (viewId == R.InputViewIds.key_t_6) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_T, KeyEvent.KEYCODE_6, 0);
                }
            } else if (viewId == R.InputViewIds.key_o_7) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_7, 0);
                }
            } else if (viewId == R.InputViewIds.key_o_8) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_8, 0);
                }
            } else if (viewId == R.InputViewIds.key_o_9) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_9, 0);
                }
            } else if (viewId == R.InputViewIds.key_z_1) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_Z, KeyEvent.KEYCODE_1, 0);
                }
            } else if (viewId == R.InputViewIds.key_z_2) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_Z, KeyEvent.KEYCODE_2, 0);
                }
            } else if (viewId == R.InputViewIds.key_z_3) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_Z, KeyEvent.KEYCODE_3, 0);
                }
            } else if (viewId == R.InputViewIds.key_z_4) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_Z, KeyEvent.KEYCODE_4, 0);
                }
            } else if (viewId == R.InputViewIds.key_z_5) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_Z, KeyEvent.KEYCODE_5, 0);
                }
            } else if (viewId == R.InputViewIds.key_z_6) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_Z, KeyEvent.KEYCODE_6, 0);
                }
            } else if (viewId == R.InputViewIds.key_x_1) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_X, KeyEvent.KEYCODE_1, 0);
                }
            } else if (viewId == R.InputViewIds.key_x_2) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_X, KeyEvent.KEYCODE_2, 0);
                }
            } else if (viewId == R.InputViewIds.key_x_3) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_X, KeyEvent.KEYCODE_3, 0);
                }
            } else if (viewId == R.InputViewIds.key_x_4) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_X, KeyEvent.KEYCODE_4, 0);
                }
            } else if (viewId == R.InputViewIds.key_x_5) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_X, KeyEvent.KEYCODE_5, 0);
                }
            } else if (viewId == R.InputViewIds.key_x_6) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_X, KeyEvent.KEYCODE_6, 0);
                }
            } else if (viewId == R.InputViewIds.key_c_1) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_1, 0);
                }
            } else if (viewId == R.InputViewIds.key_c_2) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_2, 0);
                }
            } else if (viewId == R.InputViewIds.key_c_3) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_3, 0);
                }
            } else if (viewId == R.InputViewIds.key_c_4) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_4, 0);
                }
            } else if (viewId == R.InputViewIds.key_c_5) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_5, 0);
                }
            } else if (viewId == R.InputViewIds.key_c_6) {
                if (!isPressed) {
                    generateMultiKeyClick(KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_6, 0);
                }
            }
        } else {
            super.onVirtualCustomKey(viewId, type, isPressed);
        }

    }
}
