/*
 * Supplies YLGame as the game instance class and YLVirtualLayout as the virtual layout class
 * through the IStartGameLayoutInfo contract.
 */
package com.tencent.start.uicomponent.info;

import com.tencent.start.uicomponent.game.YLGame;
import com.tencent.start.uicomponent.layout.YLVirtualLayout;

public class YLGameLayoutInfo implements IStartGameLayoutInfo {

    @Override
    public Class<?> getGameInstance() {
        return YLGame.class;
    }

    @Override
    public Class<?> getGameVirtualLayout() {
        return YLVirtualLayout.class;
    }
}
