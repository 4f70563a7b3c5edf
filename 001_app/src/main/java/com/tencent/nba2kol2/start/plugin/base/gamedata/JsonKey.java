/*
 * String key names for fields in the cloud game JSON messages. The dispatcher reads n_cmd_id to
 * pick the data class, and the other keys name fields inside the message. Each literal must match
 * the field name exactly, since org.json key lookups are exact and case-sensitive.
 */
package com.tencent.nba2kol2.start.plugin.base.gamedata;

/**
 * ZennoRioData的jsonObject Key
 */
public class JsonKey {
    //Extra的Json字段key
    //云游戏的数据类型
    public static final String K_CLOUD_GAME_DATA_JSON_EXTRA_GAME_TYPE = "n_cmd_id";
    //云游戏的游戏数据
    public static final String K_CLOUD_GAME_DATA_JSON_EXTRA_GAME_BODY_DATA = "body";
    //游戏动作数据
    public static final String K_CLOUD_GAME_DATA_JSON_EXTRA_GAME_ACTION_ID = "id";
    //界面操作数据
    public static final String K_CLOUD_GAME_DATA_JSON_EXTRA_UI_OPERATION_TYPE = "operation_type";
    /**
     * Same literal as K_CLOUD_GAME_DATA_JSON_EXTRA_GAME_CONTENTS, so both constants address one
     * and the same JSON field.
     */
    public static final String K_CLOUD_GAME_DATA_JSON_EXTRA_UI_CONTENTS = "contents";
    //处于高级游戏场景下需要传递虚拟层id
    public static final String K_CLOUD_GAME_DATA_JSON_EXTRA_UI_VIRTUAL_LAYER_IDS = "virtualLayerIds";
    public static final String K_CLOUD_GAME_DATA_JSON_EXTRA_UI_VALUE = "value";

    //ZennoRioData的Json字段Key

    //用户信息相关
    public static final String K_CLOUD_GAME_DATA_JSON_EXTRA_USER_DATA_UID = "uid";

    //动作有关
    public final static String K_CLOUD_GAME_DATA_JSON_EXTRA_GAME_ACTION_TYPE = "action_type";
    /**
     * Short literals such as kb and xi are the exact wire field names; renaming the constant is
     * harmless, but changing the string changes which field is read.
     */
    public final static String K_CLOUD_GAME_DATA_JSON_EXTRA_GAME_ACTION_KB = "kb";
    public final static String K_CLOUD_GAME_DATA_JSON_EXTRA_GAME_ACTION_XBOX = "xi";
    /**
     * action_id is a separate key from the plain id key above, so the two constants are not
     * interchangeable.
     */
    public final static String K_CLOUD_GAME_DATA_JSON_EXTRA_GAME_PASS_ACTION_ID = "action_id";

    //UI操作有关
    public final static String K_CLOUD_GAME_DATA_JSON_EXTRA_UI_TYPE = "type";

    //GameScene game state有关
    public static final String K_CLOUD_GAME_DATA_JSON_EXTRA_GAME_CONTENTS = "contents";
    /**
     * scene and state are distinct keys, each holding its own value next to contents.
     */
    public static final String K_CLOUD_GAME_DATA_JSON_EXTRA_GAME_SCENE = "scene";
    public static final String K_CLOUD_GAME_DATA_JSON_EXTRA_GAME_STATE = "state";

    //lock position 有关
    public static final String K_CLOUD_GAME_DATA_JSON_EXTRA_PLAYER_LOCK_POSITION = "lock_position";

}
