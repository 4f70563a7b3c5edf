/*
 * Tunes device Wi-Fi parameters by looking up methods by name on the runtime class of the system
 * WifiManager through reflection and invoking them. Each setter or getter fetches the WifiManager
 * from RepidaSDK's application context, resolves its named method with getDeclaredMethod, and
 * turns any thrown failure into false or -1. openWifiAcc is the entry point: levels above 2 run
 * configWifiLevel, which chains block-ack size, bandwidth and MCS setters and then triggers a fast
 * reconnect, while lower levels call the enable mode method directly. The singleton records the
 * last successfully applied level in mCurrentLevel, which obtainDebugWifiParam reports next to the
 * values it reads back.
 */
package com.tencent.repidalib.tv;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.tencent.repidalib.RepidaLog;
import com.tencent.repidalib.RepidaSDK;

import java.lang.reflect.Method;

public class TCLWifiAccManager {
    public static final String TAG = "TCLWifiAccManager";
    /**
     * These strings must match method names on the WifiManager runtime class exactly, because
     * getDeclaredMethod resolves them by name together with the int parameter types each caller
     * passes.
     */
    public static final String METHOD_ENABLE_NETWORK_ACCELER_MODE = "enableNetworkAccelerMode"; // 打开wifi加速模式
    public static final String METHOD_DISABLE_NETWORK_ACCELER_MODE = "disableNetworkAccelerMode"; // 关闭wifi加速
    public static final String METHOD_WIFI_FAST_RECONNECT = "wifiFastReconnect"; // wifi快速重连
    public static final String METHOD_SET_TX_BASIZE = "setWifiTxBasize"; // 入参1 phy类型，入参2 basize值
    public static final String METHOD_SET_RX_BASIZE = "setWifiRxBasize"; // 入参1 phy类型，入参2 basize值
    public static final String METHOD_GET_WIFI_TX_BASIZE = "getWifiTxBasize";
    public static final String METHOD_GET_WIFI_RX_BASIZE = "getWifiRxBasize";
    public static final String METHOD_SET_WIFI_BANDWIDTH = "setWifiBandwidth"; // 入参1 1代表2G，2代表5G，入参2 带宽
    public static final String METHOD_SET_WIFI_MCS_MAP = "setWifiMcsMap"; // 入参1 phy类型，入参2 mcs值
    public static final String METHOD_GET_WIFI_MCS_MAP = "getWifiMcsMap";
    public static final String METHOD_GET_WIFI_BAND_WIDTH = "getWifiBandwidth";
    /**
     * Band codes go in the first argument of setWifiBandwidth and getBandwidth; the MAC_BW codes
     * below are the width values for the second argument of setWifiBandwidth.
     */
    public static final int BAND_2G4 = 1;
    public static final int BAND_5G = 2;
    // 20M带宽
    public static final int MAC_BW_20 = 0;
    // 40M带宽
    public static final int MAC_BW_40 = 1;
    // 80M带宽
    public static final int MAC_BW_80 = 2;
    // 160M带宽
    public static final int MAC_BW_160 = 3;
    // 80+80M带宽
    public static final int MAC_BW_80_80 = 4;

    public static final int PHY_TYPE_HT = 0; // 11n
    public static final int PHY_TYPE_VHT = 1; // 11ac
    public static final int PHY_TYPE_HE = 2; // 11ax

    /**
     * Levels 3 to 5 are the only values configWifiLevel accepts; openWifiAcc sends any level above
     * 2 there, so levels of 2 or less bypass these presets.
     */
    public static final int Level_PDU32_MCS7_BW40 = 3; // 大pdu，mcs7，40M
    public static final int Level_PDU32_MCS7_BW80 = 4; // 大pdu，mcs7，80M
    public static final int Level_PDU64_MCS9_BW80 = 5; // 超大pdu，mcs9，80M

    /**
     * Last level for which openWifiAcc reported success. It starts at 0 and is written only in
     * openWifiAcc, so a failed call keeps the previous value.
     */
    public int mCurrentLevel = 0;

    /**
     * Eagerly created shared instance holding the mutable mCurrentLevel; obtainDebugWifiParam also
     * reads through it via getInstance.
     */
    public static final TCLWifiAccManager sInstance = new TCLWifiAccManager();

