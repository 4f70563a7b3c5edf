package galderel;

import android.os.SystemClock;

/**
 * Parameter names and event keys for reports. Values go into String maps, so flags use VALUE_ZERO
 * and VALUE_ONE rather than ints.
 */
public final class ReportKeys {

    @fw.l_2
    public static final String KEY_ERR_TYPE = "err_type";

    @fw.l_2
    public static final String KEY_ERR_MSG = "err_msg";

    @fw.l_2
    public static final String KEY_ERR_CODE = "err_code";

    @fw.l_2
    public static final String VALUE_ZERO = "0";

    @fw.l_2
    public static final String VALUE_ONE = "1";

    /**
     * Same literal as BeaconReporter.TUNNEL_ID. report() in BeaconReport2 passes this one, while
     * BeaconReporter sends its own, so keep the two equal.
     */
    @fw.l_2
    public static final String TUNNEL_ID = "YOUR_BEACON_APP_KEY";

    @fw.l_2
    public static final String KEY_RES_LOAD = "rd_res_load";

    @fw.l_2
    public static final String KEY_RES_LOAD_PRESET_ERR = "rd_res_load_preset_err";

    @fw.l_2
    public static final String KEY_RS_GET_L = "rs_get_l";

    @fw.l_2
    public static final String KEY_APP_ID = "app_id";

    @fw.l_2
    public static final String KEY_RES_ID = "res_id";

    @fw.l_2
    public static final String KEY_REQ_MODE = "req_mode";

    @fw.l_2
    public static final String KEY_RES_VER = "res_ver";

    @fw.l_2
    public static final String KEY_FILE_VER = "file_ver";

    @fw.l_2
    public static final String KEY_RES_SIZE = "res_size";

    @fw.l_2
    public static final String KEY_DL_SIZE_TOTAL = "dl_size_total";

    @fw.l_2
    public static final String KEY_DL_SIZE_COMP = "dl_size_comp";

    @fw.l_2
    public static final String KEY_DL_SIZE_DIFF = "dl_size_diff";

    @fw.l_2
    public static final String KEY_NET_TYPE = "net_type";

    @fw.l_2
    public static final String KEY_STORAGE_SIZE = "storage_size";

    @fw.l_2
    public static final String KEY_FAIL_TYPE = "fail_type";

    @fw.l_2
    public static final String KEY_FAIL_REASON = "fail_reason";

    @fw.l_2
    public static final String KEY_DEV_ID = "dev_id";

    @fw.l_2
    public static final String KEY_DEV_TYPE = "dev_type";

    @fw.l_2
    public static final String KEY_SYS_VER = "sys_ver";

    @fw.l_2
    public static final String KEY_DEV_MANU = "dev_manu";

    @fw.l_2
    public static final String KEY_SDK_VER = "sdk_ver";

    @fw.l_2
    public static final String KEY_SDK_VER_NUM = "sdk_ver_num";

    @fw.l_2
    public static final String KEY_HOST_APP_VER = "host_app_ver";

    @fw.l_2
    public static final String KEY_SYS_ID = "sys_id";

    @fw.l_2
    public static final String KEY_RESULT = "result";

    /**
     * Counts from boot and stops in deep sleep, so it only suits measuring durations within one
     * boot, never wall-clock time.
     */
    public static final long getUptimeMillis() {
        return SystemClock.uptimeMillis();
    }
}
