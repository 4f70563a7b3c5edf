/*
 * Static entry points that turn input and settings calls into native sends or calls on the SDK
 * singleton, with gameId as the only state kept. Keyboard keys are first translated by
 * KeyCodeMapper into a key and scan code pair, and text is packed into little-endian 32-bit code
 * points by convert16to32. Mouse moves, mouse buttons and wheel events come in plain and
 * delay-compensated pairs that differ only in the last native flag. gameId must be assigned before
 * sendStartSoftInputCommitText runs, since that method compares it against a fixed set of IDs to
 * choose the native text flag.
 */
package com.tencent.start.sdk;

import android.graphics.drawable.Drawable;

import app.zennorio.ZennoRioSdk;
import codes.LookupTable;
import com.tencent.start.sdk.jni.StartNativeManager;
import com.tencent.start.sdk.report.CGLogger;
import input.keymap.KeyCodeMapper;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * 向云端发送输入事件
 */
public class StartEventLooper {
    /**
     * keys starts as {0, 0}. translateKeyCode fills keys[0], passed as the key code, and keys[1],
     * passed as the scan code. If translation returns false, nothing is sent. Source id 0 and
     * modifier flags 0 are used.
     */
    public static void sendStartKeyboardKey(final int virtualKey, final boolean isDown) {
        int[] keys = {0, 0};
        if (KeyCodeMapper.translateKeyCode(virtualKey, 0, keys)) {
            StartNativeManager.nativeSendStartKeyboardKeyEvent(keys[0], keys[1], isDown, 0);
        }
    }

    /**
     * Absolute move sent with the delay-compensation flag false; sendDelayedStartMouseMove makes
     * the same call with true.
     */
    public static void sendStartMouseMove(final int x, final int y) {
        StartNativeManager.nativeSendStartMouseMoveEvent(x, y, false);
    }

    public static void sendStartMouseMoveDelta(int deltaX, int deltaY) {
        StartNativeManager.nativeSendStartMouseMoveDelta(deltaX, deltaY, false);
    }

    /**
     * Sends both the previous and the new absolute position in one native call.
     */
    public static void sendStartMouseMove(final int oldX, final int oldY, final int newX, final int newY) {
        StartNativeManager.nativeSendStartMouseMoveEvent2(oldX, oldY, newX, newY, false);
    }

    public static void sendStartMouseMoveDelta(final int deltaX, final int deltaY, final int absX, final int absY) {
        StartNativeManager.nativeSendStartMouseMoveDelta2(deltaX, deltaY, absX, absY, false);
    }

    /**
     * Like the two-argument overload, but sourceId is used both for translation and to derive
     * modifier flags via KeyCodeMapper.toModifierFlags.
     */
    public static void sendStartKeyboardKey(final int virtualKey,
                                            final int sourceId,
                                            final boolean isDown) {
        int[] keys = {0, 0};
        if (KeyCodeMapper.translateKeyCode(virtualKey, sourceId, keys)) {
            int modifierFlags = KeyCodeMapper.toModifierFlags(sourceId);
            StartNativeManager.nativeSendStartKeyboardKeyEvent(keys[0], keys[1], isDown, modifierFlags);
        }
    }

    /**
     * Bypasses KeyCodeMapper, so the caller must supply codes that are already translated.
     */
    public static void sendStartKeyboardKey(final int keyCode, final int scanCode, final boolean isDown, final int modifierFlags) {
        StartNativeManager.nativeSendStartKeyboardKeyEvent(keyCode, scanCode, isDown, modifierFlags);
    }

