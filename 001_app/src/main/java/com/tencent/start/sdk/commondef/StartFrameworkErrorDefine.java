/*
 * Gives names to the integer error codes the Java layer reports, mostly failures to parse or
 * process the response of a particular request. Two small constants identify the reporting module
 * and sub-module. The rest form a 500xx series with one number per failure kind. Every field is a
 * static final int set from a literal, so the compiler copies the value into each class that reads
 * it. Code built against an old value keeps that value until it is rebuilt.
 */
package com.tencent.start.sdk.commondef;

public class StartFrameworkErrorDefine {
    /**
     * Shares the value 6 with the sub-module constant below, so a bare 6 in a log does not say
     * which of the two was meant; only where the number sits in an error record can tell them
     * apart.
     */
    public static final int ErrorModule_CLIENT_ANDORID = 6;
    public static final int START_ERROR_SUB_MODULE_JAVA_FRAMEWORK = 6;
    /**
     * Unlike most of its neighbours, this code names a failure to set up a socket rather than a
     * failure to parse returned data.
     */
    public static final int START_ERROR_CODE_INIT_MSG_TRANSFER_SOCKET_FAILED = 50001;
    public static final int START_ERROR_CODE_AUTH_BY_OPENID_DATA_PARSE_FAILED = 50002;
    public static final int START_ERROR_CODE_AUTH_BY_AUTHCODE_DATA_PARSE_FAILED = 50003;
    /**
     * No constant here uses 50004, so the series is not contiguous; code that builds a table of
     * names indexed by offset from 50001 would need an empty slot at that position.
     */
    public static final int START_ERROR_CODE_GAME_LIST_DATA_PARSE_FAILED = 50005;
    public static final int START_ERROR_CODE_GAME_SERVICE_STATUS_PARSE_FAILED = 50006;
    public static final int START_ERROR_CODE_AREA_SUPPORTED_STATUS_PARSE_FAILED = 50007;
    public static final int START_ERROR_CODE_USER_INFO_PARSE_FAILED = 50008;
    public static final int START_ERROR_CODE_TOKEN_INFO_PARSE_FAILED = 50009;
    public static final int START_ERROR_CODE_GAME_ZONE_LIST_PARSE_FAILED = 50010;
    public static final int START_ERROR_CODE_USER_REMAIN_TIME_INFO_PARSE_FAILED = 50011;
    public static final int START_ERROR_CODE_FEED_BACK_ENCRYPT_PARAM_INFO_PARSE_FAILED = 50012;
    public static final int START_ERROR_CODE_GET_URL_WITH_AUTH_PARAM_INFO_PARSE_FAILED = 50013;
    public static final int START_ERROR_CODE_GET_REDIRECT_URL_PARAM_INFO_PARSE_FAILED = 50014;
    /**
     * The mixed-case Time is part of the identifier, so references must match it exactly; it is a
     * separate code from the remain-time one at 50011.
     */
    public static final int START_ERROR_CODE_USER_Time_INFO_PARSE_FAILED = 50015;
    public static final int START_ERROR_CODE_USER_CONSUME_LIST_PARSE_FAILED = 50016;
    public static final int START_ERROR_CODE_USER_PRESENT_ACTIVITY_TIME_PARSE_FAILED = 50017;
    public static final int START_ERROR_CODE_CHILD_PROTECT_PARSE_FAILED = 50018;
    public static final int START_ERROR_CODE_PRODUCT_LIST_PARSE_FAILED = 50019;
    public static final int START_ERROR_CODE_MINI_PROGRAM_QR_CODE_PARSE_FAILED = 50020;
    public static final int START_ERROR_CODE_GAME_CONTROLLER_INFO_PARSE_FAILED = 50021;
    public static final int START_ERROR_CODE_TEMP_TOKEN_DATA_PARSE_FAILED = 50022;
    public static final int START_ERROR_CODE_AUTH_BY_PASSWORD_DATA_PARSE_FAILED = 50023;
    public static final int START_ERROR_CODE_GET_URL_PARAM_INFO_PARSE_FAILED = 50024;
    public static final int START_ERROR_CODE_DETECT_DECODE_ABILITY_PARSE_FAILED = 50025;
    public static final int START_ERROR_CODE_PAYCHANNEL_CONFIG_PARSE_FAILED = 50026;
    public static final int START_ERROR_CODE_HTTP_GET_RESPONSE_PARSE_FAILED = 50027;
    public static final int START_ERROR_CODE_HTTP_POST_RESPONSE_PARSE_FAILED = 50028;
    public static final int START_ERROR_CODE_START_LOGIN_QR_CODE_PARSE_FAILED = 50029;
    /**
     * This name and the next two leave out PARSE, though their values continue the same
     * consecutive run as the parse codes around them.
     */
    public static final int START_ERROR_CODE_AUTH_BY_START_QR_CODE_FAILED = 50030;
    public static final int START_ERROR_CODE_GET_USER_DIALOG_LIST_FAILED = 50031;
    public static final int START_ERROR_CODE_ACCOUNT_RECALL_FAILED = 50032;
    public static final int START_ERROR_CODE_POPUP_WINDOW_PARSE_FAILED = 50033;
    public static final int START_ERROR_CODE_QUERY_COUPONS_PARSE_FAILED = 50034;
    public static final int START_ERROR_CODE_REQUEST_MB_URL_PARSE_FAILED = 50035;
    public static final int START_ERROR_CODE_GAME_QUEUE_INFO_URL_PARSE_FAILED = 50036;
    public static final int START_ERROR_CODE_QUIT_GAME_QUEUE_URL_PARSE_FAILED = 50037;
    public static final int START_ERROR_CODE_SWITCH_GAME_QUEUE_URL_PARSE_FAILED = 50038;
    public static final int START_ERROR_CODE_START_HANG_UP_PARSE_FAILED = 50039;
    public static final int START_ERROR_CODE_STOP_HANG_UP_PARSE_FAILED = 50040;
    public static final int START_ERROR_CODE_CHECK_HANG_UP_PARSE_FAILED = 50041;
    public static final int START_ERROR_CODE_GET_INTERESTS_PARSE_FAILED = 50042;
    public static final int START_ERROR_CODE_TAKE_INTERESTS_PARSE_FAILED = 50043;
    public static final int START_ERROR_CODE_GET_INTEGRAL_PARSE_FAILED = 50044;
    public static final int START_ERROR_CODE_GET_ASSETS_PARSE_FAILED = 50045;
    public static final int START_ERROR_CODE_CHECK_ACCOUNT_PARSE_FAILED = 50046;
    public static final int START_ERROR_CODE_GET_USER_PROPERTY_PARSE_FAILED = 50047;
    public static final int START_ERROR_CODE_GET_SCENE_TASKS_PARSE_FAILED = 50048;
    public static final int START_ERROR_CODE_QUERY_WELFARE_ACT_LIST_PARSE_FAILED = 50049;
    public static final int START_ERROR_CODE_QUERY_WELFARE_RED_POINT_PARSE_FAILED = 50050;
    public static final int START_ERROR_CODE_SAVE_USER_SETTINGS_PARSE_FAILED = 50051;
    /**
     * Holds 50080 although it sits between 50051, its save-settings counterpart, and 50052, so
     * declaration order is not numeric order; reading the last line is not enough to find the
     * largest value in use.
     */
    public static final int START_ERROR_CODE_GET_USER_SETTINGS_PARSE_FAILED = 50080;
    public static final int START_ERROR_CODE_CLOUD_DESKTOP_FILES_PARSE_FAILED = 50052;
    public static final int START_ERROR_CODE_CREATE_CLOUD_DESKTOP_ENVIRONMENT_PARSE_FAILED = 50053;
    public static final int START_ERROR_CODE_QUERY_CLOUD_DESKTOP_ENVIRONMENT_LIST_PARSE_FAILED = 50054;
    public static final int START_ERROR_CODE_CLOSE_CLOUD_DESKTOP_MACHINE_PARSE_FAILED = 50055;
    public static final int START_ERROR_CODE_RESET_CLOUD_DESKTOP_MACHINE_PARSE_FAILED = 50056;
    public static final int START_ERROR_CODE_AUTH_QR_CODE_PARSE_FAILED = 50057;
    /**
     * 50081 and 50082 are declared between 50057 and 50058, another break from numeric order, so
     * any search by value has to cover the whole class.
     */
    public static final int START_ERROR_CODE_GAME_NEWS_PARSE_FAILED = 50081;
    public static final int START_ERROR_CODE_GAME_OPERATE_ADS_PARSE_FAILED = 50082;
    /**
     * Encryption and decryption failures for HTTP data take 50058 and 50059 inside the parse
     * series, so the 500xx prefix alone does not mean the failure happened while parsing.
     */
    public static final int START_ERROR_CODE_ENCRYPT_HTTP_INFO_FAILED = 50058;
    public static final int START_ERROR_CODE_DECRYPT_HTTP_INFO_FAILED = 50059;
    public static final int START_ERROR_CODE_LOGIN_INFO_PARSE_FAILED = 50060;
    public static final int START_ERROR_CODE_QUERY_CLOUD_DESKTOP_ASSETS_PARSE_FAILED = 50061;
    public static final int START_ERROR_CODE_DESTROY_CLOUD_DESKTOP_PARSE_FAILED = 50062;
    public static final int START_ERROR_CODE_CHECK_CROSS_REGION_PARSE_FAILED = 50063;
    public static final int START_ERROR_CODE_QUERY_DESKTOP_STATUS_PARSE_FAILED = 50064;
    public static final int START_ERROR_CODE_HOT_SEARCH_PARSE_FAILED = 50065;
    public static final int START_ERROR_CODE_SEARCH_RESULT_FAILED = 50066;
    public static final int START_ERROR_CODE_GET_GAME_TIME_PARSE_FAILED = 50067;
    public static final int START_ERROR_CODE_SAVE_GAME_COIN_AGREEMENT_PARSE_FAILED = 50068;
    public static final int START_ERROR_CODE_PAY_GAME_COIN_PARSE_FAILED = 50069;
    public static final int START_ERROR_CODE_QUERY_INSTANCE_STATUS_PARSE_FAILED = 50070;
    public static final int START_ERROR_CODE_GAME_SLICE_DATA_PARSE_FAILED = 50071;
    public static final int START_ERROR_CODE_CHECK_GAME_QUEUE_DATA_PARSE_FAILED = 50072;
    public static final int START_ERROR_CODE_BIND_ACCOUNT_DATA_PARSE_FAILED = 50073;
    public static final int START_ERROR_CODE_UNBIND_ACCOUNT_DATA_PARSE_FAILED = 50074;
    public static final int START_ERROR_CODE_QUERY_BIND_ACCOUNT_DATA_PARSE_FAILED = 50075;
    public static final int START_ERROR_CODE_QUERY_USER_ACC_TYPE_DATA_PARSE_FAILED = 50076;
    public static final int START_ERROR_CODE_GET_USER_TIME_RECORD_PARSE_FAILED = 50077;
    /**
     * Ends the consecutive run that began at 50060; the next declaration takes 50079, the one
     * value left open below 50080.
     */
    public static final int START_ERROR_CODE_CONVERT_VIP_TIME_PARSE_FAILED = 50078;
    /**
     * 50082 is the highest value defined here. A new code should continue the series above it, so
     * that log readers can still map each number to a single name.
     */
    public static final int START_ERROR_CODE_USER_INFO_V3_PARSE_FAILED = 50079;
}
