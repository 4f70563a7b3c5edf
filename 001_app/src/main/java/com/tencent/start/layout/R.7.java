package com.tencent.start.layout;

public final class R {

    public static final class string {
        private string() {}

        public static int app_name = 2131820614;
        public static int button_a = 2131820669;
        public static int button_b = 2131820670;
        public static int button_lb = 2131820671;
        public static int button_ls = 2131820672;
        public static int button_lt = 2131820673;
        public static int button_rb = 2131820674;
        public static int button_rs = 2131820675;
        public static int button_rt = 2131820676;
        public static int button_select = 2131820677;
        public static int button_start = 2131820678;
        public static int button_x = 2131820679;
        public static int button_y = 2131820680;
        public static int image = 2131821542;
        public static int layout_edit_alias = 2131821577;
        public static int layout_edit_close = 2131821579;
        public static int layout_edit_delay_type = 2131821580;
        public static int layout_edit_delete = 2131821581;
        public static int layout_edit_element = 2131821582;
        public static int layout_edit_size = 2131821583;
        public static int layout_edit_type = 2131821584;
        public static int layout_edit_type_click = 2131821585;
        public static int layout_edit_type_click_delay = 2131821586;
        public static int layout_edit_type_click_no_delay = 2131821587;
        public static int layout_edit_type_toggle = 2131821588;
        public static int start_cloud_game_400000_2_tips = 2131822165;
        public static int start_cloud_game_600027_hide_input_tip = 2131822166;
        public static int start_cloud_game_600027_hide_mouse_left_tip = 2131822167;
        public static int start_cloud_game_699999_alert_first_button = 2131822168;
        public static int start_cloud_game_699999_alert_message = 2131822169;
        public static int start_cloud_game_699999_alert_second_button = 2131822170;
        public static int start_cloud_game_699999_alert_sub_message = 2131822171;
        public static int start_cloud_game_buy_tips = 2131822172;
        public static int start_cloud_game_cradle_duplicate = 2131822173;
        public static int start_cloud_game_cradle_full = 2131822174;
        public static int start_cloud_game_hotkey_not_found = 2131822175;
        public static int start_cloud_game_keyboard_tips = 2131822176;
        public static int start_cloud_game_mouse_mode_disable_warning_tip = 2131822178;
        public static int start_cloud_game_mouse_mode_zoom_warning_tip = 2131822179;
        public static int start_cloud_game_mouse_stick_element_factor_description = 2131822180;
        public static int start_cloud_game_mouse_stick_element_key_code_description = 2131822181;
        public static int start_cloud_game_multi_key_element_key_code_description = 2131822182;
        public static int start_cloud_game_only_vl_input = 2131822183;
        public static int start_cloud_game_poe2_device_tips = 2131822184;
        public static int start_cloud_game_right_click_tip = 2131822185;
        public static int start_cloud_game_scroll_tip = 2131822186;
        public static int start_cloud_game_touch_as_left_click = 2131822187;
        public static int start_cloud_game_touch_as_right_click = 2131822188;
        public static int start_cloud_game_touch_open_left_right_click = 2131822189;
        public static int start_cloud_game_touch_pad_element_factor_description = 2131822190;
        public static int start_cloud_game_touch_pad_element_key_code_description = 2131822191;
        public static int start_cloud_game_zoom_move_change_warning_tip = 2131822192;
        public static int start_cloud_game_zoom_move_tip = 2131822193;
    }

    public static final class style {
        private style() {}

        public static int Start_ZennoRio_TransparentAlertDialog = 2131886554;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] EditableElement = {2130969078};
        public static int EditableElement_elementEditable = 0;

        public static int[] StartArrow8Element = {2130968637, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130968654, 2130969879, 2130969883, 2130969886, 2130969887, 2130969893};
        public static int StartArrow8Element_arrow8Background = 0;
        public static int StartArrow8Element_arrow8BackgroundMovable = 1;
        public static int StartArrow8Element_arrow8BackgroundRadiusPercent = 2;
        public static int StartArrow8Element_arrow8DeadRadiusPercent = 3;
        public static int StartArrow8Element_arrow8DefaultStickRelativeX = 4;
        public static int StartArrow8Element_arrow8DefaultStickRelativeY = 5;
        public static int StartArrow8Element_arrow8HotkeyIndexes = 6;
        public static int StartArrow8Element_arrow8KeyCodes = 7;
        public static int StartArrow8Element_arrow8PressedBackground = 8;
        public static int StartArrow8Element_arrow8QuadrantMapping = 9;
        public static int StartArrow8Element_arrow8StagedBackground = 10;
        public static int StartArrow8Element_arrow8StagedKeyCode = 11;
        public static int StartArrow8Element_arrow8StagedRadiusPercent = 12;
        public static int StartArrow8Element_arrow8StateBackground = 13;
        public static int StartArrow8Element_arrow8StickBackground = 14;
        public static int StartArrow8Element_arrow8StickPressedBackground = 15;
        public static int StartArrow8Element_arrow8StickRadiusPercent = 16;
        public static int StartArrow8Element_arrow8StickStagedBackground = 17;
        public static int StartArrow8Element_state_down_pressed = 18;
        public static int StartArrow8Element_state_left_pressed = 19;
        public static int StartArrow8Element_state_right_pressed = 20;
        public static int StartArrow8Element_state_up_pressed = 21;
        public static int StartArrow8Element_stickCustomAction = 22;

