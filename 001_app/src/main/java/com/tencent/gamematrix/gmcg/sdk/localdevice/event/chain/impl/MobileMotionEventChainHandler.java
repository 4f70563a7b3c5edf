/*
 * Mobile motion chain with a single gamepad motion handler, built from the protobuf flag and the
 * config's sender delegate.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.event.chain.impl;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.EventHandleConfig;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.impl.MobileGamepadMotionEventHandler;

public class MobileMotionEventChainHandler extends BaseMotionEventChainHandler {

    public MobileMotionEventChainHandler(EventHandleConfig config) {
        addEventHandler(new MobileGamepadMotionEventHandler(
                config.isUseProtobuf,
                config.dcMsgSender));
    }

    @Override
    public void transferGamepadIntoMouse(boolean transferIntoMouse) {
        // No virtual-mouse routing on mobile. The call is logged and has no other effect.
        CGLog.i("ignore transferGamepadIntoMouse in MobileMotionEventChainHandler: " + transferIntoMouse);
    }
}
