/*
 * Two-way JSON string conversion, used for incoming and outgoing game data.
 */
package com.tencent.nba2kol2.start.plugin.base.gamedata;

public interface ISerializer {
    void deserialize(String jsonStr);
    String serialize();
}
