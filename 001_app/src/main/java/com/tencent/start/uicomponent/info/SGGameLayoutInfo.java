/*
 * Supplies SGVirtualLayout as the virtual layout class; getGameInstance returns null because no
 * game class is given.
 */
package com.tencent.start.uicomponent.info;

import com.tencent.start.uicomponent.layout.SGVirtualLayout;

public class SGGameLayoutInfo implements IStartGameLayoutInfo {

    @Override
    public Class<?> getGameInstance() {
        return null;
    }

    @Override
    public Class<?> getGameVirtualLayout() {
        return SGVirtualLayout.class;
    }
}
