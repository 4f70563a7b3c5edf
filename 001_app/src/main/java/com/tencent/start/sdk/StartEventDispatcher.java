/*
 * Routes Android input events from the game view to one of six handlers built in the constructor.
 * It picks the handler by the event's source bits first; when those don't decide, it matches the
 * device descriptor against the lists the view keeps for gamepads, mice and keyboards. The touch,
 * generic-motion and key paths share the dispatchEnabled switch, while gamepad-state and
 * soft-input calls bypass it. The setters forward an interceptor or a log switch to the matching
 * handler, and each handler already exists because the constructor creates all six.
 */
package com.tencent.start.sdk;

import android.util.SparseArray;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.start.sdk.handler.BaseEventHandler;
import com.tencent.start.sdk.handler.GameControllerEventHandler;
import com.tencent.start.sdk.handler.KeyboardEventHandler;
import com.tencent.start.sdk.handler.MouseEventHandlerEx;
import com.tencent.start.sdk.handler.RelativeMouseEventHandlerEx;
import com.tencent.start.sdk.handler.SoftInputEventHandler;
import com.tencent.start.sdk.handler.TouchEventHandler;
import com.tencent.start.sdk.report.CGLogger;

/**
 * 事件分派器，将触屏/键盘/鼠标/手柄/软键盘事件分派给相应的处理器处理<br>
 * 见 {@link TouchEventHandler}<br>
 * 见 {@link KeyboardEventHandler}<br>
 * 见 {@link MouseEventHandlerEx}<br>
 * 见 {@link RelativeMouseEventHandlerEx}
 */
public class StartEventDispatcher {
    /**
     * The view is shared with four of the handlers. It also supplies the descriptor lists and the
     * pointer-capture state read during dispatch.
     */
    public final StartGameView gameView;
    public final BaseEventHandler touchHandler;
    public final BaseEventHandler mouseHandler;
    /**
     * Receives mouse events when the source is exactly SOURCE_MOUSE_RELATIVE, or when the device
     * is a known mouse and the view holds pointer capture; otherwise mouseHandler gets them.
     */
    public final BaseEventHandler pointerCaptureHandler;
    public final BaseEventHandler keyboardHandler;
    public final BaseEventHandler gameControllerHandler;
    public final BaseEventHandler softInputHandler;

    /**
     * When false, onGenericMotionEvent, onKeyEvent and onTouchEvent return false at once, leaving
     * the event unconsumed; onGamepadEvent and the soft-input methods ignore it.
     */
    public boolean dispatchEnabled = true;

    public StartEventDispatcher(final StartGameView gameView) {
        this.gameView = gameView;
        touchHandler = new TouchEventHandler(gameView);
        mouseHandler = new MouseEventHandlerEx(gameView);
        pointerCaptureHandler = new RelativeMouseEventHandlerEx(gameView);
        keyboardHandler = new KeyboardEventHandler();
        gameControllerHandler = new GameControllerEventHandler();
        softInputHandler = new SoftInputEventHandler(gameView);
    }

    /**
     * InputEvent.isFromSource is a bit test: it is true when every bit of source is set in the
     * event's source. The == comparisons elsewhere in this class instead require the source to
     * match with no extra bits.
     */
    public final boolean isFromSource(final InputEvent event, final int source) {
        return event.isFromSource(source);
    }

    /**
     * 分发手柄的轴事件和按键事件
     */
    public void onGamepadEvent(final String joystickId, final boolean[] pressedKeys,
                               final float lgt, final float lx, final float rgt, final float ly,
                               final float ax, final float ay) {
        // Passes the gamepad state straight through, without checking dispatchEnabled.
        gameControllerHandler.onEventHandler(joystickId, pressedKeys, lgt, lx, rgt, ly, ax, ay);
    }

