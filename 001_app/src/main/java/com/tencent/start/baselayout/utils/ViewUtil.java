/*
 * Static helpers for Android views, with no shared state. They compute layout ratios from a view's
 * size and position relative to its parent, and convert dp to pixels by screen density. They map
 * points between a parent and a child, honouring the child's scale and matrix, and write the
 * result back into the caller's array. They also look up resource ids and names, and run hit tests
 * in window coordinates.
 */
package com.tencent.start.baselayout.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

/**
 * 视图位置、尺寸、资源与触摸判断相关的工具方法
 */
public final class ViewUtil {

    // 水平偏移比例：视图x坐标除以父布局宽度减去视图宽度
    public static float getHorizontalBias(View view) {
        return getHorizontalBias(view, view.getX(), view.getWidth());
    }

    // 垂直偏移比例：视图y坐标除以父布局高度减去视图高度
    public static float getVerticalBias(View view) {
        return getVerticalBias(view, view.getY(), view.getHeight());
    }

    /**
     * Divides the offset by the free space beside the view, so a parent of 1000, a width of 200
     * and x of 400 give 400 / 800 = 0.5. A view as wide as its parent makes the float divisor
     * zero, giving infinity or NaN. Without a parent the result is 0.
     */
    public static float getHorizontalBias(View view, float x, float w) {
        View parent = (View) view.getParent();
        if (parent != null) {
            float parentWWithoutNode = parent.getWidth() - w;
            return x / parentWWithoutNode;
        }
        return 0.0f;
    }

    public static float getVerticalBias(View view, float y, float h) {
        View parent = (View) view.getParent();
        if (parent != null) {
            float parentHWithoutNode = parent.getHeight() - h;
            return y / parentHWithoutNode;
        }
        return 0.0f;
    }

    // 当前视图的宽高比，格式为 宽:高
    public static String getDimensionRatio(View view) {
        return view.getWidth() + ":" + view.getHeight();
    }

    public static float getHeightPercent(View view) {
        View parent = (View) view.getParent();
        if (parent != null) {
            // Multiplying by 1.0f forces float division, so a 300 px view in a 1200 px parent
            // gives 0.25 rather than 0.
            return 1.0f * view.getHeight() / parent.getHeight();
        } else {
            return 0.0f;
        }
    }

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5
        // = 28 px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * inPos是相对于当前父view的坐标，经过转换后，输出相对于子view的坐标
     */
    public static void getPosInChildView(View childView, int[] inPos) {
        Rect rect = new Rect();
        // The hit rect gives the child's bounds in parent coordinates, so x 300 with left 100 and
        // scaleX 2 becomes (300 - 100) / 2 = 100.
        childView.getHitRect(rect);
        inPos[0] = (int) ((inPos[0] - rect.left) / childView.getScaleX());
        inPos[1] = (int) ((inPos[1] - rect.top) / childView.getScaleY());
    }

    public static void getPosInParentView(View childView, View parentView, int[] pos) {
        float[] position = {pos[0], pos[1]};
        childView.getMatrix()
                .mapPoints(position);
        position[0] += childView.getLeft();
        position[1] += childView.getTop();
        parentView.getMatrix()
                .mapPoints(position);
        pos[0] = Math.round(position[0]);
        pos[1] = Math.round(position[1]);
    }

    public static String getResourceEntryName(View view) {
        String name = null;
        try {
            name = view.getContext()
                    .getResources()
                    .getResourceEntryName(view.getId());
        } catch (Exception ignore) {
        }
        return name;
    }

    /**
     * Null or blank names give -1; a static field on r is tried first, then an "id" resource in
     * the app package, and 0 means neither was found.
     */
    public static int getResourceId(Context context, Class r, String name) {
        if (name == null) {
            return -1;
        }
        name = name.trim();
        if (name.isEmpty()) {
            return -1;
        }
        int id = 0;
        try {
            Field field = r.getField(name);
            id = field.getInt(null);
        } catch (Exception ignore) {
        }
        if (id == 0) {
            id = context.getResources()
                    .getIdentifier(name, "id", context.getPackageName());
        }
        return id;
    }

    public static boolean isTouchIn(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // The drawing rect starts at the scroll offset, so moving it to the window location means
        // x and y must be window coordinates.
        rect.offsetTo(location[0], location[1]);
        return rect.contains(x, y);
    }

    public static boolean isTouchAnyChildIn(ViewGroup viewGroup, int x, int y) {
        if (viewGroup == null) {
            return false;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (isTouchIn(viewGroup.getChildAt(i), x, y)) {
                return true;
            }
        }
        return false;
    }
}
