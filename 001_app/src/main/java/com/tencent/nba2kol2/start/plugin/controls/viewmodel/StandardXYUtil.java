/*
 * Each function returns one component, but both use the same normalisation, so calling both with
 * the same inputs gives a point on or inside the unit circle. The LeftTop variants first move the
 * origin to (radius, radius).
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

/**
 * 将视图坐标换算为以半径为单位的标准坐标，超出单位圆时等比例缩小
 */
public class StandardXYUtil {

    public static float getStandardX(float x, float y, int radius) {
        float x1 =  x / radius;
        float y1 =  y / radius;

        // Example: (60, 80) with radius 50 gives (1.2, 1.6), a squared sum of 4, so x becomes 0.6.
        double squareSum = Math.pow(x1, 2) + Math.pow(y1, 2);
        if (squareSum > 1) {
            x1 = (float) (x1 / Math.sqrt(squareSum));
        }
        return x1;
    }

    /**
     * 传入数据为 view 坐标系 左上角坐标为原点， 这里转换为中点坐标系
     * @param x view 坐标 x
     * @param y view 坐标 y
     * @param radius 半径
     * @return
     */
    public static float getStandardXOfLeftTop(float x, float y, int radius) {
        return getStandardX(x - radius, y - radius, radius);
    }

    public static float getStandardY(float x, float y, int radius) {
        float x1 = x / radius;
        float y1 = y / radius;

        double squareSum = Math.pow(x1, 2) + Math.pow(y1, 2);
        if (squareSum > 1) {
            y1 = (float) (y1 / Math.sqrt(squareSum));
        }
        return y1;
    }

    public static float getStandardYOfLeftTop(float x, float y, int radius) {
        return getStandardY(x - radius, y - radius, radius);
    }
}
