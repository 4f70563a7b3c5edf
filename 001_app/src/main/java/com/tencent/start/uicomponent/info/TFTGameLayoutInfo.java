/*
 * Supplies TFTVirtualLayout as the virtual layout class and no game class, so getGameInstance
 * returns null.
 */
package com.tencent.start.uicomponent.info;

import com.tencent.start.uicomponent.layout.TFTVirtualLayout;

public class TFTGameLayoutInfo implements IStartGameLayoutInfo {

    @Override
    public Class<?> getGameInstance() {
        return null;
    }

    @Override
    public Class<?> getGameVirtualLayout() {
        return TFTVirtualLayout.class;
    }
}
