/*
 * Supplies TennisWorldTourVirtualLayout as the virtual layout class and no game class, so
 * getGameInstance always returns null here.
 */
package com.tencent.start.uicomponent.info;

import com.tencent.start.uicomponent.layout.TennisWorldTourVirtualLayout;

public class TennisWorldTourGameLayoutInfo implements IStartGameLayoutInfo {

    @Override
    public Class<?> getGameInstance() {
        return null;
    }

    @Override
    public Class<?> getGameVirtualLayout() {
        return TennisWorldTourVirtualLayout.class;
    }
}
