/*
 * Builds a rotation wrapper and an accelerometer/gravity sensor from one type flag, and passes
 * every lifecycle call to whichever of them exist. Both children share the same callback. When
 * that callback is a JsSensorCallback, pause, resume, stop and reset are also announced to the
 * page as named events. A paused flag turns repeated pause or resume calls into no-ops, and stop
 * drops both children and the callback.
 */
package com.qq.e.comm.plugin.tangramrewardvideo.sensor;

import android.content.Context;

/**
 * 组合 Sensor，根据类型初始化赋值相应 Sensor
 */
public class CompositeSensor implements SensorController {

    RotationSensorWrapper rotationSensor = null;
    AccelerometerSensor accelerometerSensor = null;
    private SensorCallback callback;
    private boolean paused = false;

    /**
     * 组合 Sensor 根据条件生成具体的传感器类型进行监听
     *
     * @param flag     目标Sensor类型
     * @param callback 传感器感应值回调处理
     */
    public CompositeSensor(Context context, int flag, SensorCallback callback) {
        this.callback = callback;
        if (JsSensorHelper.isFlagSet(flag, JsSensorHelper.TYPE_ROTATION)) {
            rotationSensor = new RotationSensorWrapper(context, callback);
        }
        // One AccelerometerSensor serves both the accelerometer and gravity bits, reading the full
        // flag itself to decide which sensors to use.
        if (JsSensorHelper.isFlagSet(flag, JsSensorHelper.TYPE_ACCELEROMETER) ||
                JsSensorHelper.isFlagSet(flag, JsSensorHelper.TYPE_GRAVITY)) {

            accelerometerSensor = new AccelerometerSensor(context, callback, flag);
        }
    }

    @Override
    public void start() {
        if (rotationSensor != null) {
            rotationSensor.start();
        }
        if (accelerometerSensor != null) {
            accelerometerSensor.start();
        }
    }

    @Override
    public void pause() {
        // Only the first pause after a start or resume does any work, so the page gets one "pause"
        // event per transition. A resume before any pause does nothing, because paused starts
        // false.
        if (!paused) {
            paused = true;
            if (rotationSensor != null) {
                rotationSensor.pause();
            }
            if (accelerometerSensor != null) {
                accelerometerSensor.pause();
            }
            notifyCallback("pause", null);
        }
    }

    @Override
    public void resume() {
        if (paused) {
            paused = false;
            if (rotationSensor != null) {
                rotationSensor.resume();
            }
            if (accelerometerSensor != null) {
                accelerometerSensor.resume();
            }
            notifyCallback("resume", null);
        }
    }

    @Override
    public void stop() {
        if (rotationSensor != null) {
            rotationSensor.stop();
            rotationSensor = null;
        }
        if (accelerometerSensor != null) {
            accelerometerSensor.stop();
            accelerometerSensor = null;
        }
        // Sent before the callback is cleared, since notifyCallback does nothing once callback is
        // null.
        notifyCallback("stop", null);
        callback = null;
    }

    @Override
    public void reset() {
        if (rotationSensor != null) {
            rotationSensor.reset();
        }
        if (accelerometerSensor != null) {
            accelerometerSensor.reset();
        }
        notifyCallback("reset", null);
    }

    private void notifyCallback(String action, String params) {
        if (callback instanceof JsSensorCallback) {
            ((JsSensorCallback) callback).sendEvent(action, params);
        }
    }

}
