package app.widget3;

import android.view.View;

import fw.l_2;

/**
 * Callbacks for scroll start, an item moving between positions, and scroll end.
 */
public interface ScrollListener {
    void onScrollStart(int scrollState, int dx);
    void onItemMoved(@l_2 View member, int fromPresentation, int toPresentation);
    void onScrollEnd(int scrollState, int dy);
}
