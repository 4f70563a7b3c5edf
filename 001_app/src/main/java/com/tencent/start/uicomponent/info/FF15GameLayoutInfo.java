/*
 * Supplies FF15VirtualLayout as the virtual layout class and no game class, so getGameInstance
 * returns null.
 */
package com.tencent.start.uicomponent.info;

import com.tencent.start.uicomponent.layout.FF15VirtualLayout;

public class FF15GameLayoutInfo implements IStartGameLayoutInfo {

    @Override
    public Class<?> getGameInstance() {
        return null;
    }

    @Override
    public Class<?> getGameVirtualLayout() {
        return FF15VirtualLayout.class;
    }
}
