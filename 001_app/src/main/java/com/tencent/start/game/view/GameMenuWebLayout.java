package com.tencent.start.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The holder of the web page that the in-play menu opens beside the side menu.
 */
public class GameMenuWebLayout extends FrameLayout {

    public GameMenuWebLayout(Context context) {
        this(context, null);
    }

    public GameMenuWebLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
