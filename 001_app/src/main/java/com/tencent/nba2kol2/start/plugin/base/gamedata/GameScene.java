/*
 * Integer codes for game scenes: 0 means none, 1 to 4 name the modes.
 */
package com.tencent.nba2kol2.start.plugin.base.gamedata;

/*!
 游戏场景定义
 */
public class GameScene {
    public static final int GAME_SCENE_NONE = 0;

    // 空场
    public static final int GAME_SCENE_FANTASY = 1;

    // GM模式
    public static final int GAME_SCENE_GM = 2;

    // 单挑
    public static final int GAME_SCENE_PRACTICE = 3;

    // 3X3
    public static final int GAME_SCENE_STREET = 4;

}
