/*
 * Turns a video-quality key string into a numeric id and a display label, mapping "auto" to 0 and
 * any unknown key to id 6.
 */
package com.tencent.gamematrix.gmcg.api.model;

import android.text.TextUtils;

public class GmCgMultiResolution {

    /**
     * Equals the id that getId returns for "3_high".
     */
    public static final int ID_HIGH = 3;

    public String pVideoQuality;
    public boolean pVip;

    public boolean pDefault;

    public String pQualityName;

    /**
     * pVideoQuality must be non-null, because a String switch on null throws NullPointerException;
     * lower ids mean higher quality, so "2_ultra" gives 2.
     */
    public int getId() {
        switch (pVideoQuality) {
            case "1_bluray":
                return 1;
            case "2_ultra":
                return 2;
            case "3_high":
                return 3;
            case "4_standard":
                return 4;
            case "5_low":
                return 5;
            case "auto":
                return 0;
            default:
                return 6;
        }
    }

    public String getLabel() {
        // A non-empty pQualityName takes precedence, so pVideoQuality is read, and may be null,
        // only when no name is set.
        if (!TextUtils.isEmpty(pQualityName)) return pQualityName;
        switch (pVideoQuality) {
            case "1_bluray":
                return "蓝光";
            case "2_ultra":
                return "超清";
            case "3_high":
                return "高清";
            case "4_standard":
                return "标清";
            case "5_low":
                return "低清";
            case "auto":
                return "自动";
            default:
                return "无效";
        }
    }

}
