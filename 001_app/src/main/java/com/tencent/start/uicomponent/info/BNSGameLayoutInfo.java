/*
 * Pairs BNSGame as the game class with BNSVirtualLayout as the virtual layout class, handing both
 * back as Class objects rather than instances.
 */
package com.tencent.start.uicomponent.info;

import com.tencent.start.uicomponent.game.BNSGame;
import com.tencent.start.uicomponent.layout.BNSVirtualLayout;

public class BNSGameLayoutInfo implements IStartGameLayoutInfo {

    @Override
    public Class<?> getGameInstance() {
        return BNSGame.class;
    }

    @Override
    public Class<?> getGameVirtualLayout() {
        return BNSVirtualLayout.class;
    }
}
