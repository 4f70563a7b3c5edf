/*
 * Integer ids for controller actions, with each named constant's comment saying which action it
 * stands for. The constants are plain ints with no logic attached, so any code that switches on
 * them or sizes arrays by them depends on these exact values staying fixed.
 */
package com.tencent.nba2kol2.start.plugin.base.gamedata;

/**
 *
 * 控制数据类型
 */
public class GamelibControllerAction {
    /**
     * Zero means no action, so real action ids run from 1 to 24. CONTROLLER_ACTION_MAX, 25, equals
     * the number of values from 0 through 24.
     */
    public static final int CONTROLLER_ACTION_NONE = 0;

    //移动
    public static final int CONTROLLER_ACTION_1 = 1;

    //跳
    public static final int CONTROLLER_ACTION_2 = 2;

    //传球
    public static final int CONTROLLER_ACTION_3 = 3;

    //投篮
    public static final int CONTROLLER_ACTION_4 = 4;

    //冲刺
    public static final int CONTROLLER_ACTION_5 = 5;

    //常用投篮建议
    public static final int CONTROLLER_ACTION_6 = 6;

    //挡拆走位
    public static final int CONTROLLER_ACTION_7 = 7;

    //举球压制
    public static final int CONTROLLER_ACTION_8 = 8;

    //投篮引导
    public static final int CONTROLLER_ACTION_9 = 9;

    //快攻提示
    public static final int CONTROLLER_ACTION_10 = 10;

    //技术突破
    public static final int CONTROLLER_ACTION_11 = 11;

    //防守站位
    public static final int CONTROLLER_ACTION_12 = 12;

    //无球防守
    public static final int CONTROLLER_ACTION_13 = 13;

    //封盖
    public static final int CONTROLLER_ACTION_14 = 14;

    //内线单打
    public static final int CONTROLLER_ACTION_15 = 15;

    //挡拆跑位
    public static final int CONTROLLER_ACTION_16 = 16;

    //紧逼
    public static final int CONTROLLER_ACTION_17 = 17;

    //掩护
    public static final int CONTROLLER_ACTION_18 = 18;

    //协防
    public static final int CONTROLLER_ACTION_19 = 19;

    //进攻暂停
    public static final int CONTROLLER_ACTION_20 = 20;

    //无球走位
    public static final int CONTROLLER_ACTION_21 = 21;

    //趁手不离
    public static final int CONTROLLER_ACTION_22 = 22;

    //反击策略
    public static final int CONTROLLER_ACTION_23 = 23;

    //人盯人
    public static final int CONTROLLER_ACTION_24 = 24;

    //虚
    public static final int CONTROLLER_ACTION_MAX = 25;

}
