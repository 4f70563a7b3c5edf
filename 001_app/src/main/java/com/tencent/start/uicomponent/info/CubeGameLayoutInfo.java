/*
 * Supplies CubeVirtualLayout as the virtual layout class; getGameInstance returns null because no
 * game class is given.
 */
package com.tencent.start.uicomponent.info;

import com.tencent.start.uicomponent.layout.CubeVirtualLayout;

public class CubeGameLayoutInfo implements IStartGameLayoutInfo {

    @Override
    public Class<?> getGameInstance() {
        return null;
    }

    @Override
    public Class<?> getGameVirtualLayout() {
        return CubeVirtualLayout.class;
    }
}
