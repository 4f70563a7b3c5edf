// Stand-in for the splash SDK's rotation sensor: the device's rotation (degrees per axis) from the rotation vector sensor.
package com.tencent.ams.fusion.widget.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class RotationSensor implements SensorEventListener {
    public interface OnRotationChangeListener {
        void onChanged(float x, float y, float z);

        void onError();
    }

    private final SensorManager manager;
    private OnRotationChangeListener listener;
    private float[] origin;

    public RotationSensor(Context context) {
        manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnRotationChangeListener(OnRotationChangeListener listener) {
        this.listener = listener;
    }

    public void start() {
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor == null) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void pause() {
        if (manager != null) {
            manager.unregisterListener(this);
        }
    }

    public void resume() {
        start();
    }

    public void stop() {
        pause();
        listener = null;
    }

    public void resetRotation() {
        origin = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] matrix = new float[9];
        SensorManager.getRotationMatrixFromVector(matrix, event.values);
        float[] angles = SensorManager.getOrientation(matrix, new float[3]);
        if (origin == null) {
            origin = angles.clone();
        }
        if (listener != null) {
            listener.onChanged((float) Math.toDegrees(angles[1] - origin[1]), (float) Math.toDegrees(angles[2] - origin[2]),
                    (float) Math.toDegrees(angles[0] - origin[0]));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
