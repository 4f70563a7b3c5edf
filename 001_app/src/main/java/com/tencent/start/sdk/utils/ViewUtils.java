/*
 * Converts touch coordinates between a parent view's and a child view's coordinate spaces, writing
 * the result back into the array the caller passes in.
 */
package com.tencent.start.sdk.utils;

import android.graphics.Rect;
import android.view.View;

public class ViewUtils {

    /**
     * Subtracts the hit-rect origin and divides by the scale, ignoring rotation; e.g. pos (150,
     * 80) with hit rect left 100, top 40 and scale 2 gives (25, 20). The int cast truncates toward
     * zero.
     */
    public static void getPosInChildView(View view, int[] pos) {
        Rect rect = new Rect();
        view.getHitRect(rect);
        float scaleY = view.getScaleY();
        float scaleX = view.getScaleX();
        pos[0] = (int) ((pos[0] - rect.left) / scaleX);
        pos[1] = (int) ((pos[1] - rect.top) / scaleY);
    }

    public static void getPosInChildView(View view, float[] pos) {
        Rect rect = new Rect();
        view.getHitRect(rect);
        float scaleY = view.getScaleY();
        float scaleX = view.getScaleX();
        pos[0] = (pos[0] - (float) rect.left) / scaleX;
        pos[1] = (pos[1] - (float) rect.top) / scaleY;
    }

    /**
     * Applies the child's matrix, adds the child's left/top offset within the parent, then applies
     * the parent's own matrix, rounding each coordinate to the nearest int.
     */
    public static void getPosInParentView(View childView, View parentView, int[] pos) {
        float[] values = new float[]{(float) pos[0], (float) pos[1]};
        childView.getMatrix().mapPoints(values);
        values[0] += (float) childView.getLeft();
        values[1] += (float) childView.getTop();
        parentView.getMatrix().mapPoints(values);
        pos[0] = Math.round(values[0]);
        pos[1] = Math.round(values[1]);
    }
}
