/*
 * Pairs NZGame as the game class with NZVirtualLayout as the virtual layout class, returning both
 * as Class objects for the caller.
 */
package com.tencent.start.uicomponent.info;

import com.tencent.start.uicomponent.game.NZGame;
import com.tencent.start.uicomponent.layout.NZVirtualLayout;

public class NZGameLayoutInfo implements IStartGameLayoutInfo {

    @Override
    public Class<?> getGameInstance() {
        return NZGame.class;
    }

    @Override
    public Class<?> getGameVirtualLayout() {
        return NZVirtualLayout.class;
    }
}
