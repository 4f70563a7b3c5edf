/*
 * Key events come from and return to a static pool of twenty slots used as a stack. obtain pops
 * the top instance or allocates a new one, and recycle pushes an event back and clears its fields.
 * The Builder takes its instance from obtain and writes the fields directly, so build returns a
 * pooled object. An event must not be used after recycle, because the next obtain may hand out the
 * same object.
 */
package com.tencent.gamematrix.gmcg.api;

/**
 * 按键事件，通过对象池复用实例
 */
public class GmCgKeyEvent {
    private static final int POOL_SIZE = 20;
    private static final GmCgKeyEvent[] pool = new GmCgKeyEvent[POOL_SIZE];
    /**
     * Index of the top filled slot; -1 means the pool is empty.
     */
    private static int poolPointer = -1;

    private GmCgInputDeviceSource pDeviceSource;
    private int pDeviceId;
    private int pSource;
    @GmCgKeyActionType
    private int pKeyAction;
    private int pKeyCode;

    private GmCgKeyEvent() {

    }

    private void clearState() {
        pKeyCode = 0;
        pKeyAction = 0;
        pDeviceSource = null;
        pSource = 0;
        pDeviceId = 0;
    }

    public static GmCgKeyEvent obtain() {
        GmCgKeyEvent result;
        if (poolPointer >= 0) {
            result = pool[poolPointer];
            // Clearing the slot drops the pool's reference, so only the caller holds the returned
            // instance.
            pool[poolPointer] = null;
            poolPointer--;
        } else {
            result = new GmCgKeyEvent();
        }
        return result;
    }

    public int getDeviceId() {
        return pDeviceId;
    }

    public GmCgInputDeviceSource getDeviceSource() {
        return pDeviceSource;
    }

    public int getKeyAction() {
        return pKeyAction;
    }

    public int getKeyCode() {
        return pKeyCode;
    }

    public int getSource() {
        return pSource;
    }

    public void recycle() {
        // When all 20 slots are full (pointer 19), the event is neither stored nor cleared and is
        // left to garbage collection.
        if (poolPointer < POOL_SIZE - 1) {
            poolPointer++;
            pool[poolPointer] = this;

            clearState();
        }
    }

    public static class Builder {
        private final GmCgKeyEvent event;

        public Builder() {
            event = GmCgKeyEvent.obtain();
        }

        public GmCgKeyEvent build() {
            return event;
        }

        public Builder setDeviceId(int deviceId) {
            event.pDeviceId = deviceId;
            return this;
        }

        public Builder setDeviceSource(GmCgInputDeviceSource deviceSource) {
            event.pDeviceSource = deviceSource;
            return this;
        }

        public Builder setKeyAction(@GmCgKeyActionType int keyAction) {
            event.pKeyAction = keyAction;
            return this;
        }

        public Builder setKeyCode(int keyCode) {
            event.pKeyCode = keyCode;
            return this;
        }

        public Builder setSource(int source) {
            event.pSource = source;
            return this;
        }
    }
}