    /**
     * 分发通用移动事件（手柄摇杆、鼠标）
     */
    public boolean onGenericMotionEvent(final MotionEvent event) {
        if (!dispatchEnabled) {
            return false;
        }
        // Joystick is tested before mouse, so an event carrying the joystick bits goes to the
        // controller handler even if it also reports other sources.
        if (isFromSource(event, InputDevice.SOURCE_JOYSTICK)) {
            return gameControllerHandler.onEventHandler(event);
        }
        if (event.getSource() == InputDevice.SOURCE_MOUSE) {
            return mouseHandler.onEventHandler(event);
        }
        if (event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE) {
            return pointerCaptureHandler.onEventHandler(event);
        }
        // Fallback when the source alone doesn't decide. A descriptor found among the view's
        // gamepad descriptors wins over one found among the mouse descriptors, and only the
        // SparseArray values are compared, never its keys. An event without a device returns false
        // without logging.
        InputDevice device = event.getDevice();
        if (device != null) {
            String descriptor = device.getDescriptor();
            SparseArray<String> gamePadDescriptors = gameView.getGamePadDescriptors();
            for (int i = 0; i < gamePadDescriptors.size(); i++) {
                if (descriptor.equals(gamePadDescriptors.valueAt(i))) {
                    return gameControllerHandler.onEventHandler(event);
                }
            }
            SparseArray<String> mouseDescriptors = gameView.getMouseDescriptors();
            for (int i = 0; i < mouseDescriptors.size(); i++) {
                if (descriptor.equals(mouseDescriptors.valueAt(i))) {
                    // A known mouse goes to the relative handler while the view holds pointer
                    // capture, because captured pointer events carry relative motion; otherwise it
                    // goes to the absolute mouse handler.
                    if (gameView.hasPointerCapture()) {
                        return pointerCaptureHandler.onEventHandler(event);
                    }
                    return mouseHandler.onEventHandler(event);
                }
            }
            // Unmatched events are logged and reported as not consumed.
            CGLogger.cglogw("StartEventDispatcher onGenericMotionEvent not handled " + event);
        }
        return false;
    }