    public static TCLWifiAccManager getInstance() {
        return sInstance;
    }

    /**
     * Applies one preset as an ordered chain, all for the VHT phy type: TX and RX block-ack size,
     * then bandwidth on both bands, then the MCS map. A failed step returns false at once, without
     * undoing earlier steps and without reconnecting; only a full success reaches wifiFastConnect.
     * For example, level 4 sets sizes 32 and 32, width code MAC_BW_80 and MCS 7.
     */
    private boolean configWifiLevel(int level) {
        boolean bRet = false;
        switch (level) {
            case Level_PDU32_MCS7_BW40:
                if (!setTxBasize(PHY_TYPE_VHT, 32)) {
                    return false;
                }
                if (!setRxBasize(PHY_TYPE_VHT, 32)) {
                    return false;
                }
                // Both bands are always attempted, so the BAND_2G4 call runs even when BAND_5G
                // succeeded; the step fails only when neither band accepted the width.
                boolean set5GOk = setWifiBandwidth(BAND_5G, MAC_BW_40);
                boolean set2G4Ok = setWifiBandwidth(BAND_2G4, MAC_BW_40);
                if (!set5GOk && !set2G4Ok) {
                    return false;
                }
                if (!setWifiMcsMap(PHY_TYPE_VHT, 7)) {
                    return false;
                }
                bRet = true;
                break;
            case Level_PDU32_MCS7_BW80:
                if (!setTxBasize(PHY_TYPE_VHT, 32)) {
                    return false;
                }
                if (!setRxBasize(PHY_TYPE_VHT, 32)) {
                    return false;
                }
                set5GOk = setWifiBandwidth(BAND_5G, MAC_BW_80);
                set2G4Ok = setWifiBandwidth(BAND_2G4, MAC_BW_80);
                if (!set5GOk && !set2G4Ok) {
                    return false;
                }

                if (!setWifiMcsMap(PHY_TYPE_VHT, 7)) {
                    return false;
                }
                bRet = true;

                break;
            // Differs from level 4 only in size 64 instead of 32 and MCS 9 instead of 7; the width
            // stays MAC_BW_80.
            case Level_PDU64_MCS9_BW80:
                if (!setTxBasize(PHY_TYPE_VHT, 64)) {
                    return false;
                }
                if (!setRxBasize(PHY_TYPE_VHT, 64)) {
                    return false;
                }
                set5GOk = setWifiBandwidth(BAND_5G, MAC_BW_80);
                set2G4Ok = setWifiBandwidth(BAND_2G4, MAC_BW_80);
                if (!set5GOk && !set2G4Ok) {
                    return false;
                }

                if (!setWifiMcsMap(PHY_TYPE_VHT, 9)) {
                    return false;
                }
                bRet = true;

                break;
            // An unknown level such as 6 only logs and leaves bRet false, so no reconnect is
            // attempted and false is returned.
            default:
                Log.e(TAG, "not support config wifi level with:" + level);
                break;
        }
        // The reconnect runs only after every step succeeded; any failure inside wifiFastConnect
        // is swallowed there and does not change the returned true.
        if (bRet) {
            wifiFastConnect();
        }
        return bRet;
    }

