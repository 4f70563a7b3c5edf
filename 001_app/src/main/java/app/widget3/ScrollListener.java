/*
 * Callback contract for the start of a scroll, an item moving between positions, and the end of a
 * scroll.
 */
package app.widget3;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface ScrollListener {
    void onScrollStart(int scrollState, int dx);
    void onItemMoved(@NotNull View member, int fromPresentation, int toPresentation);
    void onScrollEnd(int scrollState, int dy);
}
