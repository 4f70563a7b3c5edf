/*
 * Supplies NBA2KOL2Game as the game class but no virtual layout class, so getGameVirtualLayout
 * returns null.
 */
package com.tencent.start.uicomponent.info;

import com.tencent.start.uicomponent.game.NBA2KOL2Game;

public class NBA2KOL2GameLayoutInfo implements IStartGameLayoutInfo {

    @Override
    public Class<?> getGameInstance() {
        return NBA2KOL2Game.class;
    }

    @Override
    public Class<?> getGameVirtualLayout() {
        return null;
    }
}
