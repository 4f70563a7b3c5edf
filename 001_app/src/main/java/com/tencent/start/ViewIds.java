package com.tencent.start;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int ad_text = com.tencent.start.R.id.ad_text;
    public static final int btn_ok = com.tencent.start.R.id.BTN_OK;
    public static final int buttonsLayout = com.tencent.start.R.id.buttonsLayout;
    public static final int cursor = com.tencent.start.R.id.cursor;
    public static final int dialogLayout = com.tencent.start.R.id.dialogLayout;
    public static final int dialogTitleText = com.tencent.start.R.id.dialogTitleText;
    public static final int generalSolutionHintText = com.tencent.start.R.id.generalSolutionHintText;
    public static final int generalSolutionTitleText = com.tencent.start.R.id.generalSolutionTitleText;
    public static final int group_mode = com.tencent.start.R.id.group_mode;
    public static final int img_back = com.tencent.start.R.id.img_back;
    public static final int media_view = com.tencent.start.R.id.media_view;
    public static final int menuContentLayout = com.tencent.start.R.id.menuContentLayout;
    public static final int mouseModeTitleText = com.tencent.start.R.id.mouseModeTitleText;
    public static final int mouseSpeedGroup = com.tencent.start.R.id.mouseSpeedGroup;
    public static final int mouseSpeedSeekBar = com.tencent.start.R.id.mouseSpeedSeekBar;
    public static final int mouseSpeedText = com.tencent.start.R.id.mouseSpeedText;
    public static final int officialSolutionHintText = com.tencent.start.R.id.officialSolutionHintText;
    public static final int officialSolutionTitleText = com.tencent.start.R.id.officialSolutionTitleText;
    public static final int poster_image = com.tencent.start.R.id.poster_image;
    public static final int radio_mode_touch_click = com.tencent.start.R.id.radio_mode_touch_click;
    public static final int radio_mode_touch_pad = com.tencent.start.R.id.radio_mode_touch_pad;
    public static final int solutionTitleText = com.tencent.start.R.id.solutionTitleText;
    public static final int text_mode_touch_click = com.tencent.start.R.id.text_mode_touch_click;
    public static final int text_mode_touch_pad = com.tencent.start.R.id.text_mode_touch_pad;
    public static final int text_view1 = com.tencent.start.R.id.text_view1;
    public static final int text_view2 = com.tencent.start.R.id.text_view2;
    public static final int virtualLayoutTitleText = com.tencent.start.R.id.virtualLayoutTitleText;
    public static final int zoomGroup = com.tencent.start.R.id.zoomGroup;
    public static final int zoomSeekBar = com.tencent.start.R.id.zoomSeekBar;
    public static final int zoomText = com.tencent.start.R.id.zoomText;
}
