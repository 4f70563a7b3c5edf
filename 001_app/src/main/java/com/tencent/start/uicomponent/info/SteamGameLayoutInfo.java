/*
 * Supplies SteamVirtualLayout as the virtual layout class and no game class, so getGameInstance
 * always returns null here.
 */
package com.tencent.start.uicomponent.info;

import com.tencent.start.uicomponent.layout.SteamVirtualLayout;

public class SteamGameLayoutInfo implements IStartGameLayoutInfo {

    @Override
    public Class<?> getGameInstance() {
        return null;
    }

    @Override
    public Class<?> getGameVirtualLayout() {
        return SteamVirtualLayout.class;
    }
}
