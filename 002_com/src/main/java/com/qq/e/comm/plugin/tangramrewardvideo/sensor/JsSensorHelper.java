/*
 * Keeps a process-wide registry of composite sensors, keyed by strings supplied by page scripts.
 * On "init" it creates a sensor with a JsSensorCallback bound to the bridge, and later action
 * names reach that sensor by key. The "type" value parsed from the JSON param is a bit set of the
 * three TYPE_ constants; for example, 6 asks for accelerometer and gravity. pauseAll, resumeAll
 * and stopAll apply an action to every registered sensor. "stop" both stops a sensor and removes
 * it from the registry.
 */
package com.qq.e.comm.plugin.tangramrewardvideo.sensor;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.plugin.util.VibrateHelper;
import com.qq.e.comm.plugin.util.JsonUtil;
import com.qq.e.comm.plugin.webview.unjs.UnJsBridge;
import com.qq.e.comm.util.GDTLogger;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * jssdk sensor 相关帮助方法（注意，所有API传入的key，sdk不负责生成，保证唯一，如果重复一定概率会出BUG）
 */
public final class JsSensorHelper {

    /**
     * A ConcurrentHashMap lets the loops below keep iterating while entries are removed, as
     * stopAll does through stopSensor, without a ConcurrentModificationException.
     */
    private static final Map<String, SensorController> sensors = new ConcurrentHashMap<>();

    /**
     * Single-bit values, so several types combine with bitwise OR into one flag.
     */
    public static final int TYPE_ROTATION = 1;
    public static final int TYPE_ACCELEROMETER = 2;
    public static final int TYPE_GRAVITY = 4;

    /**
     * 创建 Sensor，直接创建的是组合传感器，根据条件不同创建符合条件的 Sensor
     */
    public static SensorController createSensor(Context context, String param, SensorCallback callback) {
        SensorController sensor = null;
        // Returns null when callback or context is missing. Otherwise the type comes from the
        // "type" field of param, and its default of 0 selects no sensor.
        if (callback == null || context == null) {
            GDTLogger.e("JSSensorHelper:init params error");
        } else {
            GDTLogger.d("JSSensorHelper:" + param);
            JSONObject jsonObject = JsonUtil.parse(param);
            int type = JsonUtil.optInt(jsonObject, "type", 0);
            sensor = new CompositeSensor(context, type, callback);
        }
        return sensor;
    }

    /**
     * js api Init 初始化 Sensor 类
     *
     * @return true 配置正确；false 配置错误
     */
    public static boolean initSensor(
            Context context, String action, String param, String key, UnJsBridge jsBridge) {
        boolean result = false;
        // Only "init" with a non-empty key returns true. Any other action returns false and
        // creates nothing.
        if (TextUtils.isEmpty(key)) {
            result = false;
        } else if ("init".equals(action)) {
            result = true;
            SensorController sensor = sensors.get(key);
            // An existing key is reused as is, so a second init with the same key ignores its new
            // param and still returns true.
            if (sensor == null) {
                int type = JsonUtil.optInt(JsonUtil.parse(param), "type", 0);
                // A missing interval defaults to 0, which makes the callback fire on every
                // reading.
                int interval = JsonUtil.optInt(JsonUtil.parse(param), "interval", 0);
                sensor = createSensor(context, param,
                        new JsSensorCallback(type, interval, jsBridge));
                sensors.put(key, sensor);
                GDTLogger.d("JSSensorHelper:do-Init-JS-Sensor key = " + key);
            }
        }

        return result;
    }

    /**
     * 根据 key-value 调用对应动作方法
     */
    public static void doAction(String act, String key) {
        GDTLogger.d("JSSensorHelper:doJSAction act = " + act + " ; key = " + key);
        if (TextUtils.isEmpty(key)) {
            return;
        }

        SensorController sensor = sensors.get(key);
        if (sensor == null) {
            GDTLogger.e("JSSensorHelper:doAction sensor not initial!");
            return;
        }
        // Unknown action names fall through every branch and are ignored.
        dispatchAction(sensor, act, key);
    }

    private static void dispatchAction(SensorController sensor, String action, String key) {
        if (sensor == null) {
            GDTLogger.e("JSSensorHelper:doAction sensorAPI is null");
        } else if (TextUtils.isEmpty(action)) {
            GDTLogger.e("JSSensorHelper:doAction action is null");
        } else if ("start".equals(action)) {
            GDTLogger.i("JSSensorHelper:doAction sensorAPI Start");
            sensor.start();
        } else if ("pause".equals(action)) {
            GDTLogger.i("JSSensorHelper:doAction sensorAPI Pause");
            sensor.pause();
        } else if ("resume".equals(action)) {
            GDTLogger.i("JSSensorHelper:doAction sensorAPI Resume");
            sensor.resume();
        } else if ("vibrate".equals(action)) {
            GDTLogger.i("JSSensorHelper:doAction sensorAPI vibrate");
            // Vibrates for 500 ms without touching the sensor, but is reached only for a
            // registered key.
            VibrateHelper.vibrate2(500L);
        } else if ("reset".equals(action)) {
            GDTLogger.i("JSSensorHelper:doAction sensorAPI reset");
            sensor.reset();
        } else if ("stop".equals(action)) {
            GDTLogger.i("JSSensorHelper:doAction sensorAPI Stop");
            // Goes through stopSensor so the entry is also removed, and later actions on this key
            // are rejected as not initialised.
            stopSensor(key);
        }
    }

    /**
     * 暂停所有传感器监听事件（外部调用）
     */
    public static void pauseAll() {
        try {
            for (String key : sensors.keySet()) {
                // The entry may be removed between reading the key and this lookup. dispatchAction
                // logs a null sensor and skips it.
                SensorController sensor = sensors.get(key);
                GDTLogger.d("JSSensorHelper:doAction sdk pause sensor-" + key);
                dispatchAction(sensor, "pause", key);
            }
        } catch (Throwable e) {
            GDTLogger.e(e.getMessage());
        }
    }

    /**
     * 继续所有传感器监听事件（外部调用）
     */
    public static void resumeAll() {
        try {
            for (String key : sensors.keySet()) {
                SensorController sensor = sensors.get(key);
                GDTLogger.d("JSSensorHelper:doAction sdk resume sensor-" + key);
                dispatchAction(sensor, "resume", key);
            }
        } catch (Throwable e) {
            GDTLogger.e(e.getMessage());
        }
    }


    /**
     * 传感器停止工作（停止监听，且销毁实例）
     */
    public static void stopSensor(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SensorController sensor = sensors.get(key);
        if (sensor != null) {
            sensor.stop();
            sensors.remove(key);
            GDTLogger.i("JSSensorHelper:doAction stop " + key + " sensors");
        }
    }

    public static void stopAll() {
        try {
            for (String key : sensors.keySet()) {
                stopSensor(key);
            }
            sensors.clear();
            GDTLogger.i("JSSensorHelper:doAction stop all Sensors");
        } catch (Throwable e) {
            GDTLogger.e(e.getMessage());
        }
    }

    public static boolean isFlagSet(int flag, int v) {
        // True only when every bit of v is set in flag. For example, flag 6 with v 2 gives true,
        // and with v 1 gives false.
        return (flag & (v)) == v;
    }
}
