/*
 * Collects the string literals used as event parameter names and as parameter values, each exposed
 * as a public static final field so callers can refer to it by name. No logic runs here. Each
 * field is a compile-time constant, so javac copies its literal into every class that reads it,
 * and an edited value reaches those classes only after they are recompiled. Several names share
 * one literal, such as GAME_ID and GAME_ID_2 or the four RESULT fields, so they are
 * interchangeable under equals and, being interned literals, also under ==. The short "0" to "4"
 * fields repeat across many prefixes and have no link to their prefix beyond the name.
 */
package analytics;

import androidx.annotation.NonNull;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, and INSTANCE is a single object built that way during class
 * initialization. Fields are interleaved rather than grouped, which has no effect because no
 * initializer reads another field.
 */
public final class EventKeys {
    @NonNull
    public static final String SCENE = "scene";
    /**
     * This digit value sits beside keys it has no code link to; START_USER_PAY_TYPE itself appears
     * much later, next to START_USER_PAY_TYPE_0.
     */
    @NonNull
    public static final String START_USER_PAY_TYPE_1 = "1";
    @NonNull
    public static final String EXIT_TYPE = "exit_type";
    @NonNull
    public static final String VIP_FREE = "vip_free";
    @NonNull
    public static final String GAME_ID = "game_id";
    @NonNull
    public static final String MBA_SIG = "mba_sig";
    /**
     * Value fields like this one hold a digit string equal to their final numeric suffix, so
     * EXIT_TYPE_0 through EXIT_TYPE_4 hold "0" through "4". They are Strings, not ints, so
     * comparing one with an int from StatusCodes needs a conversion first.
     */
    @NonNull
    public static final String EXIT_TYPE_0 = "0";
    @NonNull
    public static final String LAUNCH_TYPE = "launch_type";
    @NonNull
    public static final String POPUP_TYPE = "popup_type";
    @NonNull
    public static final String KEY_STATUS = "key_status";
    @NonNull
    public static final String EXIT_TYPE_1 = "1";
    @NonNull
    public static final String GENERAL = "general";
    /**
     * Holds the same literal as GAME_ID, so either field yields "game_id"; changing only one of
     * them would make the two diverge.
     */
    @NonNull
    public static final String GAME_ID_2 = "game_id";
    @NonNull
    public static final String RESULT = "result";
    @NonNull
    public static final String EXIT_TYPE_2 = "2";
    @NonNull
    public static final String NATIVE_EXCLUSIVE = "native_exclusive";
    @NonNull
    public static final String ZONE_ID = "zone_id";
    /**
     * ERROR_CODE and SUB_CODE use camelCase values, unlike the snake_case of the other keys. Map
     * keys and JSON lookups are case-sensitive, so "errorCode" and "error_code" count as different
     * keys.
     */
    @NonNull
    public static final String ERROR_CODE = "errorCode";
    @NonNull
    public static final String EXIT_TYPE_3 = "3";
    @NonNull
    public static final String EXCLUSIVE_TO_GENERAL = "exclusive_to_general";
    @NonNull
    public static final String SCENE_ID = "scene_id";
    @NonNull
    public static final String SUB_CODE = "subCode";
    @NonNull
    public static final String EXIT_TYPE_4 = "4";
    /**
     * The value is "login_scence", spelled exactly as shown; any comparison or lookup matches this
     * literal, not the field name.
     */
    @NonNull
    public static final String LOGIN_SCENE = "login_scence";
    /**
     * RESULT_2, RESULT_3 and RESULT_4 all hold "result", the same value as RESULT, so all four
     * resolve to one interned String.
     */
    @NonNull
    public static final String RESULT_2 = "result";
    @NonNull
    public static final String PAY_TYPE = "pay_type";
    @NonNull
    public static final String EXIT_CODE = "exit_code";
    /**
     * START_GAME and PERSONAL_PAGE hold single-word values with no underscore ("startgame",
     * "personalpage"), so joining words with "_" would not reproduce them.
     */
    @NonNull
    public static final String START_GAME = "startgame";
    @NonNull
    public static final String OPEN = "open";
    @NonNull
    public static final String PAY_TYPE_0 = "0";
    @NonNull
    public static final String GAME_TIME = "game_time";
    @NonNull
    public static final String PERSONAL_PAGE = "personalpage";
    @NonNull
    public static final String ACTIVITY_ID = "activity_id";
    @NonNull
    public static final String PAY_TYPE_1 = "1";
    @NonNull
    public static final String GAME_TIME_0 = "0";
    @NonNull
    public static final String USER_HEAD = "user_head";
    @NonNull
    public static final String STAY_TIME = "stay_time";
    @NonNull
    public static final String PAY_TYPE_2 = "2";
    @NonNull
    public static final String GAME_TIME_1 = "1";
    @NonNull
    public static final String DEFAULT = "default";
    @NonNull
    public static final String LOGIN_STATE = "login_state";
    @NonNull
    public static final String NORMAL_TIME_TYPE = "normal_time_type";
    @NonNull
    public static final String GAME_TIME_2 = "2";
    @NonNull
    public static final String LOAD_DURATION = "load_duration";
    @NonNull
    public static final String LOGIN_STATE_0 = "0";
    @NonNull
    public static final String BUYOUT_TIME_TYPE = "buyout_time_type";
    @NonNull
    public static final String GAME_TIME_3 = "3";
    @NonNull
    public static final String EXIT_REASON = "exit_reason";
    @NonNull
    public static final String LOGIN_STATE_1 = "1";
    /**
     * BUYOUT_TIME_TYPE_0 to _2 hold "0" to "2", the same strings as the other digit fields, so a
     * bare "1" cannot tell which key it was meant for.
     */
    @NonNull
    public static final String BUYOUT_TIME_TYPE_0 = "0";
    @NonNull
    public static final String GAME_TIME_4 = "4";
    @NonNull
    public static final String PLAY_DURATION = "play_duration";
    @NonNull
    public static final String CONNECT_STATE = "connect_state";
    @NonNull
    public static final String BUYOUT_TIME_TYPE_1 = "1";
    @NonNull
    public static final String NETWORK_OPT = "network_opt";
    @NonNull
    public static final String CONNECT_STATE_0 = "0";
    @NonNull
    public static final String BUYOUT_TIME_TYPE_2 = "2";
    @NonNull
    public static final String NETWORK_OPT_0 = "0";
    @NonNull
    public static final String CONNECT_STATE_1 = "1";
    @NonNull
    public static final String RECOVERABLE = "recoverable";
    @NonNull
    public static final String NETWORK_OPT_1 = "1";
    @NonNull
    public static final String CONNECT_STATE_2 = "2";
    @NonNull
    public static final String RECOVERABLE_0 = "0";
    @NonNull
    public static final String POPUP_SIZE = "popup_size";
    @NonNull
    public static final String LAUNCH_STATE = "launch_state";
    @NonNull
    public static final String RECOVERABLE_1 = "1";
    @NonNull
    public static final String RESULT_STATE = "result_state";
    @NonNull
    public static final String LAUNCH_STATE_0 = "0";
    @NonNull
    public static final String DECODER_TYPE = "decoder_type";
    @NonNull
    public static final String GAME_STATE = "game_state";
    @NonNull
    public static final String LAUNCH_STATE_1 = "1";
    @NonNull
    public static final String HARDWARE_TYPE = "hardware_type";
    @NonNull
    public static final String GAME_STATE_0 = "0";
    @NonNull
    public static final String LAUNCH_STATE_2 = "2";
    @NonNull
    public static final String HARDWARE_ALERT_IGNORE = "hardware_alert_ignore";
    @NonNull
    public static final String GAME_STATE_1 = "1";
    @NonNull
    public static final String REAL_LAUNCH_TIME = "real_launch_time";
    @NonNull
    public static final String HARDWARE_ALERT_IGNORE_0 = "0";
    @NonNull
    public static final String PERMISSION_TYPE = "permission_type";
    @NonNull
    public static final String LAUNCH_TIME = "launch_time";
    @NonNull
    public static final String HARDWARE_ALERT_IGNORE_1 = "1";
    @NonNull
    public static final String PERMISSION_VALUE = "permission_value";
    @NonNull
    public static final String COIN_STATE = "coin_state";
    @NonNull
    public static final String CHECK = "check";
    @NonNull
    public static final String TRY_TIME = "try_time";
    @NonNull
    public static final String DISK_STATE = "disk_state";
    @NonNull
    public static final String CHECK_0 = "0";
    @NonNull
    public static final String JUMP_URL = "jump_url";
    @NonNull
    public static final String DISK_STATE_0 = "0";
    @NonNull
    public static final String CHECK_1 = "1";
    @NonNull
    public static final String CAN_TRY = "can_try";
    @NonNull
    public static final String DISK_STATE_1 = "1";
    /**
     * CHECK_1_B repeats CHECK_1's "1"; the _B suffix only keeps the Java names distinct, and the
     * values are equal.
     */
    @NonNull
    public static final String CHECK_1_B = "1";
    @NonNull
    public static final String CLICK_IDX = "click_idx";
    /**
     * VALUE_0 and VALUE_1 hold "0" and "1", the same strings as many other suffixed fields such as
     * STATUS_0 and CHECK_1.
     */
    @NonNull
    public static final String VALUE_0 = "0";
    @NonNull
    public static final String GAME_SCENE_ID = "game_scene_id";
    @NonNull
    public static final String CHECK_2 = "2";
    @NonNull
    public static final String CHANNEL = "channel";
    @NonNull
    public static final String VALUE_1 = "1";
    @NonNull
    public static final String MOVED = "moved";
    @NonNull
    public static final String STATUS = "status";
    @NonNull
    public static final String CLICK = "click";
    @NonNull
    public static final String SHOW = "show";
    @NonNull
    public static final String RESIZED = "resized";
    @NonNull
    public static final String STATUS_0 = "0";
    /**
     * Holds the same literal as LAUNCH_TYPE.
     */
    @NonNull
    public static final String LAUNCH_TYPE_2 = "launch_type";
    /**
     * Holds the same literal as CLICK, so "click" can be reached through either CLICK or CLICK_2.
     */
    @NonNull
    public static final String CLICK_2 = "click";
    @NonNull
    public static final String MOVED_VIEWS = "moved_views";
    @NonNull
    public static final String STATUS_1 = "1";
    @NonNull
    public static final String SWITCH_TYPE = "switch_type";
    @NonNull
    public static final String SDK_INIT_TYPE = "sdk_init_type";
    @NonNull
    public static final String RESIZED_VIEWS = "resized_views";
    /**
     * STATUS_1_B and STATUS_1 both hold "1".
     */
    @NonNull
    public static final String STATUS_1_B = "1";
    @NonNull
    public static final String SOLUTION_ID = "solution_id";
    @NonNull
    public static final String SDK_INIT_TYPE_0 = "0";
    @NonNull
    public static final String ADDED_VIEWS = "added_views";
    @NonNull
    public static final String STATUS_2 = "2";
    @NonNull
    public static final String SOLUTION_TYPE = "solution_type";
    @NonNull
    public static final String SDK_INIT_TYPE_1 = "1";
    @NonNull
    public static final String REMOVED_VIEWS = "removed_views";
    @NonNull
    public static final String STATUS_3 = "3";
    @NonNull
    public static final String TARGET_SOLUTION_ID = "target_solution_id";
    @NonNull
    public static final String STORAGE_STATUS = "storage_status";
    @NonNull
    public static final String SHOW_FREQUENCY = "show_frequency";
    @NonNull
    public static final String NETWORK_TYPE = "network_type";
    @NonNull
    public static final String TARGET_SOLUTION_TYPE = "target_solution_type";
    @NonNull
    public static final String AUDIO_STATUS = "audio_status";
    @NonNull
    public static final String HISTORY_FLAG = "history_flag";
    @NonNull
    public static final String NETWORK_TYPE_0 = "0";
    @NonNull
    public static final String PROCESS_NAME = "process_name";
    @NonNull
    public static final String OVERLAY_STATUS = "overlay_status";
    @NonNull
    public static final String USER_SELECT = "user_select";
    @NonNull
    public static final String NETWORK_TYPE_1 = "1";
    @NonNull
    public static final String PRODUCT_NAME = "product_name";
    @NonNull
    public static final String PERMISSION_STATUS = "permission_status";
    @NonNull
    public static final String ACTION = "action";
    @NonNull
    public static final String NETWORK_TYPE_2 = "2";
    @NonNull
    public static final String ACTION_TYPE = "action_type";
    @NonNull
    public static final String PERMISSION_STATUS_0 = "0";
    @NonNull
    public static final String MAINTAIN_STATE = "maintain_state";
    /**
     * Another field holding "result"; the RESULT_3_0 and RESULT_3_1 fields that follow hold the
     * digit values, not this key.
     */
    @NonNull
    public static final String RESULT_3 = "result";
    @NonNull
    public static final String SOURCE = "source";
    @NonNull
    public static final String PERMISSION_STATUS_1 = "1";
    @NonNull
    public static final String MAINTAIN_STATE_0 = "0";
    /**
     * RESULT_3_0 and RESULT_3_1 hold "0" and "1"; the value follows the final suffix, not the 3.
     */
    @NonNull
    public static final String RESULT_3_0 = "0";
    @NonNull
    public static final String MODE = "mode";
    @NonNull
    public static final String UPDATE_TYPE = "update_type";
    @NonNull
    public static final String MAINTAIN_STATE_1 = "1";
    @NonNull
    public static final String RESULT_3_1 = "1";
    @NonNull
    public static final String FACTOR = "factor";
    @NonNull
    public static final String UPDATE_TYPE_0 = "0";
    @NonNull
    public static final String MAINTAIN_STATE_2 = "2";
    /**
     * The fourth field holding "result"; RESULT_4_0 and RESULT_4_1 below hold "0" and "1".
     */
    @NonNull
    public static final String RESULT_4 = "result";
    @NonNull
    public static final String ALPHA = "alpha";
    @NonNull
    public static final String UPDATE_TYPE_1 = "1";
    @NonNull
    public static final String VIP_FLAG = "vip_flag";
    @NonNull
    public static final String RESULT_4_0 = "0";
    @NonNull
    public static final String SHOW_STATE = "show_state";
    @NonNull
    public static final String UPDATE_TYPE_2 = "2";
    @NonNull
    public static final String REGION_LIMIT = "region_limit";
    @NonNull
    public static final String RESULT_4_1 = "1";
    @NonNull
    public static final String ID_KEY = "id";
    @NonNull
    public static final String LOGIN_TYPE = "login_type";
    @NonNull
    public static final String REGION_LIMIT_0 = "0";
    @NonNull
    public static final String SCHEDULE_TYPE = "schedule_type";
    @NonNull
    public static final String NAME = "name";
    @NonNull
    public static final String TYPE = "type";
    @NonNull
    public static final String REGION_LIMIT_1 = "1";
    @NonNull
    public static final String SCHEDULE_TYPE_0 = "0";
    @NonNull
    public static final String INDEX = "index";
    @NonNull
    public static final String VIP = "vip";
    @NonNull
    public static final String REGION_LIMIT_2 = "2";
    @NonNull
    public static final String SCHEDULE_TYPE_1 = "1";
    @NonNull
    public static final String TITLE = "title";
    @NonNull
    public static final String SVIP = "svip";
    @NonNull
    public static final String REGION_LIMIT_3 = "3";
    @NonNull
    public static final String SCHEDULE_TYPE_2 = "2";
    @NonNull
    public static final String PLATFORM = "platform";
    @NonNull
    public static final String TAB = "tab";
    @NonNull
    public static final String INSTRUCTION_ID = "instruction_id";
    @NonNull
    public static final String GAME_TAG_BIT = "game_tag_bit";
    @NonNull
    public static final String EXPERIENCE_CARD_TYPE = "experience_card_type";
    /**
     * Holds the same "stay_time" as STAY_TIME; INDEX_2 below likewise repeats INDEX.
     */
    @NonNull
    public static final String STAY_TIME_2 = "stay_time";
    @NonNull
    public static final String INSTRUCTION_ID_0 = "0";
    @NonNull
    public static final String VIP_USER = "vip_user";
    @NonNull
    public static final String REASON = "reason";
    @NonNull
    public static final String DIALOG_ID = "dialog_id";
    @NonNull
    public static final String START_USER_PAY_TYPE = "start_user_pay_type";
    @NonNull
    public static final String VIP_USER_0 = "0";
    @NonNull
    public static final String ALL_FREE = "all_free";
    @NonNull
    public static final String INDEX_2 = "index";
    @NonNull
    public static final String START_USER_PAY_TYPE_0 = "0";
    @NonNull
    public static final String VIP_USER_1 = "1";
    @NonNull
    public static final String IDLE_FREE = "idle_free";

    /**
     * Holds one instance created when the class initializes. It carries no state of its own, since
     * every other field is static, so reading a constant through INSTANCE or through the class
     * name gives the same value.
     */
    @NonNull
    public static final EventKeys INSTANCE = new EventKeys();
}
