/*
 * Registers for Android accelerometer and gravity sensor events, as chosen by the constructor's
 * flag bits, and forwards each reading to a SensorCallback tagged with the matching type. When the
 * gravity bit is set, accelerometer readings are also smoothed by a low-pass filter and reported
 * as gravity. start registers the sensors, pause unregisters them, and resume registers them
 * again. stop releases the sensors and the manager, so later start calls do nothing.
 */
package com.qq.e.comm.plugin.tangramrewardvideo.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.qq.e.comm.plugin.config.SdkConfig;
import com.qq.e.comm.util.GDTLogger;

/**
 * 重力加速计
 */
public class AccelerometerSensor
        implements SensorEventListener, SensorController {

    private SensorCallback callback;
    private SensorManager sensorManager = null;

    /**
     * 对感应的值进行处理，使其不会变化太大
     */
    private float filterFactor = 0.8f;
    Sensor accelerometer;
    Sensor gravity;
    boolean filterEnabled = false;
    /**
     * Last filtered x, y, z output. It stays null until the first accelerometer event handled
     * while filterEnabled is set, then feeds each next filter step.
     */
    private float[] filteredGravity;

    /**
     * With a null context the manager stays null, so start, pause and stop become no-ops. A
     * Throwable from the service or sensor lookup is logged and reported as unsupported for the
     * whole flag.
     */
    AccelerometerSensor(Context context, SensorCallback callback, int flag) {
        this.callback = callback;
        if (context != null) {
            try {
                sensorManager = (SensorManager) context.getApplicationContext()
                        .getSystemService(Context.SENSOR_SERVICE);
                if (JsSensorHelper.isFlagSet(flag, JsSensorHelper.TYPE_ACCELEROMETER)) {
                    accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                }
                if (JsSensorHelper.isFlagSet(flag, JsSensorHelper.TYPE_GRAVITY)) {
                    gravity = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
                    // The config value is in tenths: the default 8 gives 0.8, and 5 would give
                    // 0.5, weighting the previous output and the new reading equally.
                    filterFactor = (float) (SdkConfig.getInt("lowPassFilterParameters", 8) / 10.0);
                    filterEnabled = true;
                }
            } catch (Throwable e) {
                GDTLogger.e(e.getMessage());
                reportUnsupported(flag);
            }
        }
    }

    @Override
    public void start() {
        if (sensorManager != null) {
            try {
                // A sensor left null here is reported through reportUnsupported instead of being
                // registered, whether its flag was not set or the device has none.
                if (accelerometer != null) {
                    sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
                } else {
                    GDTLogger.e("AccelerometerImp: accelerometer not support!");
                    reportUnsupported(JsSensorHelper.TYPE_ACCELEROMETER);
                }

                if (gravity != null) {
                    sensorManager.registerListener(this, gravity, SensorManager.SENSOR_DELAY_UI);
                } else {
                    GDTLogger.e("AccelerometerImp: gravity sensor not support!");
                    reportUnsupported(JsSensorHelper.TYPE_GRAVITY);
                }
            } catch (Throwable e) {
                GDTLogger.e(e.getMessage());
            }
        }
    }

    @Override
    public void pause() {
        try {
            if (sensorManager != null) {
                // Removes this listener from every sensor but keeps the Sensor fields, so resume
                // can register them again.
                sensorManager.unregisterListener(this);
            }
        } catch (Throwable e) {
            GDTLogger.e(e.getMessage());
        }
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void stop() {
        callback = null;
        if (sensorManager != null) {
            try {
                if (accelerometer != null) {
                    sensorManager.unregisterListener(this, accelerometer);
                    accelerometer = null;
                }
                if (gravity != null) {
                    sensorManager.unregisterListener(this, gravity);
                    gravity = null;
                }
            } catch (Throwable e) {
                GDTLogger.e(e.getMessage());
            }
            // With the manager gone, later start, pause and resume calls skip all work.
            sensorManager = null;
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Copied to a local so the null check and the calls below use the same reference even if
        // stop clears the field meanwhile.
        SensorCallback callback = this.callback;
        if (callback != null) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            if (accelerometer != null && event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                callback.onSensorValues(JsSensorHelper.TYPE_ACCELEROMETER, x, y, z);
            }
            if (gravity != null && event.sensor.getType() == Sensor.TYPE_GRAVITY) {
                callback.onSensorValues(JsSensorHelper.TYPE_GRAVITY, x, y, z);
            } else if (filterEnabled && (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)) {
                // 进行低通滤波处理
                // The first event seeds the filter, so its values pass through unchanged.
                if (filteredGravity == null) {
                    filteredGravity = new float[] {x, y, z};
                }
                // Each axis becomes factor times the previous output plus (1 - factor) times the
                // new reading. With factor 0.8, previous 9.0 and reading 10.0, the result is
                // 0.8*9.0 + 0.2*10.0 = 9.2.
                x = filterFactor * filteredGravity[0] + (1 - filterFactor) * x;
                y = filterFactor * filteredGravity[1] + (1 - filterFactor) * y;
                z = filterFactor * filteredGravity[2] + (1 - filterFactor) * z;
                filteredGravity[0] = x;
                filteredGravity[1] = y;
                filteredGravity[2] = z;

                callback.onSensorValues(JsSensorHelper.TYPE_GRAVITY, x, y, z);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private void reportUnsupported(int type) {
        SensorCallback callback = this.callback;
        // An error reaches the callback only while accelerometer is null.
        if (callback != null && accelerometer == null) {
            callback.onSensorError(type);
        }
    }
}
