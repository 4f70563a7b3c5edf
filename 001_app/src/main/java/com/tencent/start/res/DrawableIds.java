package com.tencent.start.res;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int poster_placeholder = com.tencent.start.R.drawable.poster_placeholder;
}
