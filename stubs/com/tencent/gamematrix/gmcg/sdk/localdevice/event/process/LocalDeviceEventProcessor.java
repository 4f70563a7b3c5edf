// Stand-in for the cloud-game SDK's local input processor: it takes the view's touch, key and motion events and sends them to the cloud device.
package com.tencent.gamematrix.gmcg.sdk.localdevice.event.process;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface LocalDeviceEventProcessor {
    boolean onTouchEvent(MotionEvent motionEvent);

    boolean onGenericMotionEvent(MotionEvent motionEvent);

    boolean onCapturedPointer(MotionEvent motionEvent);

    boolean onKeyDown(int keyCode, KeyEvent keyEvent);

    boolean onKeyUp(int keyCode, KeyEvent keyEvent);

    void transferGamepadIntoMouse(boolean transfer);

    boolean isTransferGamepadIntoMouse();

    void clearJoyStickState(int playerId);

    void release();
}
