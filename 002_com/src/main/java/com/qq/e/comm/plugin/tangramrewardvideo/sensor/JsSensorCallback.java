/*
 * Collects the latest reading of each requested sensor type into JSON objects. It pushes them to
 * the page through the bridge as a "sensorCallbackOnChange" event, at most once per interval
 * milliseconds. Errors go out as separate "sensorCallbackOnError" events, and lifecycle actions as
 * "sensorCallbackEvent" events.
 */
package com.qq.e.comm.plugin.tangramrewardvideo.sensor;

import com.qq.e.comm.plugin.util.JsonArrayUtil;
import com.qq.e.comm.plugin.util.JsonUtil;
import com.qq.e.comm.plugin.webview.bridge.JsEvent;
import com.qq.e.comm.plugin.webview.unjs.UnJsBridge;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 调用js的event，在onchange中抛出回调
 */
public class JsSensorCallback implements SensorCallback {

    private JSONObject rotationData = null;
    private JSONObject accelerometerData = null;
    private JSONObject gravityData = null;

    /**
     * Holds the same JSONObject instances as the three data fields, so writing a field's x, y and
     * z changes what the array serializes. Each event therefore carries the latest values of every
     * requested sensor, not just the one that changed.
     */
    private final JSONArray sensorArray;
    UnJsBridge bridge;

    private int interval = 16;
    private long lastFireTime = 0;

    public JsSensorCallback(int type, int interval, UnJsBridge bridge) {
        this.bridge = bridge;
        this.interval = interval;
        sensorArray = JsonArrayUtil.create();
        if (JsSensorHelper.isFlagSet(type, JsSensorHelper.TYPE_ROTATION)) {
            rotationData = JsonUtil.create();
            JsonArrayUtil.add(sensorArray, rotationData);
            JsonUtil.put(rotationData, "type", JsSensorHelper.TYPE_ROTATION);
        }
        if (JsSensorHelper.isFlagSet(type, JsSensorHelper.TYPE_ACCELEROMETER)) {
            accelerometerData = JsonUtil.create();
            JsonArrayUtil.add(sensorArray, accelerometerData);
            JsonUtil.put(accelerometerData, "type", JsSensorHelper.TYPE_ACCELEROMETER);
        }
        if (JsSensorHelper.isFlagSet(type, JsSensorHelper.TYPE_GRAVITY)) {
            gravityData = JsonUtil.create();
            JsonArrayUtil.add(sensorArray, gravityData);
            JsonUtil.put(gravityData, "type", JsSensorHelper.TYPE_GRAVITY);
        }
    }

    @Override
    public void onSensorValues(int type, float x, float y, float z) {
        if (type == JsSensorHelper.TYPE_ROTATION) {
            // Rotation values are cast to int, dropping the fraction, so 12.7 is sent as 12.
            // Accelerometer and gravity values stay floats.
            JsonUtil.put(rotationData, "x", (int) x);
            JsonUtil.put(rotationData, "y", (int) y);
            JsonUtil.put(rotationData, "z", (int) z);
        }
        if (type == JsSensorHelper.TYPE_ACCELEROMETER) {
            JsonUtil.put(accelerometerData, "x", x);
            JsonUtil.put(accelerometerData, "y", y);
            JsonUtil.put(accelerometerData, "z", z);
        }
        if (type == JsSensorHelper.TYPE_GRAVITY) {
            JsonUtil.put(gravityData, "x", x);
            JsonUtil.put(gravityData, "y", y);
            JsonUtil.put(gravityData, "z", z);
        }


        // The first reading only starts the clock, so no event fires until interval has passed. An
        // interval of 0 is the exception and fires at once.
        if (lastFireTime == 0) {
            lastFireTime = System.currentTimeMillis();
        }

        // With interval 16, a reading at 1000 ms sets the clock and skips, a reading at 1010 ms
        // skips, and one at 1016 ms fires and moves the clock to 1016.
        if (System.currentTimeMillis() - lastFireTime >= interval) {
            lastFireTime = System.currentTimeMillis();
            if (bridge != null) {
                // The array is serialized and then quoted as a JSON string literal, so the page
                // receives it as a string value.
                bridge.fireJSEvent(new JsEvent(
                        "sensorCallbackOnChange",
                        JSONObject.quote(sensorArray.toString())));
            }
        }
    }

    @Override
    public void onSensorError(int type) {
        if (bridge != null) {
            JSONObject data = JsonUtil.create();
            JsonUtil.put(data, "type", type);
            JsonUtil.put(data, "msg", (Object) "error");
            bridge.fireJSEvent(new JsEvent("sensorCallbackOnError", data));
        }
    }

    public void sendEvent(String type, String params) {
        if (bridge != null) {
            JSONObject data = JsonUtil.create();
            JsonUtil.put(data, "type", (Object) type);
            JsonUtil.put(data, "params", (Object) params);
            bridge.fireJSEvent(new JsEvent("sensorCallbackEvent", data));
        }
    }
}
