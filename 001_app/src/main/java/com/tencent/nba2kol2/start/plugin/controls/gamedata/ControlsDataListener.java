/*
 * Callback that ControlsDataContainer invokes synchronously for each stored change of the
 * registered data type.
 */
package com.tencent.nba2kol2.start.plugin.controls.gamedata;

import com.tencent.nba2kol2.start.plugin.base.gamedata.GameData;

public interface ControlsDataListener {

    /**
     * 当对应的gameData变化时，会实时回调
     * @param data GameData
     */
    void notifyGameDataChange(GameData data);
}