    /**
     * @param level 加速等级，大于2时按等级配置wifi参数，否则打开wifi加速模式
     * @return 配置成功返回true
     */
    public boolean openWifiAcc(int level) {
        try {
            // Levels 3, 4 and 5 take the preset path, and 6 and above also go there but fail in
            // its default branch. Levels of 2 or less, including 0 and negatives, are passed
            // straight to the enable mode method.
            if (level > 2) {
                boolean bRet = configWifiLevel(level);
                if (bRet) {
                    mCurrentLevel = level;
                }
                return bRet;
            }
            //先获取Context
            Context context = RepidaSDK.getAppContext().getApplicationContext();
            //然后获取系统的wifiService
            WifiManager wifiService = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            //通过反射获取类
            Class<?> wifiServiceClass = wifiService.getClass();
            //通过类获取方法对象
            Method method = wifiServiceClass.getDeclaredMethod(METHOD_ENABLE_NETWORK_ACCELER_MODE, int.class);
            // getDeclaredMethod finds only methods declared on the exact runtime class, not
            // inherited ones, and throws NoSuchMethodException when the name and parameter types
            // are absent; that exception reaches the catch below and yields false.
            if (method != null) {
                //执行方法
                boolean result = (boolean) method.invoke(wifiService, level);
                Log.e(TAG, "openWifiAcc result:" + result + " level:" + level);
                if (result) {
                    mCurrentLevel = level;
                }
                return result;
            } else {
                Log.e(TAG, "Fail to openWifiAcc level:" + level);
            }
        } catch (Throwable e) {
            // Catching Throwable covers reflection lookup errors, a null anywhere in the context
            // lookup, and exceptions raised by the invoked method (wrapped as
            // InvocationTargetException); all of them map to false.
            e.printStackTrace();
            RepidaLog.e(TAG, "fail to openWifiAcc");
        }
        return false;
    }

