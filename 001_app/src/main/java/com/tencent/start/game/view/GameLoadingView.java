package com.tencent.start.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The panel that covers the play screen while the game launches.
 */
public class GameLoadingView extends FrameLayout {

    public GameLoadingView(Context context) {
        this(context, null);
    }

    public GameLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
