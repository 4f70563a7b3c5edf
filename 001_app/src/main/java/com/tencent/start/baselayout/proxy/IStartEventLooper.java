/*
 * Declares the calls that virtual-layout views use to send input: gamepad axis, button and trigger
 * values, keyboard keys (one overload with repeat count and modifier state), and channel bytes per
 * service with an explicit length.
 */
package com.tencent.start.baselayout.proxy;

import android.view.View;

public interface IStartEventLooper {

    /**
     * 发送虚拟手柄Axis事件
     */
    void sendStartGamepadAxis(String view, int axis, float x,float y);
    /**
     * 发送虚拟手柄按键事件
     */
    void sendStartGamepadButton(String view, int button, boolean isDown);
    /**
     * 发送虚拟扳手按键事件
     */
    void sendStartGamepadTriggerButton(String view, int button, float value);
    /**
     * 发送键盘按键事件
     */
    void sendStartKeyboardKey(int keycode,int meta,boolean keyStatus);




    /**
     * 发送键盘按键事件
     *
     * @param keycode   对应{@link KeyEvent}
     * @param keyStatus 1: press 0: release
     */
    void sendStartKeyboardKey(int keycode, int repeatCnt, boolean keyStatus, int modifierState);

    /**
     * 发送通道数据
     *
     * @param len     包长度
     */
    void sendStartChannelData(int service, byte[] blob, int len);

    /**
     * Returns nothing; the loaded Drawable is handed back through callback.onLoadVirtualLayoutRes,
     * so callers must apply it there.
     */
    void onLoadVirtualLayoutRes(View view, String json, IStartVirtualLayoutResCallback callback);

}
