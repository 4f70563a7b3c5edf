/*
 * Defines a game rendering view as a FrameLayout whose input, cursor, keyboard, zoom and
 * mouse-forwarding methods are all empty or return neutral defaults (null, false, ZOOM_FIXED). A
 * subclass overrides only what it supports, and callers can invoke any of these methods on any
 * subclass. The only real state is the game data handed in through setStartGameData and a
 * device-state object, which setHardwareDeviceState updates in place and getDeviceStateData
 * exposes.
 */
package com.tencent.start.baselayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.baselayout.model.StartDeviceStateData;
import com.tencent.start.baselayout.model.StartGameData;

public abstract class BaseStartGameView extends FrameLayout {

    // 触摸为鼠标左键
    public static final int TOUCH_MOUSE = 1;
    // 触摸为pad
    public static final int TOUCH_PAD = 2;
    // 触摸为模拟器
    public static final int TOUCH_EMULATOR = 3;
    // 触摸关闭
    public static final int TOUCH_NONE = 0;
    // 触摸为meta
    public static final int TOUCH_WINDOWS = 4;

    // 缩放的时候使用的坐标为当前坐标
    public static final int CURRENT_POS_X = -1;
    public static final int CURRENT_POS_Y = -1;

    // 指定缩放的标识，不可指定中心，不可缩放，不可拖动
    public static final int ZOOM_FIXED = 1;
    // 自由缩放，可指定中心可缩放，可拖动
    public static final int ZOOM_FREE = 2;

    /**
     * Stays null until setStartGameData is called; this class never reads it and only stores it
     * for getStartGameData.
     */
    private StartGameData startGameData = null;
    /**
     * Created with the view and never replaced, so getDeviceStateData never returns null, and
     * holders of the returned object see later setHardwareDeviceState updates.
     */
    protected StartDeviceStateData deviceStateData = new StartDeviceStateData();

    public void setStartGameData(StartGameData value) {
        startGameData = value;
    }

    public BaseStartGameView(@NonNull Context context) {
        super(context);
    }

    public BaseStartGameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseStartGameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StartGameData getStartGameData() {
        return startGameData;
    }
    
    /**
     * The base view exposes no render surface, so callers must handle a null result here.
     */
    public View getRender() {
        return null;
    }

    public void enableCursor(boolean enable) {}
    public void setTouchPadFactor(float factor) {}
    public void setTouchType(int type) {}
    
    public boolean isClickMoveEnabled() {
        return false;
    }

    public void enableTouch(boolean enable) {

    }
    
    public void showKeyboard(float x, float y) {}
    public void hideKeyboard() {}
    public boolean isKeyboardShowing() { return false; }

    public void setTouchAsLeftClick(boolean asLeftClick, boolean isWeGame) {}

    public void moveCursorTo(int x, int y) {
    }
    
    public void moveCursorDelta(int deltaX, int deltaY) {
    }
    
    /**
     * The base leaves the caller's array unchanged, so after the call it still holds whatever the
     * caller put in beforehand.
     */
    public void getCursorPos(int[] result) {
    }

    public void zoomView(int zoom, int x, float y) {

    }

    public void restoreView() {

    }
    public void enableZoom(boolean enable) {

    }

    public void toggleDebug() {

    }

    /**
     * Null by default: no key codes are supplied unless a subclass overrides this.
     */
    public int[] getTouchClickMouseKeyCode() {
        return null;
    }

    public void sendStartMouseMove(int x, int y) {

    }

    public void sendStartMouseMoveDelta(int deltaX, int deltaY) {

    }

    public void sendStartMouseWheel(float delta) {

    }

    public void sendStartMouseKey(int index, boolean pressed, int x, int y) {

    }

    public void sendStartMouseMoveNormalized(float x, float y) {

    }

    public void sendStartMouseKeyNormalized(int index, boolean pressed, float x, float y) {

    }

    public void sendStartChannelData(int channelId, byte[] data, int length) {

    }

    public boolean isLRMouseTogetherSwitch(){
        return false;
    }

    public void sendStartMouseMove(int x, int y, boolean normalize) {}
    public void sendStartMouseMoveDelta(int deltaX, int deltaY, boolean normalize) {}
    public void sendStartMouseMoveNormalized(float px, float py, boolean merge) {}
    public void sendStartMouseKeyNormalized(int index, boolean pressed, float px, float py, boolean split) {}
    public void enableZoom(boolean isEnabled, int type) {}
    /**
     * Reports zoom as disabled, and both forms of enableZoom do nothing here, so the value stays
     * false unless a subclass overrides them.
     */
    public boolean isZoomEnabled() {
        return false;
    }
    public int getZoomType() {
        // 默认为指定缩放，不可指定中心，不可缩放，不可拖动
        return ZOOM_FIXED;
    }

    public StartDeviceStateData getDeviceStateData() {
        return deviceStateData;
    }

    /**
     * 设置硬件设备状态
     * Set hardware device state
     *
     * @param isKeyboardConnected 是否已连接键盘
     * @param isGamepadConnected  是否已连接手柄
     * @param isMouseConnected    是否已连接鼠标
     */
    public void setHardwareDeviceState(boolean isKeyboardConnected, boolean isGamepadConnected, boolean isMouseConnected) {
        // Updates the shared state object in place rather than replacing it, so references
        // obtained earlier through getDeviceStateData stay current.
        deviceStateData.setData(isKeyboardConnected, isGamepadConnected, isMouseConnected);
    }

}
