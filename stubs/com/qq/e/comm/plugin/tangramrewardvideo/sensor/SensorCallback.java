// Stand-in for the ad SDK's sensor callback: values of a sensor type, or its error.
package com.qq.e.comm.plugin.tangramrewardvideo.sensor;

public interface SensorCallback {
    void onSensorValues(int type, float x, float y, float z);

    void onSensorError(int type);
}