    /*
     * Encodes the string as little-endian 32-bit code points. Each Unicode
     * character takes up 4 bytes in the byte buffer, at most 1024 bytes in total.
     */
    private static byte[] convert16to32(final String input) {
        // 1024 bytes hold exactly 256 code points. Each step writes 4 bytes, so the remaining
        // check stops on a 4-byte boundary and put never overflows; text beyond 256 code points is
        // dropped silently. An empty string yields a zero-length array, and null throws at
        // input.length().
        ByteBuffer buffer = ByteBuffer.allocate(1024);
        int codePoint;
        // Stepping by Character.charCount keeps surrogate pairs together. U+1F600 advances i by 2
        // and is written as 00 F6 01 00, while 'A' becomes 41 00 00 00.
        for (int i = 0; i < input.length() && buffer.remaining() > 0; i += Character.charCount(codePoint)) {
            codePoint = Character.codePointAt(input, i);
            buffer.put((byte) (codePoint & 0xff));
            buffer.put((byte) (codePoint >> 8 & 0xff));
            buffer.put((byte) (codePoint >> 16 & 0xff));
            buffer.put((byte) (codePoint >> 24 & 0xff));
        }
        // position is the number of bytes written. After the rewind, exactly that many are copied
        // out, so the unused tail of the buffer is never sent.
        int position = buffer.position();
        byte[] bytes = new byte[position];
        ((Buffer) buffer).rewind();
        buffer.get(bytes, 0, position);
        return bytes;
    }

    /**
     * 请求拉起或收起软键盘
     */
    public static void requestSoftInput(boolean visible) {
        ZennoRioSdk.getInstance().requestSoftInput(visible);
    }

    /**
     * 粘贴到服务端剪切板
     */
    public static void sendClipboardData(final String data) {
        // Null or empty text is ignored. The length passed is the UTF-8 byte count, not the
        // character count; a single CJK character gives 3.
        if (data != null && !data.isEmpty()) {
            byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
            StartNativeManager.nativeSendClipboardMessage(bytes, bytes.length);
        }
    }

    /**
     * 以延时补偿的方式发送鼠标按键消息
     */
    public static void sendDelayedMouseKey(final int button, final int posX, final int posY, final boolean isDown) {
        // The native argument order puts isDown before the coordinates; true selects the
        // delay-compensated path.
        StartNativeManager.nativeSendStartMouseKeyEvent(button, isDown, posX, posY, true);
    }

    /**
     * 以延时补偿的方式发送鼠标移动消息
     */
    public static void sendDelayedStartMouseMove(int x, int y) {
        StartNativeManager.nativeSendStartMouseMoveEvent(x, y, true);
    }

    public static void sendDelayedStartMouseMoveDelta(int deltaX, int deltaY) {
        StartNativeManager.nativeSendStartMouseMoveDelta(deltaX, deltaY, true);
    }

    /**
     * 以延时补偿的方式发送鼠标滚动事件
     */
    public static void sendDelayedWheelEvent(float zDelta) {
        StartNativeManager.nativeSendStartMouseWheelEvent(zDelta, true);
    }

    /**
     * 发送鼠标按键事件
     */
    public static void sendMouseKey(final int button, final int posX, final int posY, final boolean isDown) {
        // Same native call as sendDelayedMouseKey, with the flag false.
        StartNativeManager.nativeSendStartMouseKeyEvent(button, isDown, posX, posY, false);
    }

    /**
     * 发送自定义数据
     */
    public static void sendStartChannelData(final int channelId, final byte[] data, final int dataLen) {
        StartNativeManager.nativeSendStartChannelData(channelId, data, dataLen);
    }

    /**
     * Returns the native call's result unchanged; besides being passed on, connected only switches
     * the log suffix between in and out.
     */
    public static int sendStartGamePadInOut(final int type, final String name, final String info, final boolean connected) {
        CGLogger.cglogi("StartEventLooper sendStartGamePadInOut type=" + type + ",id=" + name
                + (connected ? " in" : " out") + " info: " + info);
        return StartNativeManager.nativeSendStartGamepadInOutEvent(type, name, connected, info);
    }

    /**
     * Y is negated before sending, so an input y of 0.5 is sent as -0.5, and the log shows the
     * negated value.
     */
    public static void sendStartGamepadAxis(final String name, final int key, final float x, final float y) {
        // Y 轴方向取反
        float invertedY = -y;
        CGLogger.cglogd("StartEventLooper sendStartGamepadAxis (" + name + ", " + key + ", " + x + ", " + invertedY + ")");
        StartNativeManager.nativeSendStartGamepadAxisEvent(name, key, x, invertedY);
    }