    /**
     * 分发按键事件
     */
    public boolean onKeyEvent(int keyCode, final KeyEvent event, final boolean isDown) {
        if (!dispatchEnabled) {
            return false;
        }
        // This is an exact match, so a key from a SOURCE_GAMEPAD | SOURCE_KEYBOARD device fails it
        // and reaches the gamepad branch below.
        if (event.getSource() == InputDevice.SOURCE_KEYBOARD) {
            return keyboardHandler.onEventHandler(keyCode, event, isDown);
        }
        // Non-gamepad path: mouse buttons are routed by exact source first, then by descriptor
        // lookup, checking the gamepad list before the keyboard list.
        if (!isFromSource(event, InputDevice.SOURCE_JOYSTICK) && !isFromSource(event, InputDevice.SOURCE_GAMEPAD)) {
            if (event.getSource() == InputDevice.SOURCE_MOUSE) {
                return mouseHandler.onEventHandler(keyCode, event, isDown);
            }
            if (event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE) {
                return pointerCaptureHandler.onEventHandler(keyCode, event, isDown);
            }
            InputDevice device = event.getDevice();
            if (device != null) {
                String descriptor = device.getDescriptor();
                SparseArray<String> gamePadDescriptors = gameView.getGamePadDescriptors();
                for (int i = 0; i < gamePadDescriptors.size(); i++) {
                    if (descriptor.equals(gamePadDescriptors.valueAt(i))) {
                        return gameControllerHandler.onEventHandler(keyCode, event, isDown);
                    }
                }
                SparseArray<String> keyboardDescriptors = gameView.getKeyboardDescriptors();
                for (int i = 0; i < keyboardDescriptors.size(); i++) {
                    if (descriptor.equals(keyboardDescriptors.valueAt(i))) {
                        return keyboardHandler.onEventHandler(keyCode, event, isDown);
                    }
                }
                CGLogger.cglogw("StartEventDispatcher onKeyEvent not handled " + event);
            }
        } else {
            // 手柄上扫描码为 158/314 的返回键按 SELECT 键处理
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getSource() == (InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_KEYBOARD)
                    && (event.getScanCode() == 158 || event.getScanCode() == 314)) {
                // KeyEvent.isGamepadButton rejects KEYCODE_BACK, so without this remap such a
                // press would return false. For example, BACK with scan code 314 from a
                // gamepad-plus-keyboard source becomes KEYCODE_BUTTON_SELECT and reaches the
                // controller handler.
                keyCode = KeyEvent.KEYCODE_BUTTON_SELECT;
            }
            // Any other key from a gamepad or joystick source that isn't a gamepad button is not
            // dispatched and returns false.
            if (KeyEvent.isGamepadButton(keyCode)) {
                return gameControllerHandler.onEventHandler(keyCode, event, isDown);
            }
        }
        return false;
    }

    /**
     * 分发软键盘按键事件
     */
    public void onSoftInputKeyEvent(final KeyEvent event) {
        // Soft-input key and text events go straight to the soft-input handler whatever
        // dispatchEnabled says, and report nothing back.
        softInputHandler.onSoftInputEventHandler(event);
    }

    /**
     * 分发软键盘文本事件
     */
    public void onSoftInputTextEvent(final String text) {
        softInputHandler.onSoftInputEventHandler(text);
    }

    /**
     * 分发触屏事件
     */
    public boolean onTouchEvent(final MotionEvent event) {
        if (!dispatchEnabled) {
            return false;
        }
        // Touchscreen is checked first, by bit test. Events without the touchscreen bits, such as
        // mouse clicks, fall through to the same mouse and descriptor routing as
        // onGenericMotionEvent.
        if (isFromSource(event, InputDevice.SOURCE_TOUCHSCREEN)) {
            return touchHandler.onEventHandler(event);
        }
        if (event.getSource() == InputDevice.SOURCE_MOUSE) {
            return mouseHandler.onEventHandler(event);
        }
        if (event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE) {
            return pointerCaptureHandler.onEventHandler(event);
        }
        InputDevice device = event.getDevice();
        if (device != null) {
            String descriptor = device.getDescriptor();
            SparseArray<String> gamePadDescriptors = gameView.getGamePadDescriptors();
            for (int i = 0; i < gamePadDescriptors.size(); i++) {
                if (descriptor.equals(gamePadDescriptors.valueAt(i))) {
                    return gameControllerHandler.onEventHandler(event);
                }
            }
            SparseArray<String> mouseDescriptors = gameView.getMouseDescriptors();
            for (int i = 0; i < mouseDescriptors.size(); i++) {
                if (descriptor.equals(mouseDescriptors.valueAt(i))) {
                    if (gameView.hasPointerCapture()) {
                        return pointerCaptureHandler.onEventHandler(event);
                    }
                    return mouseHandler.onEventHandler(event);
                }
            }
            // Reached only for a device whose descriptor is in neither list; the event is left
            // unconsumed.
            CGLogger.cglogw("StartEventDispatcher onTouchEvent not handled " + event);
        }
        return false;
    }

    /**
     * 设置是否开启事件分发
     */
    public void setDispatchEnable(final boolean enabled) {
        CGLogger.cglogi("StartEventDispatcher setDispatchEnable " + enabled);
        // Takes effect on the next dispatch call; handlers and their interceptors stay as they
        // are.
        this.dispatchEnabled = enabled;
    }

    /**
     * 设置手柄事件拦截器 见 {@link StartEventInterceptor}
     */
    public void setGameControllerEventInterceptor(final StartEventInterceptor interceptor) {
        CGLogger.cglogi("StartEventDispatcher setGameControllerEventInterceptor " + interceptor);
        // Each interceptor setter replaces the interceptor of exactly one handler; the handler
        // decides how it is consulted.
        gameControllerHandler.setEventInterceptor(interceptor);
    }

    /**
     * 设置软键盘事件拦截器 见 {@link StartEventInterceptor#onInterceptSoftInputEvent(KeyEvent)} 当前参数为
     * KeyEvent 见 {@link StartEventInterceptor#onInterceptSoftInputEvent(String)} 当前参数为
     * String
     */
    public void setGameSoftInputEventInterceptor(final StartEventInterceptor interceptor) {
        CGLogger.cglogi("StartEventDispatcher setGameSoftInputEventInterceptor " + interceptor);
        softInputHandler.setEventInterceptor(interceptor);
    }

    /**
     * 设置键盘事件拦截器 见 {@link StartEventInterceptor}
     */
    public void setKeyBoardEventInterceptor(final StartEventInterceptor interceptor) {
        CGLogger.cglogi("StartEventDispatcher setKeyBoardEventInterceptor " + interceptor);
        keyboardHandler.setEventInterceptor(interceptor);
    }

    /**
     * Only the mouse, pointer-capture and keyboard handlers get the log switch; touch, controller
     * and soft-input handlers are left unchanged.
     */
    public void setMouseAndKeyboardLogSwitch(final boolean enable) {
        mouseHandler.setLogSwitch(enable);
        pointerCaptureHandler.setLogSwitch(enable);
        keyboardHandler.setLogSwitch(enable);
    }

    /**
     * 设置鼠标事件拦截器 见 {@link StartEventInterceptor}
     */
    public void setMouseEventInterceptor(final StartEventInterceptor interceptor) {
        CGLogger.cglogi("StartEventDispatcher setMouseEventInterceptor " + interceptor);
        mouseHandler.setEventInterceptor(interceptor);
    }

    /**
     * 设置触屏事件拦截器 见 {@link StartEventInterceptor}
     */
    public void setTouchEventInterceptor(final StartEventInterceptor interceptor) {
        CGLogger.cglogi("StartEventDispatcher setTouchEventInterceptor " + interceptor);
        touchHandler.setEventInterceptor(interceptor);
    }
}
