package com.tencent.start;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int activity_main = com.tencent.start.R.layout.obnodex_activity_main_page;
    public static final int cursor_layout = com.tencent.start.R.layout.cursor_layout;
    public static final int dialog_item = com.tencent.start.R.layout.layout_launch_net_mobie_disable;
    public static final int edit_scene_entry_list = com.tencent.start.R.layout.layout_side_scene_edit_entry_list;
    public static final int mode_switch = com.tencent.start.R.layout.mode_switch;
    public static final int popupWindow = com.tencent.start.R.layout.game_popup_img;
}
