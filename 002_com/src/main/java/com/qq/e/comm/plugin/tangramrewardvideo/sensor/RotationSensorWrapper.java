/*
 * Adapts a RotationSensor to the SensorController interface. Lifecycle calls pass straight
 * through, and its change and error callbacks go to the SensorCallback tagged with TYPE_ROTATION.
 */
package com.qq.e.comm.plugin.tangramrewardvideo.sensor;

import android.content.Context;

import com.tencent.ams.fusion.widget.utils.RotationSensor;

public class RotationSensorWrapper implements SensorController, RotationSensor.OnRotationChangeListener {

    RotationSensor rotationSensor;
    SensorCallback callback;

    RotationSensorWrapper(Context context, SensorCallback callback) {
        this.rotationSensor = new RotationSensor(context);
        this.rotationSensor.setOnRotationChangeListener(this);
        this.callback = callback;
    }


    @Override
    public void start() {
        this.rotationSensor.start();
    }

    @Override
    public void pause() {
        this.rotationSensor.pause();
    }

    @Override
    public void resume() {
        this.rotationSensor.resume();

    }

    @Override
    public void stop() {
        this.rotationSensor.stop();
        // Only the callback is cleared, so later readings or errors from rotationSensor are
        // dropped by the null checks below.
        callback = null;
    }

    @Override
    public void reset() {
        this.rotationSensor.resetRotation();
    }

    @Override
    public void onChanged(float x, float y, float z) {
        // Copied to a local so a concurrent stop cannot null it between the check and the call.
        SensorCallback callback = this.callback;
        if (callback != null) {
            callback.onSensorValues(JsSensorHelper.TYPE_ROTATION, x, y, z);
        }
    }

    @Override
    public void onError() {
        SensorCallback callback = this.callback;
        if (callback != null) {
            callback.onSensorError(JsSensorHelper.TYPE_ROTATION);
        }
    }
}
