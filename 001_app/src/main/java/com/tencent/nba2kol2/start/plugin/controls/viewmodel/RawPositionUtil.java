/*
 * Converts a position relative to a view into its parent's coordinates by adding the view's left
 * and top; for a null view it logs and returns the same Position.
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

import android.view.View;

import com.tencent.nba2kol2.start.plugin.base.viewmodel.Position;

import logging.AppLogger;

public class RawPositionUtil {

    public static Position getRawPosition(Position position, View view) {
        if (view != null) {
            return new Position(position.getX() + view.getLeft(), position.getY() + view.getTop());
        } else {
            AppLogger.tag("RawPositionUtil").logMessage("view is null");
            return position;
        }
    }
}
