package com.tencent.nba2kol2.start.plugin.controls.gamedata;

import com.tencent.nba2kol2.start.plugin.base.gamedata.GameData;

/**
 * 游戏数据基类，如各个类型的键鼠键位数据等，还有各种类型的游戏数据
 */
public abstract class ControlsData extends GameData {
}
