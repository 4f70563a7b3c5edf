/*
 * Singleton registry mapping the integer n_cmd_id values to fully qualified class names of game
 * data classes, filled once when the instance is created. GameDataFactory reads it to choose which
 * class to instantiate.
 */
package com.tencent.nba2kol2.start.plugin.base.gamedata;

import android.util.SparseArray;

public class GameDataType {
    SparseArray<String> gameDataClass = new SparseArray<String>();
    private static GameDataType gameDataType;

    private GameDataType() {
        // SparseArray.append is fastest when keys arrive in increasing order, and 0 to 3 are added
        // in that order here.
        gameDataClass.append(GAME_SCENE, "com.tencent.nba2kol2.start.plugin.controls.gamedata.GameSceneData");
        gameDataClass.append(ACTION_DATA, "com.tencent.nba2kol2.start.plugin.controls.gamedata.ActionMappingData");
        gameDataClass.append(UI_OPERATION_DATA, "com.tencent.nba2kol2.start.plugin.controls.gamedata.UIOperationData");
        gameDataClass.append(USER_INFO,"com.tencent.nba2kol2.start.plugin.controls.gamedata.UserInfoData");
    }

    public static synchronized GameDataType getInstance() {
        if (gameDataType == null) {
            gameDataType = new GameDataType();
        }
        return gameDataType;
    }

    public String getGameDataClassName(int dataType) {
        // SparseArray.get returns null for an unknown key, for example 4, which GameDataFactory
        // turns into a null object.
        return gameDataClass.get(dataType);
    }

    /**
     * These are the keys of the registry, compared against the n_cmd_id value of incoming
     * messages.
     */
    public static final int GAME_SCENE = 0;
    public static final int ACTION_DATA = 1;
    public static final int UI_OPERATION_DATA = 2;
    public static final int USER_INFO = 3;
}
