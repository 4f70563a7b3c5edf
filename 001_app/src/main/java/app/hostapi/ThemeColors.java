/*
 * Colour constants stored as 0xAARRGGBB longs, plus one prebuilt Color object, numberLabel, and
 * the instance method getNumberLabel, which picks a name string by build type through BuildType's
 * companion. Several names share one value, such as the three silver entries and both white 10
 * percent entries, so each can be retuned on its own.
 */
package app.hostapi;

import app.report2.BuildType;

/**
 * 颜色常量
 * 数值为 0xAARRGGBB 格式的 long 值
 */
public final class ThemeColors {

    public static final long colorBrandBlue = 0xFF005CEAL;

    /** The colour of numbers shown as labels (ranks, counts). */
    public static final com.tencent.kuikly.core.base.Color numberLabel = new com.tencent.kuikly.core.base.Color(0xFF5AE98EL);

    public static final long colorWhiteAlpha10A = 0x1AFFFFFFL;

    public static final long colorDarkBackgroundA = 0xFF101214L;

    /**
     * The top byte is alpha: 0xB3 is 179 of 255, about 70 percent, while the low six digits 101214
     * match colorDarkBackgroundA.
     */
    public static final long colorDarkBackgroundAlpha70 = 0xB3101214L;

    public static final long colorDarkBackgroundAlpha75 = 0xBF101214L;

    public static final long colorDarkBackgroundAlpha50 = 0x80101214L;

    public static final long colorDarkBackgroundAlpha25 = 0x40101214L;

    public static final long colorDarkGray = 0xFF26282AL;

    public static final long colorLightGrayAlpha10 = 0x1AD9D9D9L;

    /** 透明 */
    public static final long colorTransparent = 0x00000000L;

    public static final long colorWhiteAlpha10B = 0x1AFFFFFFL;

    public static final long colorWhiteAlpha15 = 0x26FFFFFFL;

    public static final long colorWhiteAlpha30 = 0x4DFFFFFFL;

    public static final long colorGrayA = 0xFF898A8CL;

    public static final long colorLightGrayA = 0xFFB4B4B6L;

    /** 白色 */
    public static final long colorWhite = 0xFFFFFFFFL;

    public static final long colorSilverA = 0xFFDFDFE0L;

    public static final long colorSilverB = 0xFFDFDFE0L;

    public static final long colorLightGrayB = 0xFFB4B4B6L;

    public static final long colorGrayB = 0xFF898A8CL;

    public static final long colorGreen = 0xFF1CEB98L;

    public static final long colorDarkBackgroundB = 0xFF101214L;

    public static final long colorDarkSurface = 0xFF181B1FL;

    public static final long colorSilverC = 0xFFDFDFE0L;

    @org.jetbrains.annotations.NotNull
    public static final ThemeColors INSTANCE = new ThemeColors();

    /** 根据构建类型返回对应的名称 */
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getNumberLabel() {
        // Gray builds are checked first, so a build reporting both gray and dev gets "Start
        // Number". Otherwise dev builds get "StartNumber" and all others get "start3-number". This
        // is an instance method, so callers reach it through INSTANCE.
        boolean isGrayBuild = BuildType.Companion.isGrayBuild();
        return isGrayBuild ? "Start Number" : (BuildType.Companion.isDevBuild() ? "StartNumber" : "start3-number");
    }
}
