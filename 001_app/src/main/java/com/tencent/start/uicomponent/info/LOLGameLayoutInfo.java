/*
 * Pairs LOLGame with LOLVirtualLayout and defines two mode constants, MODE_LOL as 0 and MODE_TFT
 * as 1, for code that works with them.
 */
package com.tencent.start.uicomponent.info;

import com.tencent.start.uicomponent.game.LOLGame;
import com.tencent.start.uicomponent.layout.LOLVirtualLayout;

public class LOLGameLayoutInfo implements IStartGameLayoutInfo {

    public static final int MODE_LOL = 0x000000;

    public static final int MODE_TFT = 0x000001;

    @Override
    public Class<?> getGameInstance() {
        return LOLGame.class;
    }

    @Override
    public Class<?> getGameVirtualLayout() {
        return LOLVirtualLayout.class;
    }
}
