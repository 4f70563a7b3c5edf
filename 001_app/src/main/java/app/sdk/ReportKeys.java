/*
 * Holds int and String constants and a singleton INSTANCE. The ints cover time-unit sizes and
 * small codes for state, switch, ad visibility, source, flag and display mode. The strings cover
 * keys, event names, content types, action strings and digit strings. The time sizes are
 * precomputed products: MILLIS_PER_DAY equals SECONDS_PER_DAY × 1000 = 86,400,000, which still
 * fits below the int limit of 2,147,483,647.
 */
package app.sdk;

import androidx.annotation.NonNull;

@SuppressWarnings("unused")
public final class ReportKeys {

    public static final int SECONDS_PER_DAY = 86400; // 24 * 60 * 60
    public static final int MILLIS_PER_MINUTE = 60000; // 60 * 1000
    public static final int MILLIS_PER_DAY = 86400000; // 24 * 60 * 60 * 1000

    /**
     * State codes run 0 to 2, and the groups below reuse the same numbers, so an int alone does
     * not tell which group it belongs to.
     */
    public static final int STATE_DISABLED = 0;
    public static final int STATE_ENABLED = 1;
    public static final int STATE_PENDING = 2;
    /**
     * SWITCH_ON, FLAG_ON, AD_SHOWN and STATE_ENABLED all equal 1, so these codes compare equal
     * across groups.
     */
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;

    public static final int AD_HIDDEN = 0;
    public static final int AD_SHOWN = 1;

    public static final int SOURCE_HOME = 0;
    public static final int SOURCE_MINE = 1;
    public static final int SOURCE_OTHER = 2;

    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;

    public static final int DISPLAY_SINGLE = 0;
    public static final int DISPLAY_MULTI = 1;


    @NonNull
    public static final String RECENT_SHORTCUT_KEY = "recent_shortcut";


    @NonNull
    public static final String VALUE_KEY = "value";

    @NonNull
    public static final String SHORTCUT_AUTO_ADD_KEY = "shortcut_auto_add";

    @NonNull
    public static final String ALL_SHORTCUT_KEY = "all_shortcut";


    /**
     * This is the same string as VALUE_KEY, so a lookup with either constant reaches the same
     * entry.
     */
    @NonNull
    public static final String ALT_VALUE_KEY = "value";


    @NonNull
    public static final String SWITCH_KEY = "switch";

    @NonNull
    public static final String AD_BANNER_FROM_HOME_KEY = "ad_banner_from_home";
    @NonNull
    public static final String AD_BANNER_FROM_MINE_KEY = "ad_banner_from_mine";

    /**
     * Event names are spelled exactly as given, mixing camelCase and snake_case.
     */
    @NonNull
    public static final String HIGHLIGHT_EVENT = "highlight";

    @NonNull
    public static final String YELLOW_HIGHLIGHT_EVENT = "yellowHighlight";

    @NonNull
    public static final String GAME_DETAIL_PAGE_EVENT = "game_detail_page";

    @NonNull
    public static final String PRE_LAUNCH_GAME_EVENT = "pre_launch_game";

    @NonNull
    public static final String GAME_PLAYING_EVENT = "game_playing";

    @NonNull
    public static final String PREGAME_NO_TIME_EVENT = "pregame_notime";

    @NonNull
    public static final String INGAME_NO_TIME_EVENT = "ingame_notime";

    @NonNull
    public static final String ENTRY_VIP_PAGE_EVENT = "entry_vip_page";

    @NonNull
    public static final String CLOSE_VIP_PAGE_EVENT = "close_vip_page";

    @NonNull
    public static final String OBNODEX_HOME_PAGE_EVENT = "obnodex_home_page";

    @NonNull
    public static final String ENTRY_HOME_PAGE_EVENT = "entry_home_page";


    /**
     * BIG_IMG_TYPE uses a hyphen while TXT_IMG_TYPE uses an underscore.
     */
    @NonNull
    public static final String TXT_TYPE = "txt";

    @NonNull
    public static final String IMG_TYPE = "img";

    @NonNull
    public static final String BIG_IMG_TYPE = "big-img";

    @NonNull
    public static final String TXT_IMG_TYPE = "txt_img";


    @NonNull
    public static final String CLICK_ACTION = "click";

    @NonNull
    public static final String URL_KEY = "url";

    @NonNull
    public static final String ACTIVITY_TARGET = "activity";
    @NonNull
    public static final String START_PROTOCOL = "start_protocol";
    /**
     * Both action strings are written in key=value form with the key action.
     */
    @NonNull
    public static final String ACTION_LAUNCH_CONTINUE = "action=launch_continue";
    @NonNull
    public static final String ACTION_LAUNCH_ABORT = "action=launch_abort";

    /**
     * These are the decimal string forms of 1, 0 and 2.
     */
    @NonNull
    public static final String STR_ONE = "1";
    @NonNull
    public static final String STR_ZERO = "0";

    @NonNull
    public static final String STR_TWO = "2";

    /**
     * The class has no instance fields, so INSTANCE carries no state.
     */
    @NonNull
    public static final ReportKeys INSTANCE = new ReportKeys();

}
