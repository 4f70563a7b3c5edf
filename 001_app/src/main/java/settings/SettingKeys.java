/*
 * Defines string keys for settings: four group names (setting, network, game and debug), then item
 * keys. The item keys cover SDK version, API, region and game list type, server and proxy
 * addresses, rate control and network tests, video width, height and frame rate, game tags and
 * silence threshold, GPU, URI and video codec.
 */
package settings;

public class SettingKeys {
    public static final String SETTING_GROUP = "setting";
    public static final String NETWORK_GROUP = "network";
    public static final String GAME_GROUP = "game";
    public static final String DEBUG_GROUP = "debug";

    /**
     * Item keys are lower_snake_case strings, and none of them repeats a group name, so a value
     * alone tells a group from an item.
     */
    public static final String SDK_VERSION = "sdk_version";

    public static final String API = "api";
    public static final String REGION = "region";
    public static final String GAME_LIST_TYPE = "game_list_type";
    public static final String CGS_IP = "cgs_ip";
    public static final String PROXY_IP = "proxy_ip";
    public static final String PROXY_PORT = "proxy_port";

    public static final String RATECONTROL_OFF = "ratecontrol_off";
    public static final String RATECONTROL_PARAM = "ratecontrol_param";
    public static final String NET_MAX_BITRATE = "net_max_bitrate";
    public static final String NET_TEST_DOWNLOAD = "net_test_download";
    public static final String NET_TEST_UPLOAD = "net_test_upload";
    public static final String NET_TEST_LATENCY = "net_test_latency";

    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";
    public static final String FPS = "fps";
    public static final String GAME_TAGS = "game_tags";
    public static final String USER_SILENCE_THRESHOLD = "user_silence_threshold";

    public static final String GPU = "gpu";
    public static final String URI = "uri";

    public static final String VIDEO_CODEC = "video_codec";
}
