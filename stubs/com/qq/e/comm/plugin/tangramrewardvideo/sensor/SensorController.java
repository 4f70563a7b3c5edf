// Stand-in for the ad SDK's sensor control that the reward video pages drive.
package com.qq.e.comm.plugin.tangramrewardvideo.sensor;

public interface SensorController {
    void start();

    void pause();

    void resume();

    void stop();

    void reset();
}
