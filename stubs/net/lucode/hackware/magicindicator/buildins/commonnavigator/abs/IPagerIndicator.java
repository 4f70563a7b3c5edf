// Stand-in for the MagicIndicator library (not served): the mark under a navigator's selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    /** The bounds of each title, in the navigator's coordinates, once they are laid out. */
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageSelected(int position);
}