    /**
     *
     * @param name 手柄名称
     * @param code 键值
     * @param isDown 是否按下
     */
    public static void sendStartGamepadButton(final String name, final int code, final boolean isDown) {
        CGLogger.cglogd("StartEventLooper sendStartGamepadButton (" + name + ", " + code + ", " + isDown + ")");
        StartNativeManager.nativeSendStartGamepadKeyEvent(name, code, isDown);
    }

    /**
     *
     * @param name 手柄名称
     * @param isUp 当前手柄点击方向
     * @param isDown 当前手柄点击方向
     * @param isLeft 当前手柄点击方向
     * @param isRight 当前手柄点击方向
     */
    public static void sendStartGamepadDirection(final String name, final boolean isUp, final boolean isDown, final boolean isLeft, final boolean isRight) {
        CGLogger.cglogd("StartEventLooper sendStartGamepadDirection (" + name + ", " + isUp + ", " + isDown + ", "
                + isLeft + ", " + isRight + ")");
        StartNativeManager.nativeSendStartGamepadDirectionEvent(name, isUp, isDown, isLeft, isRight);
    }

    /**
     * 发送手柄事件
     * @param joystickId 外设名称
     * @param pressedKeys 按键描述信息
     * @param lx 指定按键的信息
     * @param ly 指定按键的信息
     * @param rx 指定按键的信息
     * @param ry 指定按键的信息
     * @param lgt 指定按键的信息
     * @param rgt 指定按键的信息
     */
    public static void sendStartGamepadEvent(final String joystickId, final boolean[] pressedKeys, final float lx, final float ly, final float rx, final float ry, final float lgt, final float rgt) {
        // pressedKeys is concatenated as an array reference, so the log shows its identity rather
        // than the button states.
        CGLogger.cglogd("StartEventLooper sendStartGamepadEvent (" + joystickId + ", " + pressedKeys + ", " + lx + ", "
                + ly + "," + rx + "," + ry + "," + lgt + "," + rgt + ")");
        StartNativeManager.nativeSendStartGamepadEvent(joystickId, pressedKeys, lx, ly, rx, ry, lgt, rgt);
    }

    /**
     *
     * @param name 手柄名称
     * @param key 键值
     * @param value 扳机键的值
     */
    public static void sendStartGamepadTriggerButton(final String name, final int key, final float value) {
        CGLogger.cglogd("StartEventLooper sendStartGamepadTriggerButton (" + name + ", " + key + ", " + value + ")");
        StartNativeManager.nativeSendStartGamepadTriggerEvent(name, key, value);
    }

    /**
     * 发送多点触屏事件
     */
    public static void sendStartMultiTouchEvent(final byte[] paramArrayOfByte, final int paramInt) {
        // The byte array and its length are forwarded untouched; encoding the touch points is up
        // to the caller.
        StartNativeManager.nativeSendStartMultiTouchEvent(paramArrayOfByte, paramInt);
    }

    /**
     * 发送软键盘输入事件
     */
    public static void sendStartSoftInputCommitText(final String paramString) {
        // Encoding happens before the gameId test, and gameId must be non-null here because equals
        // is called on it.
        byte[] bytes = convert16to32(paramString);
        // If gameId equals none of these nine IDs, the text is sent with the flag false. A match
        // with any of them sends it with true and skips the extra key press below.
        if (!gameId.equals(kXuanWu1GameId) && !gameId.equals(kXuanWu2GameId) && !gameId.equals(kXuanWu1TCLSGameId)
                && !gameId.equals(kXuanWu2TCLSGameId) && !gameId.equals(kTOAAGameId) && !gameId.equals(kTOAAGameId2)
                && !gameId.equals(kYLGameId) && !gameId.equals(kYLGameId2) && !gameId.equals(kCFHDGameId2)) {
            StartNativeManager.nativeSendStartInputTextMessage(bytes, bytes.length, false);
            // For this one ID, the text is followed by a down and then an up of the LookupTable
            // confirm key, with no modifiers.
            if (gameId.equals(kFIFAOL4GameId)) {
                // 提交文本后补发一次确认按键
                StartNativeManager.nativeSendStartKeyboardKeyEvent(LookupTable.CONFIRM_VIRTUAL_KEY, LookupTable.CONFIRM_SCAN_CODE, true, 0);
                StartNativeManager.nativeSendStartKeyboardKeyEvent(LookupTable.CONFIRM_VIRTUAL_KEY, LookupTable.CONFIRM_SCAN_CODE, false, 0);
            }
        } else {
            StartNativeManager.nativeSendStartInputTextMessage(bytes, bytes.length, true);
        }
    }

