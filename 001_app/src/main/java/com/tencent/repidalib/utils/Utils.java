/*
 * Static helpers for byte and hex handling, integer clamping, IP literal checks, short stack-trace
 * summaries, app and process identity lookups, and URL rewriting and encoding for reports. The
 * app-identity helpers read the Context held by RepidaSDK.getAppContext(), so they return null, 0
 * or an empty string while no Context is set. getAndroidId keeps its result in the static
 * sAndroidId field between calls; the other methods take everything they need from their arguments
 * or the platform.
 */
package com.tencent.repidalib.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.repidalib.RepidaSDK;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class Utils {

    public static String sImei = "";
    public static String sImsi = "";
    public static String sMac = "";
    /**
     * Cache for getAndroidId: a blank value means not yet fetched, so a blank answer from the
     * settings provider is queried again on the next call.
     */
    public static String sAndroidId = "";

    /**
     * Decodes the bytes as UTF-8; the catch falls back to the platform default charset, although
     * every JVM is required to support UTF-8.
     */
    public static final String encodeByteArrayToString(byte[] byteStream) {
        String ret;
        try {
            ret = new String(byteStream, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ret = new String(byteStream);
        }
        return ret;
    }

    /**
     * A null array gives the literal text "null" rather than throwing.
     */
    public static String buf_to_string(byte[] buf) {
        if (buf == null) {
            return "null";
        }
        return buf_to_string(buf, 0, buf.length);
    }

    public static String buf_to_string(byte[] buf, int start, int length) {
        if (buf == null) {
            return "null";
        }
        // Caps the length at the bytes left after start, so the loop stays inside the array: a
        // 10-byte buffer with start 6 and length 8 gives content_size 4.
        int content_size = (length < (buf.length - start)) ? length : (buf.length - start);
        StringBuffer result = new StringBuffer("size:" + content_size + ",content:");
        // Each byte becomes exactly two lowercase hex digits, high nibble first; masking with 0xF
        // after the shift drops the sign bits of a negative byte, so (byte) 0xA5 prints as "a5".
        for (int i = start; i < start + content_size; i++) {
            // 高4位
            result.append(Integer.toHexString((buf[i] >> 4) & 0xF));
            // 低4位
            result.append(Integer.toHexString(buf[i] & 0xF));
        }
        return result.toString();
    }

    /**
     * Reads four bytes from start as a big-endian signed int, with each mask removing its byte's
     * sign extension: {0x00, 0x00, 0x01, 0xFF} gives 511. At least four bytes must remain from
     * start, or ArrayIndexOutOfBoundsException is thrown.
     */
    public static int buf_to_int32(byte[] buf, int start) {
        return (buf[start] << 24 & 0xFF000000) | (buf[start + 1] << 16 & 0x00FF0000) | (buf[start + 2] << 8 & 0x0000FF00) | (buf[start + 3] << 0 & 0x000000FF);
    }

    /**
     * Two big-endian bytes, high byte first: 0x1234 gives {0x12, 0x34}.
     */
    public static byte[] short_to_buf(short n) {
        return new byte[]{(byte) ((n & 0xFF00) >> 8), (byte) (n & 0x00FF)};
    }

    /**
     * Big-endian counterpart of buf_to_int32, so buf_to_int32(int32_to_buf(n), 0) returns n.
     */
    public static byte[] int32_to_buf(int n) {
        return new byte[]{(byte) ((n & 0xFF000000) >> 24), (byte) ((n & 0x00FF0000) >> 16), (byte) ((n & 0x0000FF00) >> 8), (byte) (n & 0x000000FF)};
    }

    /**
     * Clamps into [low_value, high_value]: with 0..255, an input of 300 gives 255 and -5 gives 0.
     * If low_value exceeds high_value, the result is always high_value.
     */
    public static int LimitValue(int input_data, int low_value, int high_value) {
        return Math.min(Math.max(input_data, low_value), high_value);
    }

    /**
     * In-range input is returned as is. Out-of-range input is replaced by default_value when that
     * lies in range, and clamped otherwise. For the range 0..100, input 150 gives 50 with default
     * 50, and 100 with default 200.
     */
    public static int LimitValue(int input_data, int low_value, int high_value, int default_value) {
        int result;
        if ((input_data < low_value) || (input_data > high_value)) {
            // 当输入值为非法时，判断输入默认值，若默认值也为非法取上下限的极值
            if (default_value < low_value || default_value > high_value) {
                result = LimitValue(input_data, low_value, high_value);
            } else {
                result = default_value;
            }
        } else {
            result = LimitValue(input_data, low_value, high_value);
        }
        return result;
    }

    // 用来判断ip是否合法
    public static boolean judgeScheIp(String scheIp) {
        // Null or empty input is rejected before any parsing.
        if (TextUtils.isEmpty(scheIp)) {
            return false;
        }
        // Any colon marks an IPv6 literal; one pair of enclosing brackets, as in a URL host like
        // [::1], is stripped before InetUtils validates it.
        if (scheIp.contains(":")) {
            if (scheIp.charAt(0) == '[' && scheIp.charAt(scheIp.length() - 1) == ']') {
                return InetUtils.isValidInet6Address(scheIp.substring(1, scheIp.length() - 1));
            } else {
                return InetUtils.isValidInet6Address(scheIp);
            }
        }
        // The -1 limit keeps trailing empty parts, so "1.2.3.4." splits into five parts and is
        // rejected; without the limit it would split into four and pass.
        String[] array = scheIp.split("\\.", -1);
        if (array.length != 4) {
            return false;
        }
        for (String p : array) {
            try {
                // Integer.parseInt accepts a leading sign and leading zeros, so parts such as "+1"
                // or "010" pass when their value is within 0..255.
                int value = Integer.parseInt(p);
                if (value < 0 || value > 255) {
                    return false;
                }
            } catch (NumberFormatException ex) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins the first two lines of the stack trace with no separator, usually the exception line
     * and the top frame. A one-line trace is returned alone, and an empty trace, as for a null
     * throwable, gives "".
     */
    public static String exceptionStackTop(Throwable throwable) {
        String content = "";
        String orginalStackTrace = Log.getStackTraceString(throwable);
        if (!TextUtils.isEmpty(orginalStackTrace)) {
            //拿到exception的堆栈顶的两个error信息
            String[] stackInfo = orginalStackTrace.split("\n");
            if (stackInfo.length >= 2) {
                StringBuffer factorSB = new StringBuffer();
                factorSB.append(stackInfo[0]);
                factorSB.append(stackInfo[1]);
                content = factorSB.toString();
            } else if (stackInfo.length == 1) {
                content = stackInfo[0];
            }
        }
        return content;
    }

    /**
     * 获取应用版本名称
     */
    public static String getAppVersionName() {
        // Returns null when no Context is set; lookup failures such as NameNotFoundException are
        // printed and also give null.
        Context context = RepidaSDK.getAppContext();
        if (null == context) {
            return null;
        }
        String packageName = getPackageName();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getAppVersionCode() {
        // Uses the same lookup as getAppVersionName but returns 0 when there is no Context or the
        // lookup fails, so that case cannot be told apart from a real version code of 0.
        Context context = RepidaSDK.getAppContext();
        if (null == context) {
            return 0;
        }
        String packageName = getPackageName();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getPackageName() {
        Context context = RepidaSDK.getAppContext();
        if (null == context) {
            return null;
        }
        return context.getPackageName();
    }

    public static String getProcessName(int pid) {
        // Reads the name from procfs. cmdline separates its arguments with NUL bytes and has no
        // newline, so readLine returns the whole record, and trim removes trailing NULs (trim
        // drops every character up to U+0020).
        String os_name = "/proc/" + pid + "/cmdline";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(os_name));
            String pro_name = reader.readLine();
            if (!TextUtils.isEmpty(pro_name)) {
                pro_name = pro_name.trim();
            }
            return pro_name;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        // Reached only after an exception, such as when no process has this pid.
        return null;
    }

    /**
     * 获取进程名
     */
    public static String getProcessName(Context context, int pid) {
        // Looks the pid up through ActivityManager rather than procfs. Returns null when the
        // service or process list is unavailable, or when no running-app entry has this pid.
        Object service = context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager am = null;
        if (service != null) {
            try {
                am = (ActivityManager) service;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (am == null) {
            return null;
        }
        List<RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (processInfoList == null || processInfoList.size() <= 0) {
            return null;
        }
        String processName = null;
        int size = processInfoList.size();
        // Skips null entries and stops at the first entry whose pid matches.
        for (int i = 0; i < size; ++i) {
            RunningAppProcessInfo info = processInfoList.get(i);
            if (info == null) {
                continue;
            }
            if (info.pid == pid) {
                processName = info.processName;
                break;
            }
        }
        return processName;
    }

    /**
     * Blocking DNS lookup that returns only the first resolved address as text; any failure, such
     * as an unknown host, leaves the empty string.
     */
    public static String getDNSIP(String domain) {
        String dnsIp = "";
        try {
            dnsIp = InetAddress.getByName(domain).getHostAddress();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return dnsIp;
    }

    /**
     * Unlike TextUtils.isEmpty, a string of only whitespace also counts as empty.
     */
    public static boolean isEmpty(String src) {
        if (src == null || src.trim().length() == 0) {
            return true;
        }
        return false;
    }

    public static boolean isEmpty(byte[] data) {
        if (data == null || data.length <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Formats epoch milliseconds in the default time zone and locale. A bad or null pattern throws
     * inside the try and yields an empty string.
     */
    public static String getStringDate(long date, String format) {
        String dateStringNow = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Calendar ca = Calendar.getInstance();
            ca.setTimeInMillis(date);
            dateStringNow = sdf.format(ca.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStringNow;
    }

    /**
     * 随机数
     */
    public static int getRadomInt() {
        // Math.random() lies in [0, 1), so the result runs from 0 to Integer.MAX_VALUE - 1 and is
        // never negative.
        return (int)(Math.random() * Integer.MAX_VALUE);
    }

    public static String getPseudoId() {
        String pseudoId = "";
        try {
            // The expression starts with a String, so each length digit is appended rather than
            // summed. The result is the fixed "35" plus the last decimal digit of each of 13 Build
            // field lengths, 15 characters in all; a MODEL of length 12 contributes 2. Any
            // Throwable leaves the empty string.
            pseudoId = "35" +
                    Build.BOARD.length()%10+ Build.BRAND.length()%10 +
                    Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10 +
                    Build.DISPLAY.length()%10 + Build.HOST.length()%10 +
                    Build.ID.length()%10 + Build.MANUFACTURER.length()%10 +
                    Build.MODEL.length()%10 + Build.PRODUCT.length()%10 +
                    Build.TAGS.length()%10 + Build.TYPE.length()%10 +
                    Build.USER.length()%10 ; //13 digits
        } catch (Throwable t) {
        }
        return pseudoId;
    }

    public static String getAndroidId() {
        try {
            // Queries Settings.Secure only while the cache is blank. If there is no Context, the
            // exception makes this call return "" and leaves the cache unchanged.
            if (isEmpty(sAndroidId))
                sAndroidId = Settings.Secure.getString(RepidaSDK.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable t) {
            return "";
        }
        return sAndroidId;
    }

    public static String replaceHost(String url, String host) {
        String newUrl = null;
        try {
            URL urlObject = new URL(url);
            StringBuilder builder = new StringBuilder();
            builder.append(urlObject.getProtocol()).append("://");
            builder.append(host);
            // getPort is -1 when the URL names no port, so a default port is never written out.
            if (urlObject.getPort() != -1) {
                builder.append(":" + urlObject.getPort());
            }
            builder.append(urlObject.getPath());
            if (!TextUtils.isEmpty(urlObject.getQuery())) {
                builder.append("?" + urlObject.getQuery());
            }
            if (!TextUtils.isEmpty(urlObject.getRef())) {
                builder.append("#" + urlObject.getRef());
            }
            newUrl = builder.toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            newUrl = url;
        }
        return newUrl;
    }

    public static boolean isExternalStorageReady() {
        String state = Environment.getExternalStorageState();
        // Only the read-write mounted state counts as ready; MEDIA_MOUNTED_READ_ONLY returns
        // false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else {
            return false;
        }
    }

    public static String changeUrlToReport(String sUrl, boolean bTrimTo30Chars) {
        if (TextUtils.isEmpty(sUrl))
            return "";

        String sUrlTemp = sUrl;
        // The cut to 30 characters happens before encoding, so the encoded text can be longer than
        // 30 characters.
        if (bTrimTo30Chars && sUrl.length() > 30) {
            sUrlTemp = sUrl.substring(0, 30);
        }

        try {
            return URLEncoder.encode(sUrlTemp, "UTF-8");
        } catch (Throwable t) {
            return "";
        }
    }

    public static String changeStrToReport(String sUrl) {
        if (TextUtils.isEmpty(sUrl))
            return "";

        try {
            // URLEncoder applies form encoding: a space becomes "+" and "/" becomes %2F.
            return URLEncoder.encode(sUrl, "UTF-8");
        } catch (Throwable t) {
            return "";
        }
    }
}
