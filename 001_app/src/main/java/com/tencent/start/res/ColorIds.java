package com.tencent.start.res;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class ColorIds {
    private ColorIds() {
    }

    public static final int text_selected = com.tencent.start.R.color.text_selected;
}
