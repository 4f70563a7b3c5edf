/*
 * Supplies SSJJVirtualLayout as the virtual layout class and no game class, so getGameInstance
 * returns null.
 */
package com.tencent.start.uicomponent.info;

import com.tencent.start.uicomponent.layout.SSJJVirtualLayout;

public class SSJJGameLayoutInfo implements IStartGameLayoutInfo {

    @Override
    public Class<?> getGameInstance() {
        return null;
    }

    @Override
    public Class<?> getGameVirtualLayout() {
        return SSJJVirtualLayout.class;
    }
}
