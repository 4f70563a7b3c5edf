// Stand-in for the cloud-game SDK's gamepad key event as the stream's gamepad message carries it.
package com.tencent.gamematrix.xfcg.api.gamepad;

public class GamepadKeyEvent {
    public int mMsgType = 93;
    public int mCmdType;
    public int mDeviceId;
    public int mSource;
    public int mKeyCode = -1;
    public int mAction;
}
