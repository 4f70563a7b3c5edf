/*
 * Pairs CloudWeGameGame as the game class with CloudWeGameVirtualLayout as the virtual layout
 * class, returning both as Class objects for the caller to use.
 */
package com.tencent.start.uicomponent.info;

import com.tencent.start.uicomponent.game.CloudWeGameGame;
import com.tencent.start.uicomponent.layout.CloudWeGameVirtualLayout;

public class CloudWeGameGameLayoutInfo implements IStartGameLayoutInfo {

    @Override
    public Class<?> getGameInstance() {
        return CloudWeGameGame.class;
    }

    @Override
    public Class<?> getGameVirtualLayout() {
        return CloudWeGameVirtualLayout.class;
    }
}
