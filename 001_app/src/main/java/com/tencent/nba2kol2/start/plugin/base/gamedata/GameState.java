/*
 * Two integer game-state codes, 0 and 1, as constants.
 */
package com.tencent.nba2kol2.start.plugin.base.gamedata;

public class GameState {
    public static final int CUT_SCENE = 0;
    public static final int OFFENCE_WITH_BALL = 1;
}
