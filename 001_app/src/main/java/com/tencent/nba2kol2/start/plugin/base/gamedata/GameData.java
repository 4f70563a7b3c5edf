/*
 * Abstract base for every game data object, carrying a public numeric type id.
 */
package com.tencent.nba2kol2.start.plugin.base.gamedata;

public abstract class GameData {
    public int dataType;
}
