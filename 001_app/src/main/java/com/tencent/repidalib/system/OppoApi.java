/*
 * Wraps a vendor system network manager that is reached only through reflection, for Wi‑Fi link
 * quality, dual-link and boost queries. Each request method checks apiSupport, gets the manager
 * with its static getInstance(Context), and sends request(Bundle) a Bundle whose "function" key
 * names the operation. It then reads an int "result" from the reply, and any failure comes back as
 * -1, false or "". Permission is a separate flow: requestPermission calls a content provider with
 * a Messenger binder, the Messenger's handler records the reply in sPermitSucc and counts down
 * sDetectLatch, and the caller waits at most 50 ms. getL2Param turns the reply's parcelable into a
 * WifiQoeInfo by parsing its toString text.
 */
package com.tencent.repidalib.system;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.repidalib.RepidaLog;
import com.tencent.repidalib.utils.ReflectUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Oppo(欧加)相关接口封装
 */
public class OppoApi {
    public static final String TAG = "OlkApi";
    public static final String MODULE_OLK_MANAGER = "com.oplus.network.OlkManager";
    public static final String METHOD_GET_INSTANCE = "getInstance";
    public static final String METHOD_REQUEST = "request";
    public static final int CODE_SUCC = 1001; //result_code 1001 表示数据接收成功

    /**
     * One-shot latch that only the messenger handler counts down, when a permission reply arrives;
     * once it reaches zero, requestPermission stops contacting the provider.
     */
    public static CountDownLatch sDetectLatch = new CountDownLatch(1);
    /**
     * Volatile because the main-looper handler writes it and the thread that called
     * requestPermission reads it.
     */
    public static volatile boolean sPermitSucc = false;

    //是否支持OLK接口
    public static boolean apiSupport() {
        //仅限oppo品牌手机
        if(!isOppoBrand()) {
            return false;
        }
        //仅限Android 12(API 31)及以上
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }

