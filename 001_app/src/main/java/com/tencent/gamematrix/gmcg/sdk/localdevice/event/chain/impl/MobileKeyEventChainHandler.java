/*
 * Mobile key chain containing one gamepad key handler. That handler receives the protobuf flag and
 * the config's sender delegate.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.event.chain.impl;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.EventHandleConfig;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.impl.MobileGamepadKeyEventHandler;

public class MobileKeyEventChainHandler extends BaseKeyEventChainHandler {

    public MobileKeyEventChainHandler(EventHandleConfig config) {
        addEventHandler(new MobileGamepadKeyEventHandler(
                config.isUseProtobuf,
                config.dcMsgSender));
    }

    @Override
    public void transferGamepadIntoMouse(boolean transferIntoMouse) {
        // Virtual-mouse mode is unsupported here. The request is only logged and routing does not
        // change.
        CGLog.i("ignore transferGamepadIntoMouse: " + transferIntoMouse);
    }
}
