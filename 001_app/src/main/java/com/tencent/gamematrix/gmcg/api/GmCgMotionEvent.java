/*
 * Carries one gamepad input event (action, button, axis and offset values, wheel delta, device
 * info) as a replacement for the Android MotionEvent, drawing instances from a static pool of at
 * most 20 recycled objects. A Builder takes an instance through obtain(), its setters write
 * straight into that instance, and build() hands it back. The caller reads it through the getters
 * and then calls recycle(), which clears the fields and pushes it back for a later obtain(). The
 * pool and its pointer are static and shared by all callers without any locking.
 */
package com.tencent.gamematrix.gmcg.api;

/**
 * 用于替代安卓系统MotionEvent的手柄事件
 *
 * 线程安全性： 否
 */
public class GmCgMotionEvent {
    private @GmCgMotionActionType
    int pMotionAction; // 手柄事件（例如手柄某个按钮按下/未按下，手柄某个方向操纵杆摇动方向）
    private @GmCgMotionButtonType
    int pMotionButtonType; // 操作的类型（例如A键/B键/上方向键/leftStick/rightStick...)
    private float pAxisX; // 操纵杆的x轴
    private float pAxisY; // 操纵杆的y轴
    private float pAxisZ; // 操纵杆的z轴
    private float pAxisRZ; // 操纵杆的RZ轴
    private float pOffsetX; // 操纵杆的x偏移
    private float pOffsetY; // 操纵杆的y偏移
    private int pWheelDelta;
    private GmCgInputDeviceSource pDeviceSource; // 设备标识信息
    private int pSource;
    private int pDeviceId;

    // 对象池，用于复用GmCgMotionEvent
    private static final int POOL_SIZE = 20;
    /**
     * Used as a stack: poolPointer indexes the top filled slot.
     */
    private static final GmCgMotionEvent[] pool = new GmCgMotionEvent[POOL_SIZE];
    /**
     * Ranges from -1 (empty pool) to POOL_SIZE - 1 (full pool).
     */
    private static int poolPointer = -1;

    // 对象池 ---s
    public static GmCgMotionEvent obtain() {
        // An empty pool falls back to a fresh allocation, so obtain() never returns null.
        if (poolPointer < 0) {
            return new GmCgMotionEvent();
        }
        final GmCgMotionEvent ins = pool[poolPointer];
        // Clearing the slot keeps the pool from referencing an instance that is now in use.
        pool[poolPointer] = null;
        poolPointer --;
        return ins;
    }
    public void recycle() {
        // When the pool is full (pointer 19), the instance is dropped without clearing and left to
        // the garbage collector.
        if (poolPointer == POOL_SIZE - 1) {
            return;
        }
        poolPointer ++;
        // Fields are reset before storing, so the next obtain() yields a zeroed event; for
        // example, pointer 3 becomes 4 and slot 4 receives this cleared instance.
        clearState();
        pool[poolPointer] = this;
    }
    private void clearState() {
        pMotionAction = 0;
        pMotionButtonType = 0;
        pAxisX = 0f;
        pAxisY = 0f;
        pAxisZ = 0f;
        pAxisRZ = 0f;
        pOffsetX = 0f;
        pOffsetY = 0f;
        pWheelDelta = 0;
        pDeviceSource = null;
        pSource = 0;
        pDeviceId = 0;
    }
    // 对象池 ---e

    ///////////////////////////////////////// Builder ////////////////////////////////////////////////s

    public static class Builder {
        /**
         * Every setter writes into this one pooled instance, and build() returns it as is, so
         * setter calls made after build() change the event already returned.
         */
        private final GmCgMotionEvent event;

        public Builder() {
            // May return a recycled instance, already cleared by recycle(), or a new one with
            // default field values.
            event = GmCgMotionEvent.obtain();
        }

        public Builder setMotionAction( @GmCgMotionActionType int motionAction) {
            this.event.pMotionAction = motionAction;
            return this;
        }

        public Builder setMotionButtonType(  @GmCgMotionButtonType int motionButtonType) {
            this.event.pMotionButtonType = motionButtonType;
            return this;
        }

        public Builder setAxisX(float axisX) {
            this.event.pAxisX = axisX;
            return this;
        }

        public Builder setAxisY(float axisY) {
            this.event.pAxisY = axisY;
            return this;
        }

        public Builder setAxisZ(float axisZ) {
            this.event.pAxisZ = axisZ;
            return this;
        }

        public Builder setAxisRZ(float axisRZ) {
            this.event.pAxisRZ = axisRZ;
            return this;
        }

        public Builder setOffsetX(float offsetX) {
            this.event.pOffsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(float offsetY) {
            this.event.pOffsetY = offsetY;
            return this;
        }

        public Builder setWheelDelta(int wheelDelta) {
            this.event.pWheelDelta = wheelDelta;
            return this;
        }

        public Builder setDeviceSource(GmCgInputDeviceSource deviceSource) {
            this.event.pDeviceSource = deviceSource;
            return this;
        }

        public Builder setSource(int source) {
            this.event.pSource = source;
            return this;
        }

        public Builder setDeviceId(int deviceId) {
            this.event.pDeviceId = deviceId;
            return this;
        }

        public GmCgMotionEvent build() {
            // No validation is done; any field not set stays at 0, 0f or null.
            return event;
        }
    }

    ///////////////////////////////////////// Builder ////////////////////////////////////////////////e

    // 构造函数访问控制权限设为private，仅通过obtain()创建对象
    private GmCgMotionEvent() {}

    public int getMotionAction() {
        return pMotionAction;
    }

    public int getMotionButtonType() {
        return pMotionButtonType;
    }

    public float getAxisX() {
        return pAxisX;
    }

    public float getAxisY() {
        return pAxisY;
    }

    public float getAxisZ() {
        return pAxisZ;
    }

    public float getAxisRZ() {
        return pAxisRZ;
    }

    public float getOffsetX() {
        return pOffsetX;
    }

    public float getOffsetY() {
        return pOffsetY;
    }

    public int getWheelDelta() {
        return pWheelDelta;
    }

    public GmCgInputDeviceSource getDeviceSource() {
        return pDeviceSource;
    }

    public int getSource() {
        return pSource;
    }

    public int getDeviceId() {
        return pDeviceId;
    }
}
