/*
 * Holds the overlay setup as plain public-field objects: an enable flag, scene logic, and lists of
 * controller and option layouts built from per-key rules. Scene maps and the initial map refer to
 * controllers and options by integer ids, and each isValid method checks only its own object's
 * fields, never those cross-references or nested items.
 */
package com.tencent.gamematrix.gmcg.sdk.service;

import java.util.List;

/**
 * CG客户端覆盖层配置类
 */
public class CGOverlayControlConfig {
    /**
     * 是否启用SDK的OverlayView
     */
    public boolean isSDKOverlay;

    public SceneConfig scene;
    public List<OverlayController> controllers;
    public List<OverlayOption> options;


    /**
     * 是否有效
     */
    public boolean isValid() {
        // The options list is not checked, so a config with null options still passes, and nested
        // items' own isValid methods are not called here.
        return isSDKOverlay && scene != null && controllers != null;
    }

    /**
     * 场景逻辑配置
     */
    public static class SceneConfig {
        /**
         * 场景对应的界面预设
         */
        public List<SceneMap> sceneMaps;
        /**
         * 手柄转鼠标的场景
         */
        public List<Integer> gamepadToMouseSceneIds;
        /**
         * 完全忽略处理的场景
         */
        public List<Integer> ignoreSceneIds;
        /**
         * 初始界面预设
         */
        public InitSceneMap initMap;
    }

    /**
     * SceneMap: 场景与界面预设的映射
     */
    public static class SceneMap {
        public List<Integer> sceneIds;
        public List<Integer> controllerIds;
        public int optionId;

        /**
         * 是否有效
         */
        public boolean isValid() {
            // Both lists must be non-null and non-empty; optionId 0 passes, while -1 fails even
            // when both lists are filled.
            return sceneIds != null && !sceneIds.isEmpty() && controllerIds != null && !controllerIds.isEmpty() && optionId >= 0;
        }
    }

    /**
     * InitSceneMap: 初始界面预设
     */
    public static class InitSceneMap {
        public List<Integer> controllerIds;
        public int optionId;

        /**
         * 是否有效
         */
        public boolean isValid() {
            // Same rule as SceneMap minus sceneIds: an optionId of 0 is accepted.
            return controllerIds != null && !controllerIds.isEmpty() && optionId >= 0;
        }
    }

    /**
     * 操作控制界面
     */
    public static class OverlayController {
        public int id;
        public List<ControlKeyRule> config;

        /**
         * 是否有效
         */
        public boolean isValid() {
            // An id of 0 counts as valid; an empty key rule list does not.
            return config != null && !config.isEmpty() && id >= 0;
        }
    }

    /**
     * 按键位置配置
     */
    public static class ControlKeyRule {
        public int ui_type;
        public int map_type;
        public int mouse_key;
        public List<Integer> map_key_codes;
        public String key_name;
        public String key_icon_normal;
        public String key_icon_press;
        public float location_x;
        public float location_y;
        public float key_width;
        public float key_height;
        public int vibrate_time;
        public int vibrate_amplitude;
        public String dpad_normal;
        public String joystick_background;
        public String joystick_center;
        public List<String> dpad_press;
        public int joystick_sensitivity_y;
        public int joystick_sensitivity_x;
    }

    /**
     * 操作设置界面
     */
    public static class OverlayOption {
        public int id;
        public List<OptionKeyRule> config;

        /**
         * 是否有效
         */
        public boolean isValid() {
            // Mirrors OverlayController: needs a non-empty rule list and a non-negative id.
            return config != null && !config.isEmpty() && id >= 0;
        }
    }

    /**
     * 操作设置按键
     */
    public static class OptionKeyRule {
        public String key_name;
        public int option_type;
        public String key_icon_normal;
        public String key_icon_press;
        public String key_name_disable;
        public String key_icon_disable_normal;
        public String key_icon_disable_press;
        public float location_x;
        public float location_y;
        public float key_width;
        public float key_height;
        public int vibrate_time;
        public int vibrate_amplitude;
    }
}
