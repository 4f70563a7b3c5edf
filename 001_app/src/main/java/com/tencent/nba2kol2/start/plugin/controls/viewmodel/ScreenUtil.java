/*
 * Process-wide holder of the screen's long side as width and short side as height, in pixels,
 * whatever the orientation. Both stay 0 until calculateScreenSize is called with a Context.
 * getInstance lazily creates the single instance under a class lock.
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {
    //宽度为屏幕长边，高度为屏幕短边
    private int screenWidth = 0;
    private int screenHeight = 0;
    private static ScreenUtil screenUtil;

    public static ScreenUtil getInstance() {
        synchronized (ScreenUtil.class) {
            if (screenUtil == null) {
                screenUtil = new ScreenUtil();
            }

        }

        return screenUtil;
    }

    private void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    private void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void calculateScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // Max and min make a 1080x2340 portrait display report 2340 by 1080.
        setScreenWidth(Math.max(outMetrics.widthPixels, outMetrics.heightPixels));
        setScreenHeight(Math.min(outMetrics.widthPixels, outMetrics.heightPixels));
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

}
