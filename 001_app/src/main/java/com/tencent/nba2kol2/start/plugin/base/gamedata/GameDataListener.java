/*
 * Callback receiving each decoded game data object, which may be null.
 */
package com.tencent.nba2kol2.start.plugin.base.gamedata;

public interface GameDataListener extends DataEventlistener{
    void notifyGameDataChange(GameData gameData);
}
