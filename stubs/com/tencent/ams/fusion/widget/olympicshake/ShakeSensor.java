// Stand-in for the splash SDK's shake sensor: counts shakes from the accelerometer.
package com.tencent.ams.fusion.widget.olympicshake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * A shake is an acceleration (each axis weighted by its factor) of at least the shake value; after
 * the given number of shakes the shake is complete, until reset.
 */
public class ShakeSensor implements SensorEventListener {
    private final SensorManager sensorManager;
    private float shakeValue;
    private int shakeTimes;
    private float xFactor = 1f;
    private float yFactor = 1f;
    private float zFactor = 1f;
    private OnShakeListener listener;
    private int shakenCount;
    private boolean completed;
    private boolean paused;

    public ShakeSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setShakeValue(float shakeValue, int shakeTimes) {
        this.shakeValue = shakeValue;
        this.shakeTimes = shakeTimes;
    }

    public void setShakeFactor(float xFactor, float yFactor, float zFactor) {
        this.xFactor = xFactor;
        this.yFactor = yFactor;
        this.zFactor = zFactor;
    }

    public void setShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    public void register() {
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void reset() {
        shakenCount = 0;
        completed = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (paused || completed || listener == null) {
            return;
        }
        double x = event.values[0] * xFactor;
        double y = event.values[1] * yFactor;
        double z = event.values[2] * zFactor;
        double speed = Math.sqrt(x * x + y * y + z * z);
        if (speed < shakeValue) {
            return;
        }
        shakenCount++;
        listener.onShaking(speed, shakenCount);
        if (shakenCount >= shakeTimes) {
            completed = true;
            listener.onShakeComplete(speed);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
