// Stand-in for the device-id SDK: after init it gives a device id made on this device and kept in its preferences.
package com.tencent.qimei.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class QimeiSDK {
    private static final Map<String, QimeiSDK> INSTANCES = new HashMap<>();
    private final Strategy strategy = new Strategy();
    private Qimei qimei;

    public static synchronized QimeiSDK getInstance(String appKey) {
        QimeiSDK sdk = INSTANCES.get(appKey);
        if (sdk == null) {
            sdk = new QimeiSDK();
            INSTANCES.put(appKey, sdk);
        }
        return sdk;
    }

    public QimeiSDK setLogAble(boolean logAble) {
        return this;
    }

    public Strategy getStrategy() {
        return strategy;
    }

    public synchronized void init(Context context) {
        if (qimei != null) return;
        SharedPreferences sp = context.getSharedPreferences("qimei_standin", Context.MODE_PRIVATE);
        String id = sp.getString("qimei36", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 32);
            sp.edit().putString("qimei36", id).apply();
        }
        qimei = new Qimei(id);
    }

    /** Null until init has run. */
    public synchronized Qimei getQimei() {
        return qimei;
    }

    public static class Strategy {

        public Strategy setReportDomain(String domain) {
            return this;
        }
    }
}
