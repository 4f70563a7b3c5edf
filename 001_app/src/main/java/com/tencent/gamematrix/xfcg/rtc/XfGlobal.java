/*
 * Process-wide static state for the RTC layer: the app context, package name, business
 * identifiers, big-screen flag, server environment type and client device info. XfRtcSdk writes
 * the package-private fields, and the public getters read them. The device getters fill empty
 * fields lazily from Build or a system property and cache the result in the shared
 * sClientDeviceInfo object. getAppContext and getPackageName return null until setAppContext has
 * run.
 */
package com.tencent.gamematrix.xfcg.rtc;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.gamematrix.xfcg.rtc.log.XfCgRtcLog;
import com.tencent.gamematrix.xfcg.rtc.stats.XfClientDeviceInfo;
import com.tencent.gamematrix.xfcg.rtc.utils.XfDeviceUtil;

public class XfGlobal {

    public static final String SHARD_PREFERENCE_NAME = "xfcg_shared_pref";

    private static Context sAppContext;
    private static String sPackageName;
    /**
     * All seven fields start empty, which lets the lazy getters fill them on first use. oaid,
     * qimei and xid have no fallback in this class.
     */
    public static XfClientDeviceInfo sClientDeviceInfo =
            new XfClientDeviceInfo("", "", "", "", "", "", "");
    /**
     * These fields are package-private, so only same-package code such as XfRtcSdk's setters can
     * write them.
     */
    static String sBizId = "";
    static String sBizNo = "";
    static boolean sBigScreen = false;
    static int sServerEvnType = 0;

    public static Context getAppContext() {
        return sAppContext;
    }

    public static String getBizId() {
        return sBizId;
    }

    public static String getBizNo() {
        return sBizNo;
    }

    public static String getBoard() {
        // If Build.BOARD is itself empty, the cache never fills and each call reads it again;
        // getBrand and getModel behave the same way.
        if (TextUtils.isEmpty(sClientDeviceInfo.board)) {
            sClientDeviceInfo.board = Build.BOARD;
        }
        return sClientDeviceInfo.board;
    }

    public static String getBrand() {
        if (TextUtils.isEmpty(sClientDeviceInfo.brand)) {
            sClientDeviceInfo.brand = Build.BRAND;
        }
        return sClientDeviceInfo.brand;
    }

    public static String getModel() {
        if (TextUtils.isEmpty(sClientDeviceInfo.model)) {
            sClientDeviceInfo.model = Build.MODEL;
        }
        return sClientDeviceInfo.model;
    }

    public static String getOaid() {
        return sClientDeviceInfo.oaid;
    }

    public static String getPackageName() {
        return sPackageName;
    }

    public static String getQimei() {
        return sClientDeviceInfo.qimei;
    }

    public static int getServerEvnType() {
        return sServerEvnType;
    }

    public static String getSoC() {
        if (TextUtils.isEmpty(sClientDeviceInfo.soc)) {
            try {
                // The property defaults to "". An empty result is stored as "unknown" so later
                // calls skip the lookup. If the lookup throws, the field stays empty and the next
                // call retries.
                sClientDeviceInfo.soc = XfDeviceUtil.getSysProperty("ro.board.platform",  "");
                if (TextUtils.isEmpty(sClientDeviceInfo.soc)) {
                    sClientDeviceInfo.soc = "unknown";
                }
            } catch (Exception e) {
                XfCgRtcLog.e("getSoC: " + e);
            }
        }
        return sClientDeviceInfo.soc;
    }

    public static String getXid() {
        return sClientDeviceInfo.xid;
    }

    public static boolean isBigScreen() {
        return sBigScreen;
    }

    public static void setAppContext(Context appContext) {
        sAppContext = appContext;
        // appContext must be non-null; the package name is captured together with the context.
        sPackageName = appContext.getPackageName();
    }
}
