/*
 * Chooses the motion chain from config.isX86. True yields the X86 chain, with the mouse handler
 * first and then the gamepad handler. False yields the mobile chain with a single gamepad handler.
 * Each call creates a new instance.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.event.chain;

import com.tencent.gamematrix.gmcg.sdk.localdevice.event.EventHandleConfig;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.chain.impl.MobileMotionEventChainHandler;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.chain.impl.X86MotionEventChainHandler;

public class MotionEventChainHandlerFactory {

    public static MotionEventChainHandler getMotionEventChainHandler(EventHandleConfig config) {
        if (config.isX86) {
            return new X86MotionEventChainHandler(config);
        }

        return new MobileMotionEventChainHandler(config);
    }
}
