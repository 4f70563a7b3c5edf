/*
 * Float size constants: a 375 by 500 dp design baseline and size tiers from 24 down to 12.
 */
package app.hostapi;

/**
 * 尺寸常量
 */
public final class DesignSizes {

    /** 设计基准宽度 dp */
    public static final float designWidth375 = 375.0f;

    /** 设计基准高度 dp */
    public static final float designHeight500 = 500.0f;

    public static final float sizeTier24 = 24.0f;

    public static final float sizeTier20 = 20.0f;

    public static final float sizeTier16A = 16.0f;

    /**
     * sizeTier16A, B and C all hold 16.0f under separate names, so one can be retuned without
     * shifting the others.
     */
    public static final float sizeTier16B = 16.0f;

    public static final float sizeTier16C = 16.0f;

    public static final float sizeTier14A = 14.0f;

    public static final float sizeTier14B = 14.0f;

    public static final float sizeTier12A = 12.0f;

    public static final float sizeTier12B = 12.0f;

    @org.jetbrains.annotations.NotNull
    public static final DesignSizes INSTANCE = new DesignSizes();
}
