/*
 * Front door for local input events. Null events return false and volume keys are left to the
 * system. Everything else goes to a key chain handler or a motion chain handler, each built from
 * the EventHandleConfig by its factory. Pointer-capture and generic motion events go straight to
 * the motion chain, while touch events are forwarded only for mouse moves. The gamepad-to-mouse
 * switch is pushed to both chains and kept so isTransferGamepadIntoMouse can report it.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.event.process.impl;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.gamematrix.gmcg.sdk.localdevice.event.EventHandleConfig;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.chain.KeyEventChainHandler;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.chain.KeyEventChainHandlerFactory;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.chain.MotionEventChainHandler;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.chain.MotionEventChainHandlerFactory;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.process.LocalDeviceEventProcessor;

public class LocalDeviceEventProcessorImpl implements LocalDeviceEventProcessor {
    private final EventHandleConfig mEventHandleConfig;
    private final KeyEventChainHandler mKeyEventChainHandler;
    private final MotionEventChainHandler mMotionEventChainHandler;
    /**
     * Last value given to transferGamepadIntoMouse, starting false.
     */
    private boolean transfer = false;

    public LocalDeviceEventProcessorImpl(EventHandleConfig config) {
        this.mEventHandleConfig = config;
        this.mKeyEventChainHandler = KeyEventChainHandlerFactory.getKeyEventChainHandler(config);
        this.mMotionEventChainHandler = MotionEventChainHandlerFactory.getMotionEventChainHandler(config);
    }

    @Override
    public void clearJoyStickState(int playerId) {
        mMotionEventChainHandler.clearJoyStickState(playerId);
    }

    @Override
    public boolean isTransferGamepadIntoMouse() {
        return transfer;
    }

    private boolean isKeyProcessedByRtc(int keyCode) {
        // Only these three keys are skipped. The callers return false for them, leaving them to
        // Android.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onCapturedPointer(MotionEvent motionEvent) {
        if (motionEvent == null) {
            return false;
        }
        return mMotionEventChainHandler.onMotionEvent(motionEvent);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        if (motionEvent == null) {
            return false;
        }
        return mMotionEventChainHandler.onMotionEvent(motionEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyEvent == null) {
            return false;
        }
        // 声音的音量键是由rtc/手机自身直接处理的,这里不需要处理
        if (isKeyProcessedByRtc(keyCode)) {
            return false;
        }
        return mKeyEventChainHandler.onKeyDown(keyCode, keyEvent);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        if (keyEvent == null) {
            return false;
        }
        // 声音的音量键是由rtc/手机自身直接处理的,这里不需要处理
        if (isKeyProcessedByRtc(keyCode)) {
            return false;
        }
        return mKeyEventChainHandler.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent == null) {
            return false;
        }

        // 只处理外接鼠标的move事件,其他事件直接交给安卓处理
        if (motionEvent.getSource() == InputDevice.SOURCE_MOUSE && motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // A mouse ACTION_MOVE reaches onTouchEvent while a button is held. Buttonless hover
            // moves arrive through onGenericMotionEvent instead.
            return mMotionEventChainHandler.onMotionEvent(motionEvent);
        }
        return false;
    }

    @Override
    public void release() {
        mEventHandleConfig.release();
    }

    @Override
    public void transferGamepadIntoMouse(boolean transfer) {
        mKeyEventChainHandler.transferGamepadIntoMouse(transfer);
        mMotionEventChainHandler.transferGamepadIntoMouse(transfer);
        // Stored after both chains are updated, so the getter reports the value the chains were
        // last given.
        this.transfer = transfer;
    }
}