        public static int[] StartButtonElement = {2130969073, 2130969074, 2130969075, 2130969076, 2130969097, 2130969101, 2130969105};
        public static int StartButtonElement_elementBtnCode = 0;
        public static int StartButtonElement_elementBtnType = 1;
        public static int StartButtonElement_elementClickMode = 2;
        public static int StartButtonElement_elementDelayCheckTime = 3;
        public static int StartButtonElement_elementLongClickBtnCode = 4;
        public static int StartButtonElement_elementShowBtnCodeText = 5;
        public static int StartButtonElement_elementVibrateOnPress = 6;

        public static int[] StartCradleElement = {2130969077, 2130969079, 2130969098, 2130969099, 2130969103};
        public static int StartCradleElement_elementDimensionRatio = 0;
        public static int StartCradleElement_elementHeightPercent = 1;
        public static int StartCradleElement_elementName = 2;
        public static int StartCradleElement_elementProperties = 3;
        public static int StartCradleElement_elementSingleInstance = 4;

        public static int[] StartCustomKeyElement = {2130969003, 2130969010, 2130969011, 2130969015};
        public static int StartCustomKeyElement_customBg = 0;
        public static int StartCustomKeyElement_customKeyCode = 1;
        public static int StartCustomKeyElement_customKeyType = 2;
        public static int StartCustomKeyElement_customResetWhenInvisible = 3;

        public static int[] StartDpadElement = {2130969045, 2130969046};
        public static int StartDpadElement_dpadKeyCodes = 0;
        public static int StartDpadElement_dpadVibrateOnPress = 1;

        public static int[] StartHideGroupElement = {2130969072, 2130969080, 2130969100, 2130969102, 2130969104};
        public static int StartHideGroupElement_elementActionType = 0;
        public static int StartHideGroupElement_elementHideIds = 1;
        public static int StartHideGroupElement_elementResetWhenInvisible = 2;
        public static int StartHideGroupElement_elementShowIds = 3;
        public static int StartHideGroupElement_elementStateful = 4;

        public static int[] StartJoystickElement = {2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096};
        public static int StartJoystickElement_elementJoystickBackground = 0;
        public static int StartJoystickElement_elementJoystickBackgroundMovable = 1;
        public static int StartJoystickElement_elementJoystickBackgroundRadiusPercent = 2;
        public static int StartJoystickElement_elementJoystickDeadRadiusPercent = 3;
        public static int StartJoystickElement_elementJoystickDefaultStickRelativeX = 4;
        public static int StartJoystickElement_elementJoystickDefaultStickRelativeY = 5;
        public static int StartJoystickElement_elementJoystickPressedBackground = 6;
        public static int StartJoystickElement_elementJoystickStagedBackground = 7;
        public static int StartJoystickElement_elementJoystickStagedRadiusPercent = 8;
        public static int StartJoystickElement_elementJoystickStickAxis = 9;
        public static int StartJoystickElement_elementJoystickStickBackground = 10;
        public static int StartJoystickElement_elementJoystickStickPressedBackground = 11;
        public static int StartJoystickElement_elementJoystickStickPressedBtnCode = 12;
        public static int StartJoystickElement_elementJoystickStickRadiusPercent = 13;
        public static int StartJoystickElement_elementJoystickStickStagedBackground = 14;
        public static int StartJoystickElement_elementJoystickStickStagedBtnCode = 15;

