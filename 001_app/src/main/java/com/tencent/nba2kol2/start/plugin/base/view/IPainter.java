/*
 * Declares what a painter offers to view code: one-time init into a parent ViewGroup, text and
 * image content, position, size and visibility, painting of events, and release.
 */
package com.tencent.nba2kol2.start.plugin.base.view;

import android.view.ViewGroup;

import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;

import java.util.Map;

public interface IPainter {

    interface PaintMaterial {

        /**
         * Maps each element state to the file info painted for that state.
         */
        Map<Keywords.ViewElementState, PainterFileInfo> getMaterial();
    }

    void setText(String text);

    void setImage(String path);

    void updatePosition(int x, int y);

    void updateSize(int width, int height);

    void setVisibility(int visibility);

    void init(ViewGroup view, int x, int y, int width, int height);

    boolean isInit();

    void paint(DrawableEvent event);

    void release();
}