    // 关闭WiFi加速
    public void disableWifiAcc() {
        // Invokes the no-argument disable method and ignores its return value, so callers only
        // learn of failure through the log. mCurrentLevel is not touched here.
        try {
            //先获取Context
            Context context = RepidaSDK.getAppContext().getApplicationContext();
            //然后获取系统的wifiService
            WifiManager wifiService = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            //通过反射获取类
            Class<?> wifiServiceClass = wifiService.getClass();
            //通过类获取方法对象
            Method method = wifiServiceClass.getDeclaredMethod(METHOD_DISABLE_NETWORK_ACCELER_MODE);
            if (method != null) {
                //执行方法
                method.invoke(wifiService);
                RepidaLog.e(TAG, "succ to disable wifi acc");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            RepidaLog.e(TAG, "fail to disable wifi acc");
        }
    }

    /**
     * wifi再次连接一次
     */
    public void wifiFastConnect() {
        // Called by configWifiLevel once a preset is fully applied, and also available to other
        // callers. It passes no arguments, discards any result and never throws.
        try {
            //先获取Context
            Context context = RepidaSDK.getAppContext().getApplicationContext();
            //然后获取系统的wifiService
            WifiManager wifiService = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            //通过反射获取类
            Class<?> wifiServiceClass = wifiService.getClass();
            //通过类获取方法对象
            Method method = wifiServiceClass.getDeclaredMethod(METHOD_WIFI_FAST_RECONNECT);
            if (method != null) {
                //执行方法
                method.invoke(wifiService);
                RepidaLog.e(TAG, "succ to wifiFastConnect");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            RepidaLog.e(TAG, "fail to wifiFastConnect");
        }
    }

    /**
     * The reflected method takes two ints, phy type then size, and must return a boolean;
     * configWifiLevel passes PHY_TYPE_VHT with 32 or 64.
     */
    public boolean setTxBasize(int phyType, int limit) {
        try {
            //先获取Context
            Context context = RepidaSDK.getAppContext().getApplicationContext();
            //然后获取系统的wifiService
            WifiManager wifiService = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            //通过反射获取类
            Class<?> wifiServiceClass = wifiService.getClass();
            //通过类获取方法对象
            Method method = wifiServiceClass.getDeclaredMethod(METHOD_SET_TX_BASIZE, int.class, int.class);
            if (method != null) {
                //执行方法

                boolean result = (boolean) method.invoke(wifiService, phyType, limit);
                // This log is written once invoke returns, whatever result holds; the returned
                // value is what tells the caller whether the setting was accepted.
                RepidaLog.e(TAG, "succ to setTxBasize:" + limit);
                return result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            RepidaLog.e(TAG, "fail to setTxBasize");
        }
        return false;
    }

    public boolean setRxBasize(int phyType, int limit) {
        try {
            //先获取Context
            Context context = RepidaSDK.getAppContext().getApplicationContext();
            //然后获取系统的wifiService
            WifiManager wifiService = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            //通过反射获取类
            Class<?> wifiServiceClass = wifiService.getClass();
            //通过类获取方法对象
            Method method = wifiServiceClass.getDeclaredMethod(METHOD_SET_RX_BASIZE, int.class, int.class);
            if (method != null) {
                //执行方法
                boolean result = (boolean) method.invoke(wifiService, phyType, limit);
                RepidaLog.e(TAG, "succ to setRxBasize:" + limit);
                return result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            RepidaLog.e(TAG, "fail to setRxBasize");
        }
        return false;
    }

    /**
     * Returns the value the platform reports for the given phy type, or -1 if lookup or invocation
     * fails. obtainDebugWifiParam prints that -1 marker as-is.
     */
    public int getWifiTxBasize(int phyType) {
        try {
            //先获取Context
            Context context = RepidaSDK.getAppContext().getApplicationContext();
            //然后获取系统的wifiService
            WifiManager wifiService = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            //通过反射获取类
            Class<?> wifiServiceClass = wifiService.getClass();
            //通过类获取方法对象
            Method method = wifiServiceClass.getDeclaredMethod(METHOD_GET_WIFI_TX_BASIZE, int.class);
            if (method != null) {
                //执行方法
                return (int) method.invoke(wifiService, phyType);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            RepidaLog.e(TAG, "fail to getWifiTxBasize");
        }
        return -1;
    }

    /**
     * Same contract as getWifiTxBasize for the receive side: the int is unboxed from invoke, and
     * -1 signals any failure.
     */
    public int getWifiRxBasize(int phyType) {
        try {
            //先获取Context
            Context context = RepidaSDK.getAppContext().getApplicationContext();
            //然后获取系统的wifiService
            WifiManager wifiService = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            //通过反射获取类
            Class<?> wifiServiceClass = wifiService.getClass();
            //通过类获取方法对象
            Method method = wifiServiceClass.getDeclaredMethod(METHOD_GET_WIFI_RX_BASIZE, int.class);
            if (method != null) {
                //执行方法
                return (int) method.invoke(wifiService, phyType);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            RepidaLog.e(TAG, "fail to getWifiRxBasize");
        }
        return -1;
    }

    /**
     * band is BAND_2G4 or BAND_5G and bandWidth is a MAC_BW code; for example (BAND_5G, MAC_BW_80)
     * passes 2 and 2. False means the call threw or the platform returned false.
     */
    public boolean setWifiBandwidth(int band, int bandWidth) {
        try {
            //先获取Context
            Context context = RepidaSDK.getAppContext().getApplicationContext();
            //然后获取系统的wifiService
            WifiManager wifiService = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            //通过反射获取类
            Class<?> wifiServiceClass = wifiService.getClass();
            //通过类获取方法对象
            Method method = wifiServiceClass.getDeclaredMethod(METHOD_SET_WIFI_BANDWIDTH, int.class, int.class);
            if (method != null) {
                //执行方法
                boolean result = (boolean) method.invoke(wifiService, band, bandWidth);
                RepidaLog.e(TAG, "succ to setWifiBandwidth");
                return result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            RepidaLog.e(TAG, "fail to setWifiBandwidth");
        }
        return false;
    }

    /**
     * Reads the current width code for one band through the reflected getter, returning -1 on any
     * failure.
     */
    public int getBandwidth(int band) {
        try {
            //先获取Context
            Context context = RepidaSDK.getAppContext().getApplicationContext();
            //然后获取系统的wifiService
            WifiManager wifiService = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            //通过反射获取类
            Class<?> wifiServiceClass = wifiService.getClass();
            //通过类获取方法对象
            Method method = wifiServiceClass.getDeclaredMethod(METHOD_GET_WIFI_BAND_WIDTH, int.class);
            if (method != null) {
                //执行方法
                return (int) method.invoke(wifiService, band);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            RepidaLog.e(TAG, "fail to setWifiMcsMap");
        }
        return -1;
    }

    public boolean setWifiMcsMap(int phyType, int limit) {
        // The result is held in a local initialized to false, and that is what the method returns
        // after a caught failure.
        boolean result = false;
        try {
            //先获取Context
            Context context = RepidaSDK.getAppContext().getApplicationContext();
            //然后获取系统的wifiService
            WifiManager wifiService = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            //通过反射获取类
            Class<?> wifiServiceClass = wifiService.getClass();
            //通过类获取方法对象
            Method method = wifiServiceClass.getDeclaredMethod(METHOD_SET_WIFI_MCS_MAP, int.class, int.class);
            if (method != null) {
                //执行方法
                result = (boolean) method.invoke(wifiService, phyType, limit);
                RepidaLog.e(TAG, "succ to setWifiMcsMap:phytType:" + phyType + " limit:" + limit);
                return result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            RepidaLog.e(TAG, "fail to setWifiMcsMap");
        }
        return result;
    }

    /**
     * Returns the MCS value for the given phy type, or -1 when reflection or the call fails.
     */
    public int getWifiMcsMap(int phyType) {
        try {
            //先获取Context
            Context context = RepidaSDK.getAppContext().getApplicationContext();
            //然后获取系统的wifiService
            WifiManager wifiService = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            //通过反射获取类
            Class<?> wifiServiceClass = wifiService.getClass();
            //通过类获取方法对象
            Method method = wifiServiceClass.getDeclaredMethod(METHOD_GET_WIFI_MCS_MAP, int.class);
            if (method != null) {
                //执行方法
                return (int) method.invoke(wifiService, phyType);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            RepidaLog.e(TAG, "fail to getWifiMcsMap");
        }
        return -1;
    }


    /**
     * Performs eleven independent reflective reads (two bandwidths, plus a TX, RX and MCS triple
     * for each of HT, VHT and HE) and joins them into one logged line. For example, after level 4
     * succeeded the string starts with wifiLevel:4 followed by bw: and the two width codes; any -1
     * marks a read that failed.
     */
    public String obtainDebugWifiParam() {

        int bandWidth2g4 = getInstance().getBandwidth(BAND_2G4);
        int bandWidth5g = getInstance().getBandwidth(BAND_5G);

        int txHtVal = getInstance().getWifiTxBasize(PHY_TYPE_HT);
        int rxHtVal = getInstance().getWifiRxBasize(PHY_TYPE_HT);
        int mcsHtVal = getInstance().getWifiMcsMap(PHY_TYPE_HT);

        int txVhtVal = getInstance().getWifiTxBasize(PHY_TYPE_VHT);
        int rxVhtVal = getInstance().getWifiRxBasize(PHY_TYPE_VHT);
        int mcsVhtVal = getInstance().getWifiMcsMap(PHY_TYPE_VHT);

        int txHeVal = getInstance().getWifiTxBasize(PHY_TYPE_HE);
        int rxHeVal = getInstance().getWifiRxBasize(PHY_TYPE_HE);
        int mcsHeVal = getInstance().getWifiMcsMap(PHY_TYPE_HE);

        // The output order is fixed: width for BAND_2G4 then BAND_5G, then tx, rx and mcs per phy
        // type, joined with | and each group ending in a space. Anything parsing this string
        // depends on that order.
        StringBuffer sb = new StringBuffer();
        sb.append("wifiLevel:" + mCurrentLevel);
        sb.append(" bw:");
        sb.append(bandWidth2g4).append("|").append(bandWidth5g).append(" ");

        sb.append("HT tx|rx|mcs:");
        sb.append(txHtVal).append("|").append(rxHtVal).append("|").append(mcsHtVal).append(" ");

        sb.append("VHT tx|rx|mcs:");
        sb.append(txVhtVal).append("|").append(rxVhtVal).append("|").append(mcsVhtVal).append(" ");

        sb.append("HE tx|rx|mcs:");
        sb.append(txHeVal).append("|").append(rxHeVal).append("|").append(mcsHeVal).append(" ");

        RepidaLog.i(TAG, sb.toString());
        return sb.toString();
    }

    /**
     * Lists every public method of the named class, inherited ones included, using
     * Method.toString. Each entry is followed by ", ", so the result ends with a trailing
     * separator. An unknown class name propagates ClassNotFoundException to the caller.
     */
    public String obtainMethodName(String className) throws ClassNotFoundException {
        Class<?> aClass = Class.forName(className);
        StringBuffer methodDesc = new StringBuffer();
        Method[] methods = aClass.getMethods();
        for (Method method : methods) {
            methodDesc.append(method.toString() + ", ");
        }
        return methodDesc.toString();
    }
}
