/*
 * Keeps one shared virtual mouse position, clamped to a render area. setRenderSize must be called
 * before the setters, because both bounds start at 0 and would otherwise pin every coordinate to
 * 0.
 */
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 虚拟鼠标位置工具
 */
public class VirtualMousePosition {

    private final static AtomicInteger mNowX = new AtomicInteger();
    private final static AtomicInteger mNowY = new AtomicInteger();
    private static int mRenderWidth = 0;
    private static int mRenderHeight = 0;

    /**
     * 获取鼠标横坐标
     */
    public static int getX() {
        return mNowX.get();
    }

    /**
     * 获取鼠标纵坐标
     */
    public static int getY() {
        return mNowY.get();
    }

    /**
     * These are plain static ints that serve as the inclusive upper clamp bounds read by setX and
     * setY.
     */
    public static void setRenderSize(int width, int height) {
        mRenderWidth = width;
        mRenderHeight = height;
    }

    /**
     * 设置鼠标横坐标
     */
    public static void setX(int x) {
        // Stores the value first and then clamps it into 0..mRenderWidth inclusive; for example,
        // with a width of 1920, setX(2000) leaves 1920 and setX(-5) leaves 0.
        mNowX.set(x);
        if (mNowX.get() > mRenderWidth) {
            mNowX.set(mRenderWidth);
        } else if (mNowX.get() < 0) {
            mNowX.set(0);
        }
    }

    /**
     * 设置鼠标纵坐标
     */
    public static void setY(int y) {
        // Uses the same store-then-clamp steps as setX, against mRenderHeight.
        mNowY.set(y);
        if (mNowY.get() > mRenderHeight) {
            mNowY.set(mRenderHeight);
        } else if (mNowY.get() < 0) {
            mNowY.set(0);
        }
    }

}
