package com.tencent.nba2kol2.start.plugin.base.viewmodel;

import android.view.ViewGroup;

/**
 * A point on the layer, in pixels.
 */
public class Position {

    private final int x;
    private final int y;
    private ViewGroup ownerLayout;

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * The layout the position is measured in.
     */
    public void setOwnerLayout(ViewGroup ownerLayout) {
        this.ownerLayout = ownerLayout;
    }

    public ViewGroup getOwnerLayout() {
        return ownerLayout;
    }

    @Override
    public String toString() {
        return "Position(" + x + ", " + y + ")";
    }
}
