/*
 * Holds string constants for report parameter maps: keys for error type, message and code; the
 * values "0" and "1"; resource-load keys; and keys for resource, download, network, storage,
 * device, SDK and host-app details. getUptimeMillis exposes Android's uptime clock in
 * milliseconds.
 */
package galderel;

import android.os.SystemClock;

public final class ReportKeys {

    @org.jetbrains.annotations.NotNull
    public static final String KEY_ERR_TYPE = "err_type";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_ERR_MSG = "err_msg";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_ERR_CODE = "err_code";

    /**
     * VALUE_ZERO and VALUE_ONE supply "0" and "1" as strings, because the report maps in
     * BeaconReporter hold only String values.
     */
    @org.jetbrains.annotations.NotNull
    public static final String VALUE_ZERO = "0";

    @org.jetbrains.annotations.NotNull
    public static final String VALUE_ONE = "1";

    /**
     * Holds the same string as BeaconReporter.TUNNEL_ID, but as a separate constant.
     * BeaconReport2.report passes this one.
     */
    @org.jetbrains.annotations.NotNull
    public static final String TUNNEL_ID = "YOUR_BEACON_APP_KEY";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_RES_LOAD = "rd_res_load";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_RES_LOAD_PRESET_ERR = "rd_res_load_preset_err";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_RS_GET_L = "rs_get_l";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_APP_ID = "app_id";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_RES_ID = "res_id";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_REQ_MODE = "req_mode";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_RES_VER = "res_ver";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_FILE_VER = "file_ver";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_RES_SIZE = "res_size";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_DL_SIZE_TOTAL = "dl_size_total";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_DL_SIZE_COMP = "dl_size_comp";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_DL_SIZE_DIFF = "dl_size_diff";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_NET_TYPE = "net_type";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_STORAGE_SIZE = "storage_size";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_FAIL_TYPE = "fail_type";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_FAIL_REASON = "fail_reason";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_DEV_ID = "dev_id";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_DEV_TYPE = "dev_type";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_SYS_VER = "sys_ver";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_DEV_MANU = "dev_manu";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_SDK_VER = "sdk_ver";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_SDK_VER_NUM = "sdk_ver_num";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_HOST_APP_VER = "host_app_ver";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_SYS_ID = "sys_id";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_RESULT = "result";

    /**
     * SystemClock.uptimeMillis counts from boot, pauses during deep sleep and is not moved by
     * wall-clock changes. A difference between two calls therefore measures awake time only.
     */
    public static final long getUptimeMillis() {
        return SystemClock.uptimeMillis();
    }
}
