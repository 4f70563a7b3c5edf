/*
 * Pairs X51Game as the game class with X51VirtualLayout as the virtual layout class, handing both
 * back as Class objects rather than instances.
 */
package com.tencent.start.uicomponent.info;

import com.tencent.start.uicomponent.game.X51Game;
import com.tencent.start.uicomponent.layout.X51VirtualLayout;

public class X51GameLayoutInfo implements IStartGameLayoutInfo {

    @Override
    public Class<?> getGameInstance() {
        return X51Game.class;
    }

    @Override
    public Class<?> getGameVirtualLayout() {
        return X51VirtualLayout.class;
    }
}
