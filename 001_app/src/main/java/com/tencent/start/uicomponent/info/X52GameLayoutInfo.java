/*
 * Pairs X52Game as the game class with X52VirtualLayout as the virtual layout class, handing both
 * back as Class objects rather than instances.
 */
package com.tencent.start.uicomponent.info;

import com.tencent.start.uicomponent.game.X52Game;
import com.tencent.start.uicomponent.layout.X52VirtualLayout;

public class X52GameLayoutInfo implements IStartGameLayoutInfo {

    @Override
    public Class<?> getGameInstance() {
        return X52Game.class;
    }

    @Override
    public Class<?> getGameVirtualLayout() {
        return X52VirtualLayout.class;
    }
}
