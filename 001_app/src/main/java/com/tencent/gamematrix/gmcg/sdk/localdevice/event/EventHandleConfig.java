/*
 * Holds the settings the local-device input handlers are built from. Render size, the X86 flag and
 * the protobuf flag are fixed at construction. It also holds three delegate holders that handlers
 * capture when they are created. The setters fill those holders later, so the real message sender,
 * device-to-player mapper and mouse-movement listener can be supplied after the handler chains
 * exist. release empties all three holders at once.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.event;

import com.tencent.gamematrix.gmcg.sdk.event.DcMsgSender;
import com.tencent.gamematrix.gmcg.sdk.event.DcMsgSenderDelegate;
import com.tencent.gamematrix.gmcg.sdk.event.VirtualMouseMovementListener;
import com.tencent.gamematrix.gmcg.sdk.event.VirtualMouseMovementListenerDelegate;
import com.tencent.gamematrix.gmcg.sdk.localdevice.input.DeviceIdToPlayerIdMapper;
import com.tencent.gamematrix.gmcg.sdk.localdevice.input.DeviceIdToPlayerIdMapperDelegate;

/**
 * 事件处理配置
 */
public class EventHandleConfig {

    public final int renderWidth;
    public final int renderHeight;

    /**
     * Factories read this to choose the X86 chains (keyboard/mouse plus gamepad) or the mobile
     * chains (gamepad only).
     */
    public final boolean isX86;

    /**
     * Passed into the gamepad handlers of both the mobile and the X86 chains.
     */
    public final boolean isUseProtobuf;

    //持有代理类，方便动态设置
    public final DcMsgSenderDelegate dcMsgSender = new DcMsgSenderDelegate();
    public final VirtualMouseMovementListenerDelegate virtualMouseMovementListener = new VirtualMouseMovementListenerDelegate();
    public final DeviceIdToPlayerIdMapperDelegate deviceIdToPlayerIdMapper = new DeviceIdToPlayerIdMapperDelegate();

    public EventHandleConfig(int renderWidth, int renderHeight,
                             boolean isX86, boolean isUseProtobuf) {
        this.renderWidth = renderWidth;
        this.renderHeight = renderHeight;
        this.isX86 = isX86;
        this.isUseProtobuf = isUseProtobuf;
    }

    /**
     * Clears all three delegates together. This is the only shown way to empty a holder, because
     * the setters ignore null.
     */
    public void release() {
        dcMsgSender.clearDelegate();
        virtualMouseMovementListener.clearDelegate();
        deviceIdToPlayerIdMapper.clearDelegate();
    }

    /**
     * A null argument is ignored and the previous delegate stays in place. Use release to clear
     * it.
     */
    public void setDcMsgSender(DcMsgSender dcMsgSender) {
        if (dcMsgSender != null) {
            this.dcMsgSender.setupDelegate(dcMsgSender);
        }
    }

    public void setDeviceIdToPlayerIdMapper(DeviceIdToPlayerIdMapper deviceIdToPlayerIdMapper) {
        if (deviceIdToPlayerIdMapper != null) {
            this.deviceIdToPlayerIdMapper.setupDelegate(deviceIdToPlayerIdMapper);
        }
    }

    public void setVirtualMouseMovementListener(VirtualMouseMovementListener virtualMouseMovementListener) {
        if (virtualMouseMovementListener != null) {
            this.virtualMouseMovementListener.setupDelegate(virtualMouseMovementListener);
        }
    }
}