        public static int[] StartKeyMouseStickElement = {2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356};
        public static int StartKeyMouseStickElement_kMouseDefaultPosX = 0;
        public static int StartKeyMouseStickElement_kMouseDefaultPosY = 1;
        public static int StartKeyMouseStickElement_kMouseKeyCode = 2;
        public static int StartKeyMouseStickElement_kMouseKeyboardKeyCode = 3;
        public static int StartKeyMouseStickElement_kMouseKeyboardRelateKeyCode = 4;
        public static int StartKeyMouseStickElement_kMouseRelateViewTag = 5;
        public static int StartKeyMouseStickElement_kMouseStickBackground = 6;
        public static int StartKeyMouseStickElement_kMouseStickBackgroundMovable = 7;
        public static int StartKeyMouseStickElement_kMouseStickBackgroundRadiusPercent = 8;
        public static int StartKeyMouseStickElement_kMouseStickDeadRadiusPercent = 9;
        public static int StartKeyMouseStickElement_kMouseStickDefaultStickRelativeX = 10;
        public static int StartKeyMouseStickElement_kMouseStickDefaultStickRelativeY = 11;
        public static int StartKeyMouseStickElement_kMouseStickFactor = 12;
        public static int StartKeyMouseStickElement_kMouseStickKeyCode = 13;
        public static int StartKeyMouseStickElement_kMouseStickPressedBackground = 14;
        public static int StartKeyMouseStickElement_kMouseStickStagedBackground = 15;
        public static int StartKeyMouseStickElement_kMouseStickStagedRadiusPercent = 16;
        public static int StartKeyMouseStickElement_kMouseStickStickBackground = 17;
        public static int StartKeyMouseStickElement_kMouseStickStickPressedBackground = 18;
        public static int StartKeyMouseStickElement_kMouseStickStickRadiusPercent = 19;
        public static int StartKeyMouseStickElement_kMouseStickStickStagedBackground = 20;
        public static int StartKeyMouseStickElement_kMouseTouchNormalBg = 21;
        public static int StartKeyMouseStickElement_kMouseTouchPressBg = 22;

        public static int[] StartKeyboardKeyElement = {2130968686, 2130969067, 2130969362, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373};
        public static int StartKeyboardKeyElement_autoShowMergeBackground = 0;
        public static int StartKeyboardKeyElement_dynamicBackground = 1;
        public static int StartKeyboardKeyElement_keyboardHotkeyIndex = 2;
        public static int StartKeyboardKeyElement_keyboardKeyAlias = 3;
        public static int StartKeyboardKeyElement_keyboardKeyCode = 4;
        public static int StartKeyboardKeyElement_keyboardKeyCombine = 5;
        public static int StartKeyboardKeyElement_keyboardKeyMeta = 6;
        public static int StartKeyboardKeyElement_keyboardKeyRepeat = 7;
        public static int StartKeyboardKeyElement_keyboardKeyRepeatInterval = 8;
        public static int StartKeyboardKeyElement_keyboardKeyTriggerType = 9;
        public static int StartKeyboardKeyElement_keyboardKeyType = 10;
        public static int StartKeyboardKeyElement_keyboardSecondKeyCode = 11;
        public static int StartKeyboardKeyElement_keyboardShowKeyCodeText = 12;

        public static int[] StartLRToggleElement = {2130969509, 2130970072};
        public static int StartLRToggleElement_lrMouseTogetherSwitch = 0;
        public static int StartLRToggleElement_toggleSelected = 1;

        public static int[] StartModeSwitchElement = {2130969914, 2130969915, 2130969917, 2130969918, 2130969921, 2130969923, 2130969924};
        public static int StartModeSwitchElement_switchLayoutCustom = 0;
        public static int StartModeSwitchElement_switchLayoutDirection = 1;
        public static int StartModeSwitchElement_switchMouseMode = 2;
        public static int StartModeSwitchElement_switchMouseModeBackground = 3;
        public static int StartModeSwitchElement_switchSwitchModeBackground = 4;
        public static int StartModeSwitchElement_switchTitleBackground = 5;
        public static int StartModeSwitchElement_switchTouchModeBackground = 6;

        public static int[] StartMouseKeyElement = {2130969637, 2130969638, 2130969639, 2130969640};
        public static int StartMouseKeyElement_mouseKeyCode = 0;
        public static int StartMouseKeyElement_mouseKeyType = 1;
        public static int StartMouseKeyElement_mousePosX = 2;
        public static int StartMouseKeyElement_mousePosY = 3;

        public static int[] StartMouseStickElement = {2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656};
        public static int StartMouseStickElement_mouseStickBackground = 0;
        public static int StartMouseStickElement_mouseStickBackgroundMovable = 1;
        public static int StartMouseStickElement_mouseStickBackgroundRadiusPercent = 2;
        public static int StartMouseStickElement_mouseStickDeadRadiusPercent = 3;
        public static int StartMouseStickElement_mouseStickDefaultStickRelativeX = 4;
        public static int StartMouseStickElement_mouseStickDefaultStickRelativeY = 5;
        public static int StartMouseStickElement_mouseStickFactor = 6;
        public static int StartMouseStickElement_mouseStickKeyCode = 7;
        public static int StartMouseStickElement_mouseStickMoveCenter = 8;
        public static int StartMouseStickElement_mouseStickPressedBackground = 9;
        public static int StartMouseStickElement_mouseStickStagedBackground = 10;
        public static int StartMouseStickElement_mouseStickStagedRadiusPercent = 11;
        public static int StartMouseStickElement_mouseStickStickBackground = 12;
        public static int StartMouseStickElement_mouseStickStickPressedBackground = 13;
        public static int StartMouseStickElement_mouseStickStickRadiusPercent = 14;
        public static int StartMouseStickElement_mouseStickStickStagedBackground = 15;

