/*
 * Chooses the key chain from config.isX86. True yields the keyboard-then-gamepad X86 chain. False
 * yields the mobile chain with one gamepad handler. Each call builds a new instance.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.event.chain;

import com.tencent.gamematrix.gmcg.sdk.localdevice.event.EventHandleConfig;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.chain.impl.MobileKeyEventChainHandler;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.chain.impl.X86KeyEventChainHandler;

public class KeyEventChainHandlerFactory {

    public static KeyEventChainHandler getKeyEventChainHandler(EventHandleConfig config) {
        if (config.isX86) {
            return new X86KeyEventChainHandler(config);
        }

        return new MobileKeyEventChainHandler(config);
    }
}
