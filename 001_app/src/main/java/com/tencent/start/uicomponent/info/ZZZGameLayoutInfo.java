/*
 * Names ZZZVirtualLayout as this game's virtual layout class and returns null for the game
 * instance class.
 */
package com.tencent.start.uicomponent.info;

import com.tencent.start.uicomponent.layout.ZZZVirtualLayout;

public class ZZZGameLayoutInfo implements IStartGameLayoutInfo {

    @Override
    public Class<?> getGameInstance() {
        return null;
    }

    @Override
    public Class<?> getGameVirtualLayout() {
        return ZZZVirtualLayout.class;
    }
}
