/*
 * Pairs DNFGame with DNFVirtualLayout and defines groups of int constants for scene ids, modes and
 * command ids that other code uses with them. Both getters return Class objects; the constants
 * hold no state and are never changed.
 */
package com.tencent.start.uicomponent.info;

import com.tencent.start.uicomponent.game.DNFGame;
import com.tencent.start.uicomponent.layout.DNFVirtualLayout;

public class DNFGameLayoutInfo implements IStartGameLayoutInfo {

    // scene
    public static final int SCENE_ID_1 = 0x000001;

    /**
     * Declared out of numeric order, but each scene constant's value equals its name suffix, so
     * the order of declaration carries no meaning.
     */
    public static final int SCENE_ID_104 = 104;

    public static final int SCENE_ID_2 = 0x000002;

    public static final int SCENE_ID_3 = 0x000003;

    public static final int SCENE_ID_4 = 0x000004;

    public static final int SCENE_ID_5 = 0x000005;

    public static final int SCENE_ID_102 = 102;

    public static final int SCENE_ID_103 = 103;

    public static final int SCENE_ID_105 = 105;

    public static final int SCENE_ID_106 = 106;

    public static final int SCENE_ID_107 = 107;

    public static final int SCENE_ID_108 = 108;

    public static final int SCENE_ID_LOCAL_101 = 101;

    // mode
    public static final int MODE_DEFAULT = 0x000000;

    /**
     * Values overlap across groups: MODE_HIGH, SCENE_ID_1 and CMD_ID_KEY_MAP all equal 1. Which
     * group an int belongs to therefore depends on where it is passed, not on the number alone.
     */
    public static final int MODE_HIGH = 0x000001;

    // cmd
    public static final int CMD_ID_SWITCH_SCENE = 0;

    public static final int CMD_ID_KEY_MAP = 1;

    public static final int CMD_ID_REQUEST_INPUT = 2;

    public static final int CMD_ID_RULE_INFO = 4;

    public static final int CMD_ID_ACTIVITY_INFO = 5;

    public static final int CMD_ID_GAME_PLAY = 101;

    public static final int CMD_ID_GAME_INPUT = 102;

    @Override
    public Class<?> getGameInstance() {
        return DNFGame.class;
    }

    @Override
    public Class<?> getGameVirtualLayout() {
        return DNFVirtualLayout.class;
    }
}