        public static int[] StartMouseWheelElement = {2130969657, 2130969658, 2130969659};
        public static int StartMouseWheelElement_mouseWheelDirection = 0;
        public static int StartMouseWheelElement_mouseWheelHoverX = 1;
        public static int StartMouseWheelElement_mouseWheelHoverY = 2;

        public static int[] StartMultiKeyElement = {2130969663, 2130969664, 2130969665, 2130969666};
        public static int StartMultiKeyElement_multiKeyCodeFirst = 0;
        public static int StartMultiKeyElement_multiKeyCodeSecond = 1;
        public static int StartMultiKeyElement_multiKeyCodeThird = 2;
        public static int StartMultiKeyElement_multiKeyType = 3;

        public static int[] StartNotifyWidget = {2130969678, 2130969679, 2130969680};
        public static int StartNotifyWidget_notifyWidgetDuration = 0;
        public static int StartNotifyWidget_notifyWidgetInterval = 1;
        public static int StartNotifyWidget_notifyWidgetTextSize = 2;

        public static int[] StartRouletteBlockElement = {2130969766, 2130969768, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969776};
        public static int StartRouletteBlockElement_rouletteBlockBtnCode = 0;
        public static int StartRouletteBlockElement_rouletteBlockCustomKeyCode = 1;
        public static int StartRouletteBlockElement_rouletteBlockEventType = 2;
        public static int StartRouletteBlockElement_rouletteBlockHotkeyIndex = 3;
        public static int StartRouletteBlockElement_rouletteBlockKeyCode = 4;
        public static int StartRouletteBlockElement_rouletteBlockKeyType = 5;
        public static int StartRouletteBlockElement_rouletteBlockSecondBtnCode = 6;
        public static int StartRouletteBlockElement_rouletteBlockSecondKeyCode = 7;
        public static int StartRouletteBlockElement_rouletteBlockType = 8;

        public static int[] StartRouletteButtonElement = {2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783};
        public static int StartRouletteButtonElement_rouletteBtnCode = 0;
        public static int StartRouletteButtonElement_rouletteCancelRadiusPercent = 1;
        public static int StartRouletteButtonElement_rouletteDisableInterval = 2;
        public static int StartRouletteButtonElement_rouletteHideGroupId = 3;
        public static int StartRouletteButtonElement_rouletteId = 4;
        public static int StartRouletteButtonElement_rouletteKeyCode = 5;
        public static int StartRouletteButtonElement_rouletteMode = 6;

        public static int[] StartRouletteElement = {2130969767, 2130969775};
        public static int StartRouletteElement_rouletteBlockCounterclockwise = 0;
        public static int StartRouletteElement_rouletteBlockStartFromCenter = 1;

        public static int[] StartSceneNotifyElement = {2130969151, 2130969385, 2130969789};
        public static int StartSceneNotifyElement_extra = 0;
        public static int StartSceneNotifyElement_layoutId = 1;
        public static int StartSceneNotifyElement_sceneId = 2;

        public static int[] StartTouchPadElement = {2130969296, 2130969297, 2130969660, 2130970086, 2130970087, 2130970088, 2130970089, 2130970090};
        public static int StartTouchPadElement_initPosX = 0;
        public static int StartTouchPadElement_initPosY = 1;
        public static int StartTouchPadElement_moveFactor = 2;
        public static int StartTouchPadElement_touchPadClick = 3;
        public static int StartTouchPadElement_touchPadClickDownGap = 4;
        public static int StartTouchPadElement_touchPadClickType = 5;
        public static int StartTouchPadElement_touchPadKeyCode = 6;
        public static int StartTouchPadElement_touchPadMode = 7;

        public static int[] StartVirtualElementLayout = {2130969386};
        public static int StartVirtualElementLayout_layoutIgnoreNotchChange = 0;

        public static int[] StartWheelElement = {2130970144, 2130970145};
        public static int StartWheelElement_wheelBackground = 0;
        public static int StartWheelElement_wheelForeground = 1;

        public static int[] StartZoomElement = {2130970162};
        public static int StartZoomElement_zoomScale = 0;
    }
}
