// Stand-in for the ad SDK's splash date: today as yyyyMMdd.
package com.qq.e.comm.plugin.tangramsplash.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SplashDateHelper {
    private SplashDateHelper() {
    }

    public static String getDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
