/*
 * Three integer codes for kinds of action data, 0 to 2, kept as public constants.
 */
package com.tencent.nba2kol2.start.plugin.base.gamedata;

public class ActionDataType {
    public static final int K_CONTROLLER_ACTION = 0;
    public static final int K_SYSTEM_ACTION = 1;
    public static final int K_CONTROLLER_INSTANT_KETBOARD_ACTION = 2;
}
