/*
 * Pairs FIFAGame with FIFAVirtualLayout, both returned as Class objects, and defines three mode
 * constants numbered 0 to 2 that code elsewhere passes alongside them.
 */
package com.tencent.start.uicomponent.info;

import com.tencent.start.uicomponent.game.FIFAGame;
import com.tencent.start.uicomponent.layout.FIFAVirtualLayout;

public class FIFAGameLayoutInfo implements IStartGameLayoutInfo {

    public static final int MODE_DEFAULT = 0x000000;

    public static final int MODE_STANDARD = 0x000001;

    public static final int MODE_ADVANCED = 0x000002;

    @Override
    public Class<?> getGameInstance() {
        return FIFAGame.class;
    }

    @Override
    public Class<?> getGameVirtualLayout() {
        return FIFAVirtualLayout.class;
    }
}