    /**
     * 发送软键盘输入事件
     */
    public static void sendStartSoftInputCommitTextByIMEText(final String paramString) {
        // Same encoding as sendStartSoftInputCommitText but with no gameId check; the native entry
        // chosen decides how the text is delivered.
        byte[] bytes = convert16to32(paramString);
        StartNativeManager.nativeSendStartInputTextMessageByIMEText(bytes, bytes.length);
    }

    /**
     * 发送软键盘输入事件
     */
    public static void sendStartSoftInputCommitTextByKeyboardKey(final String paramString) {
        // Differs from the IME variant only in which native entry receives the encoded bytes.
        byte[] bytes = convert16to32(paramString);
        StartNativeManager.nativeSendStartInputTextMessageByKeyboardKey(bytes, bytes.length);
    }

    /**
     * 发送滚动事件
     */
    public static void sendWheelEvent(final float zDelta) {
        StartNativeManager.nativeSendStartMouseWheelEvent(zDelta, false);
    }

    /**
     * 强制显示鼠标
     */
    public static void setAlwaysShowCursor(final boolean alwaysShow) {
        ZennoRioSdk.getInstance().setAlwaysShowCursor(alwaysShow);
    }

    /**
     * 设置是否启用点击移动
     */
    public static void setClickMoveEnabled(boolean enable) {
        ZennoRioSdk.getInstance().setClickMoveEnabled(enable);
    }

    /**
     * 设置鼠标图片的大小
     */
    public static void setCursorImageSize(final int width, final int height) {
        ZennoRioSdk.getInstance().setCursorImageSize(width, height);
    }

    /**
     * 自定义鼠标图片
     */
    public static void setCustomCursorImage(final Drawable drawable) {
        ZennoRioSdk.getInstance().setCustomCursorImage(drawable);
    }

    /**
     * 设置最大手柄个数
     */
    public static void setStartGamepadMaxCount(final int paramInt) {
        // Forwarded as given; no range check is done here.
        CGLogger.cglogi("StartEventLooper setStartGamepadMaxCount = " + paramInt);
        StartNativeManager.nativeSetStartGamepadMaxCount(paramInt);
    }

    /**
     * 当前触屏单击事件是否要转成左键单击事件
     */
    public static void signalTouchAsLeftClick(final boolean enable) {
        ZennoRioSdk.getInstance().signalTouchAsLeftClick(enable);
    }

    public static void signalViewZoom(final boolean enable) {
        ZennoRioSdk.getInstance().signalViewZoom(enable);
    }

    public static void updateCursorPos(int x, int y) {
        StartNativeManager.nativeUpdateCursorPos(x, y);
    }

    /**
     * Assigned outside this class and read only by sendStartSoftInputCommitText.
     */
    public static String gameId;
    /**
     * Each ID is compared as a string against gameId. kFIFAOL4GameId is the only one outside the
     * nine-ID check, and it has its own branch.
     */
    private static final String kXuanWu1GameId = "200002";
    private static final String kXuanWu2GameId = "200001";
    private static final String kXuanWu1TCLSGameId = "600036";
    private static final String kXuanWu2TCLSGameId = "600037";
    private static final String kTOAAGameId = "600075";
    private static final String kYLGameId = "600144";
    private static final String kTOAAGameId2 = "200075";
    private static final String kYLGameId2 = "699908";
    private static final String kCFHDGameId2 = "400083";
    private static final String kFIFAOL4GameId = "600013";
}
