/*
 * Describes an RTC client's contract: lifecycle control (start, stop, restart, release),
 * registration of an XfRtcEvents receiver, sending mouse, wheel and key input, data-channel
 * messages and copied text, voice and audio switching and volume, and bitrate limits.
 */
package com.tencent.gamematrix.xfcg.rtc.peerconnection;

import com.tencent.gamematrix.xfcg.rtc.observer.XfRtcEvents;

public interface IRtcClientInterface {

    void setVideoBitrate(int min, int max);

    void restart();

    void release();

    void setXfRtcEvents(XfRtcEvents eventsInterface);

    void onSendMouseLeftButtonDown();

    void onSendMouseLeftButtonUp();

    void onSendMouseRightButtonDown();

    void onSendMouseRightButtonUp();

    void onSendMouseMiddleButtonDown();

    void onSendMouseMiddleButtonUp();

    /**
     * Mouse moves pass deltas together with the view width and height, while wheel events pass
     * only the view width.
     */
    void onSendMouseMove(final int deltaX, final int deltaY, final int viewW, final int viewH);

    void onSendMouseWheel(final int deltaX, final int deltaY, final int viewW);

    void onSendKeyDown(final int keyCode);

    void onSendKeyUp(final int keyCode);

    long getTouchCount();

    void resetTouchCount();

    void closeInputMethod();

    void enableVoice(boolean able);

    void sendChannelData(String msg);

    void sendChannelAck(String msg);

    void sendCopiedText(String copiedText);

    void switchOnVoice(boolean isOn);

    void switchOnAudio(boolean on);

    boolean isAudioOn();

    void start();

    void stop();

    void setAudioVolume(double volume);

    void setInputMethodHeightRatio(float ratio);

    /**
     * This is a second bitrate range setter besides setVideoBitrate, with the same min and max
     * shape; implementations must provide both.
     */
    void setBitRateRange(int min,int max);

    boolean getDataChannelConnectedState();
}
