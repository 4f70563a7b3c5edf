/*
 * Supplies WarFrameVirtualLayout as the virtual layout class and no game class, so getGameInstance
 * always returns null here.
 */
package com.tencent.start.uicomponent.info;

import com.tencent.start.uicomponent.layout.WarFrameVirtualLayout;

public class WarFrameGameLayoutInfo implements IStartGameLayoutInfo {

    @Override
    public Class<?> getGameInstance() {
        return null;
    }

    @Override
    public Class<?> getGameVirtualLayout() {
        return WarFrameVirtualLayout.class;
    }
}
