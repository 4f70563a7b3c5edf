/*
 * Pairs POE2Game with POE2VirtualLayout and defines mode ids 0 to 3, scene ids 0 to 3 and two
 * command ids used with them.
 */
package com.tencent.start.uicomponent.info;

import com.tencent.start.uicomponent.game.POE2Game;
import com.tencent.start.uicomponent.layout.POE2VirtualLayout;

public class POE2GameLayoutInfo implements IStartGameLayoutInfo {

    public static final int MODE_DEFAULT = 0x000000;

    public static final int MODE_YOUXI = 0x000001;

    public static final int MODE_ZHANSHI = 0x000002;

    public static final int MODE_MOWU = 0x000003;

    public static final int SCENE_ID_0 = 0x000000;

    public static final int SCENE_ID_1 = 0x000001;

    public static final int SCENE_ID_2 = 0x000002;

    public static final int SCENE_ID_3 = 0x000003;

    public static final int CMD_ID_SWITCH_SCENE = 0;

    /**
     * Shares its name with DNFGameLayoutInfo.CMD_ID_REQUEST_INPUT, yet that one is 2 and this one
     * is 1, so command ids must come from the class of the game in use.
     */
    public static final int CMD_ID_REQUEST_INPUT = 1;

    @Override
    public Class<?> getGameInstance() {
        return POE2Game.class;
    }

    @Override
    public Class<?> getGameVirtualLayout() {
        return POE2VirtualLayout.class;
    }
}
