/*
 * Supplies NBA2KOL1VirtualLayout as the virtual layout class and no game class, so getGameInstance
 * always returns null here.
 */
package com.tencent.start.uicomponent.info;

import com.tencent.start.uicomponent.layout.NBA2KOL1VirtualLayout;

public class NBA2KOL1GameLayoutInfo implements IStartGameLayoutInfo {

    @Override
    public Class<?> getGameInstance() {
        return null;
    }

    @Override
    public Class<?> getGameVirtualLayout() {
        return NBA2KOL1VirtualLayout.class;
    }
}
