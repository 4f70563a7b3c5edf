/*
 * Turns a received overlay control config into on-screen widgets and decides which of them the
 * host panel shows for the current game scene. onGotControlConfig clears earlier state, builds
 * option and controller widget lists keyed by id, and records which option id and controller ids
 * each scene uses. onGameSceneChanged then picks a PanelConfig for the scene and pushes its option
 * widgets plus the current controller's widgets to the WidgetsUpdateListener. Every widget is
 * wired to one of a small set of shared event handlers created in the constructor, which send
 * input through the DcMsgSender. Widget positions and sizes are fractions of the panel size stored
 * by setSize, so setSize has to run before a config arrives for the widgets to get non-zero
 * geometry.
 */
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget;

import android.content.Context;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.event.DcMsgSender;
import com.tencent.gamematrix.gmcg.sdk.event.VirtualMouseMovementListener;
import com.tencent.gamematrix.gmcg.sdk.service.CGOverlayControlConfig;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.JoystickEventHandler;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.KeyEventHandler;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.OptionEventHandler;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.VirtualMousePosition;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.impl.GamepadConstant;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.impl.GamepadJoystickEventHandler;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.impl.GamepadKeyEventHandler;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.impl.KeyboardJoystickEventHandler;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.impl.KeyboardKeyEventHandler;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.impl.MouseButtonKeyEventHandler;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.impl.MouseMoveJoystickEventHandler;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.impl.MouseRelativeButtonKeyEventHandler;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.impl.MouseRelativeMoveJoystickEventHandler;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.impl.MouseWheelJoystickEventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WidgetsManager {
    private static final String TAG = "WidgetsManager";

    /**
     * 左摇杆事件处理器
     */
    private JoystickEventHandler mLeftGamepadJoystickEventHandler;

    /**
     * 右摇杆事件处理器
     */
    private JoystickEventHandler mRightGamepadJoystickEventHandler;

    /**
     * Gamepad普通按键事件处理器，可以复用
     */
    private KeyEventHandler mGamepadKeyEventHandler;

    /**
     * Keyboard按键事件处理器，可以复用
     */
    private KeyEventHandler mKeyboardKeyEventHandler;

    /**
     * Keyboard摇杆事件处理器，可以复用
     */
    private JoystickEventHandler mKeyboardJoystickEventHandler;

    /**
     * Mouse按键事件处理器，可以复用
     */
    private KeyEventHandler mMouseButtonKeyEventHandler;

    /**
     * Mouse Relative按键事件处理器，可以复用
     */
    private KeyEventHandler mMouseRelativeButtonKeyEventHandler;

    /**
     * Mouse摇杆事件处理器，可以复用
     */
    private JoystickEventHandler mMouseMoveJoystickEventHandler;

    /**
     * Mouse滑轮摇杆事件处理器，可以复用
     */
    private JoystickEventHandler mMouseWheelJoystickEventHandler;

    /**
     * Mouse Relative摇杆事件处理器，可以复用
     */
    private JoystickEventHandler mMouseRelativeMoveJoystickEventHandler;

    /**
     * Option事件处理器，可以复用
     */
    private OptionEventHandler mOptionEventHandler;

    /**
     * 上下文
     */
    @NonNull
    private final Context mContext;

    /**
     * Widget挂载Panel的宽
     */
    @NonNull
    private int mPanelWidth;

    /**
     * Widget挂载Panel的高
     */
    @NonNull
    private int mPanelHeight;

    /**
     * Protobuf传输标记
     */
    private final boolean mIsUseProtobuf;

    /**
     * 数据通道发送方
     */
    @NonNull
    private final DcMsgSender mDcMsgSender;

    /**
     * 虚拟鼠标移动通知监听器
     */
    @NonNull
    private final VirtualMouseMovementListener mVirtualMouseMovementListener;

    /**
     * Widgets更新监听器
     */
    @NonNull
    WidgetsUpdateListener mWidgetsUpdateListener = WidgetsUpdateListener.NULL;

    /**
     * 忽略下列场景
     */
    @NonNull
    private final List<Integer> mIgnoreSceneIds = new ArrayList<>();

    /**
     * Widgets更新监听器
     */
    public interface WidgetsUpdateListener {
        /**
         * No-op listener used until setWidgetsUpdateListener is called, so updates made earlier
         * are dropped instead of failing on null.
         */
        WidgetsUpdateListener NULL = widgets -> {};

        /**
         * Widgets更新
         *
         * @param widgets Widgets
         */
        void onWidgetsUpdate(List<Pair<View, FrameLayout.LayoutParams>> widgets);
    }

    /**
     * 所有option对应的Widgets
     */
    @NonNull
    private final Map<Integer, List<Pair<View, FrameLayout.LayoutParams>>> mOptionWidgets = new HashMap<>();

    /**
     * 所有controller对应的Widgets
     */
    @NonNull
    private final Map<Integer, List<Pair<View, FrameLayout.LayoutParams>>> mControllerWidgets = new HashMap<>();

    /**
     * 所有scene对应的panel配置
     */
    @NonNull
    private final Map<Integer, PanelConfig> mScenePanelConfigMap = new HashMap<>();

    /**
     * One panel layout: a single option widget group plus a rotation of controller groups that
     * switchOverlay cycles through. The same instance is stored for every scene id listed in one
     * scene map, so those scenes share the rotation position, and it survives moving between them.
     */
    public static class PanelConfig {
        /**
         * Empty fallback with option id -1. With no controllers it reports controller id -1 and
         * ignores switching, so its widgets are whatever the maps hold under -1, normally nothing.
         * The field is static and not final, so every manager instance shares it.
         */
        public static PanelConfig NULL = new PanelConfig(new ArrayList<>(), -1);
        /**
         * Index into controllerIds. The modulo in switchToNextController keeps it in range, and it
         * is never reset when a scene is revisited.
         */
        public int currentControllerIndex = 0;
        @NonNull
        public final List<Integer> controllerIds;
        public final int optionId;

        public PanelConfig(@NonNull List<Integer> controllerIds, int optionId) {
            // Copied so that later changes to the config's list cannot shift the rotation.
            this.controllerIds = new ArrayList<>(controllerIds);
            this.optionId = optionId;
        }

        /**
         * Returns -1 when there are no controllers. An id with no built widgets simply contributes
         * none in getPanelWidgets.
         */
        public int getCurrentControllerId() {
            if (!controllerIds.isEmpty()) {
                return controllerIds.get(currentControllerIndex);
            }
            return -1;
        }

        public void switchToNextController() {
            if (!controllerIds.isEmpty()) {
                // Wraps around: with three controllers, index 2 becomes (2 + 1) % 3 = 0.
                currentControllerIndex = (currentControllerIndex + 1) % controllerIds.size();
            }
        }
    }

    /**
     * 初始panel配置
     */
    @NonNull
    private PanelConfig mInitPanelConfig = PanelConfig.NULL;

    /**
     * 当前场景对应的panel配置
     */
    @NonNull
    private PanelConfig mCurrentPanelConfig = PanelConfig.NULL;

    /**
     * 当前场景ID
     */
    private int mCurrentScene = -1;

    /**
     * Stores the transport settings before initHandlers, because the handlers are constructed once
     * with mIsUseProtobuf, mDcMsgSender and the mouse listener.
     */
    public WidgetsManager(@NonNull Context context,
                          boolean isUseProtobuf,
                          @NonNull DcMsgSender dcMsgSender,
                          @NonNull VirtualMouseMovementListener virtualMouseMovementListener) {
        mContext = context;
        mIsUseProtobuf = isUseProtobuf;
        mDcMsgSender = dcMsgSender;
        mVirtualMouseMovementListener = virtualMouseMovementListener;

        // load vibrate settings
        WidgetOptions.loadVibrateEnabled(context);

        // Handlers are built only here and reused by every widget created from later configs, so a
        // new config never replaces them.
        initHandlers();
    }

    /**
     * 初始化操作逻辑处理器
     */
    private void initHandlers() {
        initOptionWidgetHandler();
        initControlWidgetHandler();
    }

    /**
     * 初始化虚拟控制器的处理器
     */
    private void initControlWidgetHandler() {
        // The left and right gamepad sticks get separate handler instances that differ only in the
        // stick type. Each handler below is a single instance shared by all widgets that map to
        // it.
        mLeftGamepadJoystickEventHandler = new GamepadJoystickEventHandler(GamepadJoystickType.LEFT, mIsUseProtobuf, mDcMsgSender);
        mRightGamepadJoystickEventHandler = new GamepadJoystickEventHandler(GamepadJoystickType.RIGHT, mIsUseProtobuf, mDcMsgSender);
        mGamepadKeyEventHandler = new GamepadKeyEventHandler(mIsUseProtobuf, mDcMsgSender);
        mKeyboardKeyEventHandler = new KeyboardKeyEventHandler(mDcMsgSender);
        mKeyboardJoystickEventHandler = new KeyboardJoystickEventHandler(mDcMsgSender);
        // Only the absolute mouse button, move and wheel handlers receive the movement listener;
        // the relative variants get just the sender.
        mMouseButtonKeyEventHandler = new MouseButtonKeyEventHandler(mDcMsgSender, mVirtualMouseMovementListener);
        mMouseRelativeButtonKeyEventHandler = new MouseRelativeButtonKeyEventHandler(mDcMsgSender);
        mMouseMoveJoystickEventHandler = new MouseMoveJoystickEventHandler(mDcMsgSender, mVirtualMouseMovementListener);
        mMouseWheelJoystickEventHandler = new MouseWheelJoystickEventHandler(mDcMsgSender, mVirtualMouseMovementListener);
        mMouseRelativeMoveJoystickEventHandler = new MouseRelativeMoveJoystickEventHandler(mDcMsgSender);
    }

    /**
     * 初始化Option Widget的处理器
     */
    private void initOptionWidgetHandler() {
        // One lambda serves every option button. The OptionWidgetType passed in picks the action,
        // and types other than the three handled are ignored.
        mOptionEventHandler = (type, enable) -> {
            if (type == OptionWidgetType.TOGGLE_VISIBILITY) {
                // 切换可见性
                toggleVisibility(enable);
            } else if (type == OptionWidgetType.TOGGLE_VIBRATE) {
                // 切换震动
                toggleVibrate(enable);
            } else if (type == OptionWidgetType.SWITCH_OVERLAY) {
                // 切换面板
                switchOverlay();
            }
        };
    }

    /**
     * 切换面板
     */
    private void switchOverlay() {
        CGLog.i(TAG, "switchOverlay");
        // Switching forces the controls back to visible, so a hidden panel reappears showing the
        // next controller.
        WidgetOptions.setControllerVisibility(true);

        // 切换到下一个面板
        mCurrentPanelConfig.switchToNextController();
        // Rebuilds the full list from the possibly shared mCurrentPanelConfig. For
        // PanelConfig.NULL nothing rotates, and the same (usually empty) list is sent again.
        updateWidgets(mCurrentPanelConfig);
    }

    /**
     * 切换震动
     *
     * @param enable true开启
     */
    private void toggleVibrate(boolean enable) {
        CGLog.i(TAG, "toggleVibrate:" + enable);
        // Stored through WidgetOptions with the context; the constructor calls loadVibrateEnabled
        // on the same helper.
        WidgetOptions.putVibrateEnabled(mContext, enable);
    }

    /**
     * 切换可见性
     *
     * @param enable 可见性
     */
    private void toggleVisibility(boolean enable) {
        CGLog.i(TAG, "toggleVisibility:" + enable);
        WidgetOptions.setControllerVisibility(enable);

        // Hiding leaves only the option widgets on the panel. Those are the widgets wired to
        // mOptionEventHandler, so the visibility toggle itself stays on screen to turn the
        // controls back on.
        if (enable) {
            updateWidgets(mCurrentPanelConfig);
        } else {
            updateWithOptionWidgets(mCurrentPanelConfig);
        }
    }

    /**
     * 根据场景更新面板
     *
     * @param panelConfig panel 配置
     */
    private void updateWidgets(@NonNull PanelConfig panelConfig) {
        // Each call builds a fresh combined list. The listener gets a new list object every time,
        // but the View instances inside are the same ones created at parse time.
        List<Pair<View, FrameLayout.LayoutParams>> panelWidgets = getPanelWidgets(panelConfig);
        mWidgetsUpdateListener.onWidgetsUpdate(panelWidgets);
    }

    /**
     * 仅使用option的Widgets更新面板
     *
     * @param panelConfig panelConfig
     */
    private void updateWithOptionWidgets(@NonNull PanelConfig panelConfig) {
        // Unlike updateWidgets, this hands the stored list itself to the listener, or null when
        // the option id has no entry.
        List<Pair<View, FrameLayout.LayoutParams>> optionWidgets = getOptionWidgets(panelConfig.optionId);
        mWidgetsUpdateListener.onWidgetsUpdate(optionWidgets);
    }

    /**
     * 获取指定Panel的Widgets
     *
     * @param panelConfig panel 配置
     * @return 组装后的Widgets
     */
    @NonNull
    private List<Pair<View, FrameLayout.LayoutParams>> getPanelWidgets(@NonNull PanelConfig panelConfig) {
        int optionId = panelConfig.optionId;
        int controllerId = panelConfig.getCurrentControllerId();
        // Either lookup may return null. This happens, for example, with id -1 from
        // PanelConfig.NULL, or with an id named by a scene map but absent from options or
        // controllers; nulls are skipped below.
        List<Pair<View, FrameLayout.LayoutParams>> optionWidgets = getOptionWidgets(optionId);
        List<Pair<View, FrameLayout.LayoutParams>> controllerWidgets = getControllerWidgets(controllerId);

        // Option widgets go first and controller widgets after them, and the listener receives
        // them in that order.
        List<Pair<View, FrameLayout.LayoutParams>> panelWidgets = new ArrayList<>();
        if (optionWidgets != null) {
            panelWidgets.addAll(optionWidgets);
        }

        if (controllerWidgets != null) {
            panelWidgets.addAll(controllerWidgets);
        }
        return panelWidgets;
    }

    /**
     * 获取指定controller的widgets
     *
     * @param controllerId controllerid
     * @return controller widgets
     */
    @Nullable
    private List<Pair<View, FrameLayout.LayoutParams>> getControllerWidgets(int controllerId) {
        CGLog.i(TAG, "getControllerWidgets for " + controllerId);
        return mControllerWidgets.get(controllerId);
    }

    /**
     * 获取指定option的widgets
     *
     * @param optionId optionId
     * @return option widgets
     */
    @Nullable
    private List<Pair<View, FrameLayout.LayoutParams>> getOptionWidgets(int optionId) {
        CGLog.i(TAG, "getOptionWidgets for " + optionId);
        return mOptionWidgets.get(optionId);
    }

    /**
     * 解析Control配置
     *
     * @param config 配置
     */
    private void parseControlConfig(@NonNull CGOverlayControlConfig config) {
        CGLog.i(TAG, "parseControlConfig");

        // Each section is parsed independently and may be absent. A scene map can reference option
        // or controller ids that never get widgets; that is tolerated at lookup time.
        if (config.scene != null) {
            parseSceneConfig(config.scene);
        }

        if (config.options != null) {
            parseOverlayOptions(config.options);
        }

        if (config.controllers != null) {
            parseOverlayControllers(config.controllers);
        }
    }

    /**
     * 解析Scene字段
     *
     * @param sceneConfig 场景配置
     */
    private void parseSceneConfig(@NonNull CGOverlayControlConfig.SceneConfig sceneConfig) {
        // Appended rather than replaced; onGotControlConfig calls resetData, which clears the list
        // first.
        if (sceneConfig.ignoreSceneIds != null) {
            // 解析忽略的场景列表
            mIgnoreSceneIds.addAll(sceneConfig.ignoreSceneIds);
        }

        // 解析初始场景
        if (sceneConfig.initMap != null && sceneConfig.initMap.isValid()) {
            // Only a valid initMap replaces the NULL default set by resetData. Otherwise
            // onGotControlConfig falls back to an empty panel for a scene without its own map.
            mInitPanelConfig = new PanelConfig(sceneConfig.initMap.controllerIds, sceneConfig.initMap.optionId);
        }

        // 解析关联关系
        if (sceneConfig.sceneMaps != null) {
            // Invalid scene maps are skipped without logging. If two maps list the same scene id,
            // the later one overwrites the earlier.
            for (CGOverlayControlConfig.SceneMap sceneMap : sceneConfig.sceneMaps) {
                if (sceneMap.isValid()) {
                    // found a valid sceneMap for control config
                    PanelConfig panelConfig = new PanelConfig(sceneMap.controllerIds, sceneMap.optionId);
                    for (Integer sceneId : sceneMap.sceneIds) {
                        // All scene ids of this map share this one PanelConfig, and with it the
                        // current controller index.
                        mScenePanelConfigMap.put(sceneId, panelConfig);
                    }
                }
            }
        }
    }

    /**
     * 解析Option config
     *
     * @param options Option config
     */
    private void parseOverlayOptions(@NonNull List<CGOverlayControlConfig.OverlayOption> options) {
        // Options failing isValid are skipped, so their id gets no entry. A repeated id replaces
        // the earlier widget list in initOptionWidgets.
        for (CGOverlayControlConfig.OverlayOption overlayOption : options) {
            if (overlayOption.isValid()) {
                initOptionWidgets(overlayOption.id, overlayOption.config);
            }
        }
    }

    /**
     * 解析Controller config
     *
     * @param controllers Controller config
     */
    private void parseOverlayControllers(@NonNull List<CGOverlayControlConfig.OverlayController> controllers) {
        // Same pattern as options: invalid controllers are dropped, and a repeated id keeps the
        // last list.
        for (CGOverlayControlConfig.OverlayController overlayController : controllers) {
            if (overlayController.isValid()) {
                initControllerWidgets(overlayController.id, overlayController.config);
            }
        }
    }

    /**
     * 重置数据
     */
    private void resetData() {
        // Clears everything derived from a config but leaves mCurrentScene and
        // mCurrentPanelConfig. That lets onGotControlConfig re-resolve the scene that was active
        // before the new config arrived.
        mIgnoreSceneIds.clear();
        mOptionWidgets.clear();
        mControllerWidgets.clear();
        mScenePanelConfigMap.clear();
        mInitPanelConfig = PanelConfig.NULL;
    }

    @Nullable
    private Pair<View, FrameLayout.LayoutParams> genControlWidgets(@NonNull CGOverlayControlConfig.ControlKeyRule keyRule) {
        // Unknown ui types return null, which initControllerWidgets skips, so that key does not
        // appear at all.
        ControlWidgetUiType controlWidgetUiType = ControlWidgetUiType.fromValue(keyRule.ui_type);
        switch (controlWidgetUiType) {
            case BUTTON:
                return genControlButton(keyRule);
            case DPAD:
                return genControlDpad(keyRule);
            case JOYSTICK:
                return genControlJoystick(keyRule);
            default:
                return null;
        }
    }

    private Pair<View, FrameLayout.LayoutParams> genControlButton(@NonNull CGOverlayControlConfig.ControlKeyRule keyRule) {
        CGLog.d(TAG, "genControlButton " + keyRule.key_name);
        // Position and size are fractions of the panel. On a 2000x1000 panel, location_x 0.8 gives
        // x 1600 and key_width 0.1 gives width 200. A key_height of 0 makes the key square
        // (200x200); otherwise height scales by panel height, so 0.15 gives 150. These values are
        // computed once here.
        float startX = keyRule.location_x * mPanelWidth;
        float startY = keyRule.location_y * mPanelHeight;
        int keyWidth = (int) (keyRule.key_width * mPanelWidth);
        int keyHeight = keyRule.key_height == 0 ? keyWidth : (int)(keyRule.key_height * mPanelHeight);
        ControlButton button = new ControlButton(mContext);
        button.setX(startX);
        button.setY(startY);
        button.setText(keyRule.key_name);
        button.setImageUrls(keyRule.key_icon_normal, keyRule.key_icon_press);
        button.setVibrate(keyRule.vibrate_time, keyRule.vibrate_amplitude);

        ControlWidgetMapType controlWidgetMapType = ControlWidgetMapType.fromValue(keyRule.map_type);
        switch (controlWidgetMapType) {
            case MOUSE_BUTTON:
                button.setKey(keyRule.mouse_key);
                button.setKeyEventHandler(mMouseButtonKeyEventHandler);
                break;
            case MOUSE_RELATIVE_BUTTON:
                button.setKey(keyRule.mouse_key);
                button.setKeyEventHandler(mMouseRelativeButtonKeyEventHandler);
                break;
            case GAMEPAD_KEY:
                // With missing or empty map_key_codes, no key or handler is set, but the button is
                // still returned and shown. Only the first code is used.
                if (keyRule.map_key_codes != null && !keyRule.map_key_codes.isEmpty()) {
                    button.setKey(keyRule.map_key_codes.get(0));
                    button.setKeyEventHandler(mGamepadKeyEventHandler);
                }
                break;
            case KEYBOARD:
                if (keyRule.map_key_codes != null && !keyRule.map_key_codes.isEmpty()) {
                    button.setKey(keyRule.map_key_codes.get(0));
                    button.setKeyEventHandler(mKeyboardKeyEventHandler);
                }
                break;
            // An unsupported map type is logged, yet the widget is still returned without a
            // handler.
            default:
                CGLog.e(TAG, "unsupported map_type:" + keyRule.map_type + " in " + keyRule.key_name);
                break;
        }

        // TOP|LEFT gravity lays the view out at the panel's origin, so the setX and setY values
        // above become its on-panel position.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(keyWidth, keyHeight, Gravity.TOP | Gravity.LEFT);
        return new Pair<>(button, params);
    }

    private Pair<View, FrameLayout.LayoutParams> genControlDpad(@NonNull CGOverlayControlConfig.ControlKeyRule keyRule) {
        CGLog.d(TAG, "genControlDpad " + keyRule.key_name);
        float startX = keyRule.location_x * mPanelWidth;
        float startY = keyRule.location_y * mPanelHeight;
        int keyWidth = (int) (keyRule.key_width * mPanelWidth);
        // Same geometry rules as genControlButton, including the square fallback when key_height
        // is 0.
        int keyHeight = keyRule.key_height == 0 ? keyWidth : (int)(keyRule.key_height * mPanelHeight);

        ControlDpad dpad = new ControlDpad(mContext);
        dpad.setX(startX);
        dpad.setY(startY);
        // Images are applied only when at least four press images are given, used in list order.
        // With fewer, not even dpad_normal is set.
        if (keyRule.dpad_press != null && keyRule.dpad_press.size() >= 4) {
            dpad.setImageUrls(keyRule.dpad_normal,
                    keyRule.dpad_press.get(0),
                    keyRule.dpad_press.get(1),
                    keyRule.dpad_press.get(2),
                    keyRule.dpad_press.get(3));
        }
        dpad.setVibrate(keyRule.vibrate_time, keyRule.vibrate_amplitude);

        ControlWidgetMapType controlWidgetMapType = ControlWidgetMapType.fromValue(keyRule.map_type);
        switch (controlWidgetMapType) {
            // For gamepad mapping no key codes are passed to the dpad; only the handler is
            // attached.
            case GAMEPAD_KEY:
                dpad.setKeyEventHandler(mGamepadKeyEventHandler);
                break;
            case KEYBOARD:
                // Keyboard mapping needs at least four key codes. With fewer, the dpad is still
                // returned but has no handler.
                if (keyRule.map_key_codes != null && keyRule.map_key_codes.size() >= 4) {
                    dpad.setKeyCodesMap(keyRule.map_key_codes);
                    dpad.setKeyEventHandler(mKeyboardKeyEventHandler);
                } else {
                    // key code 数量不足
                    CGLog.e(TAG, "invalid map_key_codes for map_type:" + keyRule.map_type + " in " + keyRule.key_name);
                }
                break;
            default:
                CGLog.e(TAG, "unsupported map_type:" + keyRule.map_type + " in " + keyRule.key_name);
                break;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(keyWidth, keyHeight, Gravity.TOP | Gravity.LEFT);
        return new Pair<>(dpad, params);
    }

    private Pair<View, FrameLayout.LayoutParams> genControlJoystick(@NonNull CGOverlayControlConfig.ControlKeyRule keyRule) {
        CGLog.d(TAG, "genControlJoystick " + keyRule.key_name);
        float startX = keyRule.location_x * mPanelWidth;
        float startY = keyRule.location_y * mPanelHeight;
        int keyWidth = (int) (keyRule.key_width * mPanelWidth);
        int keyHeight = keyRule.key_height == 0 ? keyWidth : (int)(keyRule.key_height * mPanelHeight);

        ControlJoystick joystick = new ControlJoystick(mContext);
        // The centre child is 40% of the key width, e.g. 80 px for a 200 px joystick, centred with
        // Gravity.CENTER whatever the key height.
        int joystickCenterSize = (int) (keyWidth * 0.4f);
        joystick.addView(new View(mContext), new FrameLayout.LayoutParams(joystickCenterSize, joystickCenterSize, Gravity.CENTER));

        joystick.setX(startX);
        joystick.setY(startY);
        joystick.setSensitive(keyRule.joystick_sensitivity_x, keyRule.joystick_sensitivity_y);
        // Key codes are passed as given, even null or empty, for every map type. Only the handler
        // choice below depends on map_type.
        joystick.setKeyCodesMap(keyRule.map_key_codes);
        joystick.setVibrate(keyRule.vibrate_time, keyRule.vibrate_amplitude);
        joystick.setBackgroundImageUrl(keyRule.joystick_background);
        joystick.setCenterImageUrl(keyRule.joystick_center);
        // 设置不同的joystickEventHandler
        ControlWidgetMapType controlWidgetMapType = ControlWidgetMapType.fromValue(keyRule.map_type);
        // Each joystick map type picks one shared handler, so all joysticks of that type across
        // every controller use the same instance.
        switch (controlWidgetMapType) {
            case GAMEPAD_LEFT_JOYSTICK:
                joystick.setJoystickEventHandler(mLeftGamepadJoystickEventHandler);
                break;
            case GAMEPAD_RIGHT_JOYSTICK:
                joystick.setJoystickEventHandler(mRightGamepadJoystickEventHandler);
                break;
            case MOUSE_MOVE:
                joystick.setJoystickEventHandler(mMouseMoveJoystickEventHandler);
                break;
            case KEYBOARD_JOYSTICK:
                joystick.setJoystickEventHandler(mKeyboardJoystickEventHandler);
                break;
            case MOUSE_WHEEL_JOYSTICK:
                joystick.setJoystickEventHandler(mMouseWheelJoystickEventHandler);
                break;
            case MOUSE_RELATIVE_JOYSTICK:
                joystick.setJoystickEventHandler(mMouseRelativeMoveJoystickEventHandler);
                break;
            default:
                CGLog.e(TAG, "unsupported map_type:" + keyRule.map_type + " in " + keyRule.key_name);
                break;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(keyWidth, keyHeight, Gravity.TOP | Gravity.LEFT);
        return new Pair<>(joystick, params);
    }

    @Nullable
    private Pair<View, FrameLayout.LayoutParams> genOptionWidgets(@NonNull CGOverlayControlConfig.OptionKeyRule keyRule) {
        // Uses the same fractional geometry as the control widgets. Every option button shares
        // mOptionEventHandler, whose lambda branches on an OptionWidgetType value.
        CGLog.d(TAG, "genOptionWidgets " + keyRule.key_name);
        float startX = keyRule.location_x * mPanelWidth;
        float startY = keyRule.location_y * mPanelHeight;
        int keyWidth = (int) (keyRule.key_width * mPanelWidth);
        int keyHeight = keyRule.key_height == 0 ? keyWidth : (int)(keyRule.key_height * mPanelHeight);

        OptionButton button = new OptionButton(mContext);
        button.setX(startX);
        button.setY(startY);
        button.setText(keyRule.key_name, keyRule.key_name_disable);
        button.setImageUrls(keyRule.key_icon_normal, keyRule.key_icon_press, keyRule.key_icon_disable_normal, keyRule.key_icon_disable_press);
        button.setVibrate(keyRule.vibrate_time, keyRule.vibrate_amplitude);
        button.setOptionType(OptionWidgetType.fromValue(keyRule.option_type));
        button.setOptionEventHandler(mOptionEventHandler);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(keyWidth, keyHeight, Gravity.TOP | Gravity.LEFT);
        return new Pair<>(button, params);
    }

    /**
     * 初始化指定Option的Widget
     *
     * @param optionId Option 对应的ID
     * @param config   Model返回的按键配置
     */
    private void initOptionWidgets(int optionId, @NonNull List<CGOverlayControlConfig.OptionKeyRule> config) {
        // Builds a new list each time and puts it under optionId, replacing any earlier list for
        // that id; null results are skipped.
        List<Pair<View, FrameLayout.LayoutParams>> widgets = new ArrayList<>();

        for (CGOverlayControlConfig.OptionKeyRule keyRule : config) {
            Pair<View, FrameLayout.LayoutParams> optionWidgets = genOptionWidgets(keyRule);
            if (optionWidgets != null) {
                widgets.add(optionWidgets);
            }
        }
        mOptionWidgets.put(optionId, widgets);
    }

    /**
     * 初始化指定Controller的Widget
     *
     * @param controllerId Controller对应的ID
     * @param config       Model返回的按键配置
     */
    private void initControllerWidgets(int controllerId, @NonNull List<CGOverlayControlConfig.ControlKeyRule> config) {
        // Keys with an unsupported ui type come back null and are left out, so a controller can
        // end up with an empty list.
        List<Pair<View, FrameLayout.LayoutParams>> widgets = new ArrayList<>();

        for (CGOverlayControlConfig.ControlKeyRule keyRule : config) {
            Pair<View, FrameLayout.LayoutParams> controlWidgets = genControlWidgets(keyRule);
            if (controlWidgets != null) {
                widgets.add(controlWidgets);
            }
        }

        mControllerWidgets.put(controllerId, widgets);
    }

    /**
     * 收到游戏场景ID变化的回调
     *
     * @param scene 游戏场景ID
     */
    public void onGameSceneChanged(int scene) {
        CGLog.i(TAG, "onGameSceneChanged " + scene);

        // Ignored scenes leave mCurrentScene and the shown panel untouched, so the previous
        // scene's controls stay up.
        if (mIgnoreSceneIds.contains(scene)) {
            CGLog.i(TAG, "match ignoreSceneIds");
            // do nothing for ignore scene
            return;
        }

        mCurrentScene = scene;
        PanelConfig panelConfig = mScenePanelConfigMap.get(scene);
        // A scene without its own map shows PanelConfig.NULL, not mInitPanelConfig; only
        // onGotControlConfig uses the init config.
        if (panelConfig == null) {
            mCurrentPanelConfig = PanelConfig.NULL;
        } else {
            mCurrentPanelConfig = panelConfig;
        }
        // reset to default visibility
        WidgetOptions.setControllerVisibility(true);
        // Visibility is reset to shown on every scene change that is not ignored, even if the
        // controls were hidden.
        updateWidgets(mCurrentPanelConfig);
    }

    /**
     * 收到虚拟控制器的配置
     *
     * @param config 虚拟控制器的配置
     */
    public void onGotControlConfig(@NonNull CGOverlayControlConfig config) {
        CGLog.i(TAG, "onGotControlConfig");
        resetData();
        parseControlConfig(config);
        // mCurrentScene is -1 before any scene event, so this lookup finds a map only if the
        // config lists scene -1; otherwise the init config is used.
        PanelConfig currentScenePanelConfig = mScenePanelConfigMap.get(mCurrentScene);

        // On both branches visibility is reset to shown and the listener gets the full panel. The
        // scene shown before the new config is resolved against the new maps.
        if (currentScenePanelConfig != null) {
            // current scene has its own config
            mCurrentPanelConfig = currentScenePanelConfig;
            // reset to default visibility
            WidgetOptions.setControllerVisibility(true);
            updateWidgets(currentScenePanelConfig);
        } else {
            // no config for current scene, use init config
            mCurrentPanelConfig = mInitPanelConfig;
            // reset to default visibility
            WidgetOptions.setControllerVisibility(true);
            updateWidgets(mInitPanelConfig);
        }
    }

    /**
     * 设置gamepadPlayerId
     *
     * @param gamepadPlayerId gamepadPlayerId
     */
    public void setGamepadPlayerId(int gamepadPlayerId) {
        // Passed to GamepadConstant's static setter, not kept on this manager.
        GamepadConstant.setPlayerId(gamepadPlayerId);
    }

    /**
     * 设置宽高
     *
     * @param renderWidth 原始分辨率宽
     * @param renderHeight 原始分辨率高
     * @param panelWidth panel宽
     * @param panelHeight panel高
     */
    public void setSize(final int renderWidth, final int renderHeight, final int panelWidth, final int panelHeight) {
        CGLog.i(TAG, "setSize panelWidth:" + panelWidth + " panelHeight:" + panelHeight + " renderWidth:" + renderWidth + " renderHeight:" + renderHeight);
        // Only the stored size changes. Existing widgets keep their old geometry until the next
        // onGotControlConfig rebuilds them.
        mPanelWidth = panelWidth;
        mPanelHeight = panelHeight;

        // Resets the virtual mouse to the render centre using integer division: 1920x1080 gives
        // (960, 540), and a width of 1281 gives x 640.
        VirtualMousePosition.setRenderSize(renderWidth, renderHeight);
        VirtualMousePosition.setX(renderWidth / 2);
        VirtualMousePosition.setY(renderHeight / 2);
    }

    /**
     * 设置侦听器
     *
     * @param listener 侦听器
     */
    public void setWidgetsUpdateListener(@NonNull WidgetsUpdateListener listener) {
        CGLog.i(TAG, "setWidgetsUpdateListener");
        // The new listener is not sent the current widgets; it first receives them on the next
        // update.
        mWidgetsUpdateListener = listener;
    }
}