        // Every call below goes through ReflectUtils, so without reflection nothing here can work.
        if(!ReflectUtils.canReflection()) {
            return false;
        }
        return true;
    }

    /**
     * Upper-cases the manufacturer string and tests it for three vendor names as substrings, so
     * any letter case and any longer string that contains one of them will match.
     */
    public static boolean isOppoBrand() {
        if(Build.MANUFACTURER.toUpperCase().contains("OPPO")) {
            return true;
        }
        if(Build.MANUFACTURER.toUpperCase().contains("ONEPLUS")) {
            return true;
        }
        if(Build.MANUFACTURER.toUpperCase().contains("REALME")) {
            return true;
        }
        return false;
    }

    /**
     * 开始qos监测
     */
    public static int enableQosMonitor(Context context) {
        // Returns before any reflection is attempted, so unsupported devices pay no reflection
        // cost.
        if(!apiSupport()) {
            return -1;
        }
        int result = -1;
        try {
            // A null receiver is passed because getInstance is invoked as a static factory taking
            // the Context.
            Object obj = ReflectUtils.invokeMethod(null, MODULE_OLK_MANAGER, METHOD_GET_INSTANCE, new Class[] {Context.class}, context);
            if(null == obj) {
                return result;
            }
            Bundle request_parameter = new Bundle();
            request_parameter.putString("function", "enableQoEMonitor");
            Bundle bundle = (Bundle) ReflectUtils.invokeMethod(obj, MODULE_OLK_MANAGER, METHOD_REQUEST, new Class[] {Bundle.class}, request_parameter);
            // If the reply lacks "result" the value is -1. A null reply bundle throws here, the
            // catch below takes it, and result stays -1.
            result = bundle.getInt("result", -1);
            RepidaLog.i(TAG, "enableQosMonitor: result:" + result);
        } catch (Exception e) {
            // Any reflection or cast failure is only printed, and the method returns whatever
            // result holds at that point.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 停止qos监测
     */
    public static int disableQosMonitor(Context context) {
        if(!apiSupport()) {
            return -1;
        }
        int result = -1;
        try {
            Object obj = ReflectUtils.invokeMethod(null, MODULE_OLK_MANAGER, METHOD_GET_INSTANCE, new Class[] {Context.class}, context);
            if(null == obj) {
                return result;
            }
            Bundle request_parameter = new Bundle();
            // Same path as enableQosMonitor; only the function name sent in the Bundle differs.
            request_parameter.putString("function", "disableQoEMonitor");
            Bundle bundle = (Bundle) ReflectUtils.invokeMethod(obj, MODULE_OLK_MANAGER, METHOD_REQUEST, new Class[] {Bundle.class}, request_parameter);
            result = bundle.getInt("result", -1);
            RepidaLog.i(TAG, "disableQosMonitor: result:" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 请求双链路
     */
    public static int requestDualSta(Context context) {
        if(!apiSupport()) {
            return -1;
        }
        int result = -1;
        try {
            Object obj = ReflectUtils.invokeMethod(null, MODULE_OLK_MANAGER, METHOD_GET_INSTANCE, new Class[] {Context.class}, context);
            if(null == obj) {
                return result;
            }
            Bundle request_parameter = new Bundle();
            // Same request path, asking for the second link. The caller receives the manager's raw
            // result code.
            request_parameter.putString("function", "requestDualSta");
            Bundle bundle = (Bundle) ReflectUtils.invokeMethod(obj, MODULE_OLK_MANAGER, METHOD_REQUEST, new Class[] {Bundle.class}, request_parameter);
            result = bundle.getInt("result", -1);
            RepidaLog.i(TAG, "requestDualSta: result:" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 释放双链路
     */
    public static int releaseDualSta(Context context) {
        if(!apiSupport()) {
            return -1;
        }
        int result = -1;
        try {
            Object obj = ReflectUtils.invokeMethod(null, MODULE_OLK_MANAGER, METHOD_GET_INSTANCE, new Class[] {Context.class}, context);
            if(null == obj) {
                return result;
            }
            Bundle request_parameter = new Bundle();
            // Same request path, releasing the second link that requestDualSta asked for.
            request_parameter.putString("function", "releaseDualSta");
            Bundle bundle = (Bundle) ReflectUtils.invokeMethod(obj, MODULE_OLK_MANAGER, METHOD_REQUEST, new Class[] {Bundle.class}, request_parameter);
            result = bundle.getInt("result", -1);
            RepidaLog.i(TAG, "releaseDualSta: result:" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询双链路状态
     */
    public static boolean getDualStaEnable(Context context) {
        if(!apiSupport()) {
            return false;
        }
        boolean dualEnable = false;
        try {
            Object obj = ReflectUtils.invokeMethod(null, MODULE_OLK_MANAGER, METHOD_GET_INSTANCE, new Class[] {Context.class}, context);
            if(null == obj) {
                return dualEnable;
            }
            Bundle request_parameter = new Bundle();
            request_parameter.putString("function", "getDualStaEnable");
            Bundle bundle = (Bundle) ReflectUtils.invokeMethod(obj, MODULE_OLK_MANAGER, METHOD_REQUEST, new Class[] {Bundle.class}, request_parameter);

            int result = bundle.getInt("result", -1);
            // Here success is a result of 0, not CODE_SUCC. A missing "getReadyForDualSta" key
            // reads as false.
            if(result == 0) {
                dualEnable = bundle.getBoolean("getReadyForDualSta", false);
            }
            RepidaLog.i(TAG, "getDualStaEnable: result:" + result + " dualEnable:" + dualEnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dualEnable;
    }

    /**
     * 请求权限
     */
    public static boolean requestPermission(Context context) {
        // A count of zero means a reply has already arrived, so the earlier outcome is returned
        // without calling the provider again. If an earlier call timed out, the count is still 1
        // and the provider is called once more.
        if(sDetectLatch.getCount() == 0) {
            RepidaLog.e(TAG, "Not support call requestPermit twice!!");
            return sPermitSucc;
        }
        Uri authUri = Uri.parse("content://com.oplus.ocs.out.OpenCapabilityThirdProvider/oplus");
        Bundle authBundle = new Bundle();
        // Bundle.putBinder exists only from API 18. Below that the provider gets no callback and
        // the wait below always runs out.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            authBundle.putBinder("callback", messenger.getBinder());
        }

        try {
            // Throwable is caught so that a missing provider or a refused call still goes on to
            // the wait, which then ends with sPermitSucc false.
            context.getContentResolver().call(authUri, "auth", "OLK_CLIENT", authBundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            //加个保护50ms就退出
            sDetectLatch.await(50, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return sPermitSucc;
    }

    /**
     * The handler is bound to the main looper, so the permission reply is always handled on the
     * main thread.
     */
    public static Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message paramMessage) {
            super.handleMessage(paramMessage);
            try {
                Bundle b = paramMessage.getData();
                // getInt gives 0 for a missing key, which is not CODE_SUCC and so counts as a
                // failure.
                int code = b.getInt("result_code");
                if(code == CODE_SUCC) {
                    // The flag is only ever set to true and never reset.
                    sPermitSucc = true;
                }
                RepidaLog.i(TAG, "check OPPOPermission:" + code);
                // The count drops only after the flag is written, so a caller woken by the latch
                // reads the final value.
                sDetectLatch.countDown();
            } catch (Throwable throwable) {
            }
        }
    });

    /**
     * 获取L2Param数据
     * 数据数据格式
     * com.oplus.network.OlkL2Param{mNetworkid=0, mMCS=13, mBandwidth_ratio=50, mRadioOnMs=5302, mRssi=-56, mTx_retry_rate=12, mTx_lost_rate=0, mOPLUS_L3_SCORE=0, mDevice_number=1, mBw=80, mTemperature=147}
     */
    public static WifiQoeInfo getL2Param(Context context, boolean master) {
        WifiQoeInfo info = new WifiQoeInfo();
        // mIFace is set before any check, so even a failed result shows which link was asked for
        // (0 master, 1 slave).
        if(master) {
            info.mIFace = 0;
        } else {
            info.mIFace = 1;
        }

        if(!apiSupport()) {
            info.result = -1;
            return info;
        }

        try {
            Object obj = ReflectUtils.invokeMethod(null, MODULE_OLK_MANAGER, METHOD_GET_INSTANCE, new Class[] {Context.class}, context);
            if(null == obj) {
                info.result = -1;
                return info;
            }
            Bundle request_parameter = new Bundle();
            request_parameter.putString("function", "getL2Param");
            if(master) {
                //取主链路
                request_parameter.putInt("netid", 0);
            } else {
                //取从链路
                request_parameter.putInt("netid", 1);
            }

            Bundle bundle = (Bundle) ReflectUtils.invokeMethod(obj, MODULE_OLK_MANAGER, METHOD_REQUEST, new Class[] {Bundle.class}, request_parameter);
            int result = bundle.getInt("result", -1);
            // Only result 0 with a non-null "params" fills the record. A non-zero code is copied
            // into info.result unchanged.
            if(result == 0) {
                Object l2Param = bundle.getParcelable("params");
                if(null != l2Param) {
                    info.result = 0;
                    // elapsedRealtime is monotonic since boot, so timestamps can be compared even
                    // if the wall clock changes.
                    info.mTimestamp = SystemClock.elapsedRealtime();
                    getOlkL2Param(l2Param, info);
                }
            } else {
                info.result = result;
            }
        } catch (Exception e) {
            // After an exception the partly filled info is still returned, with whatever result it
            // held by then.
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 获取并解析Param
     */
    public static WifiQoeInfo getOlkL2Param(Object l2Param, WifiQoeInfo info) {
        // The fields are read only from the parcelable's toString text, so a change in that text
        // format changes what gets parsed.
        String param = (String)ReflectUtils.invokeMethod(l2Param, "com.oplus.network.OlkL2Param", "toString", new Class[0]);
        if(null == param || param.isEmpty() || !param.contains("{") || !param.contains("}")) {
            return info;
        }

        //进行解析
        param = param.substring(param.indexOf("{"));
        //{mNetworkid=0, mMCS=13, mBandwidth_ratio=50, mRadioOnMs=5302, mRssi=-56, mTx_retry_rate=12, mTx_lost_rate=0, mOPLUS_L3_SCORE=0, mDevice_number=1, mBw=80}
        param = param.replace("{", "").replace("}", "").replaceAll(" ", "");
        //mNetworkid=0,mMCS=13,mBandwidth_ratio=50,mRadioOnMs=5302,mRssi=-56,mTx_retry_rate=12,mTx_lost_rate=0,mOPLUS_L3_SCORE=0,mDevice_number=1,mBw=80
        String[] vlist = param.split(",");
        // Text with no comma, that is a single field or none, is treated as unparseable and info
        // is returned untouched.
        if(vlist.length <= 1) {
            return info;
        }
        Map<String, String> parma_list = new HashMap<>();
        for(int i = 0; i < vlist.length; i++) {
            // "mRssi=-56" splits into ["mRssi", "-56"]. "mBw=" gives only ["mBw"] because split
            // drops trailing empty strings, so that entry is skipped like any other without
            // exactly one '='.
            String val_map[]= vlist[i].split("=");
            if(val_map.length != 2) {
                continue;
            }
            // Single quotes around a value are removed. If a key appears twice, the later value
            // wins.
            parma_list.put(val_map[0], val_map[1].replace("'", ""));
        }
        //赋值
        info.mNetworkId = parseVal(parma_list.get("mNetworkid"));
        //MCS等级
        info.mMcs = parseVal(parma_list.get("mMCS"));
        // An absent key gives null, and parseVal turns that into -1.
        info.mBandwidthRatio = parseVal(parma_list.get("mBandwidth_ratio"));
        info.mRadioOnMs = parseVal(parma_list.get("mRadioOnMs"));
        info.mRssi = parseVal(parma_list.get("mRssi"));
        //Tx重传率
        info.mTxRetryRate = parseVal(parma_list.get("mTx_retry_rate"));
        //Tx丢包率
        info.mTxLostRate = parseVal(parma_list.get("mTx_lost_rate"));
        //OLK评分
        info.mOplusL3Score = parseVal(parma_list.get("mOPLUS_L3_SCORE"));
        info.mDeviceNum = parseVal(parma_list.get("mDevice_number"));
        //带宽
        info.mBandwidth = parseVal(parma_list.get("mBw"));
        // The sample text shown above has no mTemperature, so for such input this field becomes
        // -1.
        info.mTemperature = parseVal(parma_list.get("mTemperature"));
        return info;
    }

    /**
     * Null or empty input gives -1. Text that is not an integer, for example "1.5", throws
     * NumberFormatException, which is caught and also gives -1. A real value of -1 looks the same.
     */
    public static int parseVal(String str) {
        if(TextUtils.isEmpty(str)) {
            return -1;
        }
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 对外接口获取OLK版本
     */
    public static String getOppoVersion(Context context) {
        // Returns "" rather than null when unsupported or when the manager can't be obtained.
        if(!apiSupport()) {
            return "";
        }
        String result = "";
        try {
            Object obj = ReflectUtils.invokeMethod(null, MODULE_OLK_MANAGER, METHOD_GET_INSTANCE, new Class[] {Context.class}, context);
            if(null == obj) {
                return result;
            }
            // getVersion is called directly on the manager, not through request(Bundle).
            result = (String) ReflectUtils.invokeMethod(obj, MODULE_OLK_MANAGER, "getVersion", new Class[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    //////////////GA相关接口///////////////////////////
    public static int getORoustBoostState(Context context) {
       if(!apiSupport()) {
           return -1;
       }
       int state = -1;
       try {
           Object obj = ReflectUtils.invokeMethod(null, MODULE_OLK_MANAGER, METHOD_GET_INSTANCE, new Class[] {Context.class}, context);
           if(null == obj) {
               return state;
           }
           Bundle request_parameter = new Bundle();
           request_parameter.putString("function", "getORoustBoostState");
           Bundle bundle = (Bundle) ReflectUtils.invokeMethod(obj, MODULE_OLK_MANAGER, METHOD_REQUEST, new Class[] {Bundle.class}, request_parameter);

           int result = bundle.getInt("result", -1);
           // "state" is read only when result is 0; otherwise -1 is returned.
           if(result == 0) {
               state = bundle.getInt("state", -1);
           }
           RepidaLog.i(TAG, "getORoustBoostState: result:" + result + " state:" + state);
       } catch (Exception e) {
           e.printStackTrace();
       }
       return state;
    }

    public static int getULLState(Context context) {
        if(!apiSupport()) {
            return -1;
        }
        int state = -1;
        try {
            Object obj = ReflectUtils.invokeMethod(null, MODULE_OLK_MANAGER, METHOD_GET_INSTANCE, new Class[] {Context.class}, context);
            if(null == obj) {
                return state;
            }
            Bundle request_parameter = new Bundle();
            request_parameter.putString("function", "getULLState");
            Bundle bundle = (Bundle) ReflectUtils.invokeMethod(obj, MODULE_OLK_MANAGER, METHOD_REQUEST, new Class[] {Bundle.class}, request_parameter);

            int result = bundle.getInt("result", -1);
            // Same pattern as getORoustBoostState: only a result of 0 lets "state" through.
            if(result == 0) {
                state = bundle.getInt("state", -1);
            }
            RepidaLog.i(TAG, "getULLState: result:" + result + " state:" + state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }
}
