package com.tencent.start.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The banner of the side menu's operation page, for the game being played. It shows while the
 * menu is open once a game is set.
 */
public class GameMenuBannerLayout extends FrameLayout {

    private String gameId;

    public GameMenuBannerLayout(Context context) {
        this(context, null);
    }

    public GameMenuBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateGame(String gameId) {
        this.gameId = gameId;
    }

    public void onMenuVisibilityChanged(boolean visible) {
        setVisibility(visible && gameId != null ? VISIBLE : GONE);
    }
}
