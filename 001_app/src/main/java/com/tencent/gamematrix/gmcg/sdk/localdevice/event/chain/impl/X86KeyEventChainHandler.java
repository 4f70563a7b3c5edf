/*
 * X86 key chain. A keyboard handler is tried first, then a delegate for gamepad keys. The delegate
 * forwards each gamepad key either to a normal gamepad handler or to a gamepad-into-mouse handler,
 * depending on a flag. transferGamepadIntoMouse on the chain only flips that flag, so the keyboard
 * handler behaves the same in both modes. Both gamepad handlers share the config's sender
 * delegate.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.event.chain.impl;

import android.view.KeyEvent;

import com.tencent.gamematrix.gmcg.sdk.localdevice.event.EventHandleConfig;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.HandlerResult;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.KeyEventHandler;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.impl.X86GamepadIntoMouseEventHandler;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.impl.X86GamepadKeyEventHandler;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.impl.X86KeyboardKeyEventHandler;

public class X86KeyEventChainHandler extends BaseKeyEventChainHandler {

    /**
     * Kept as a field so transferGamepadIntoMouse can reach the delegate after it has been added
     * to the chain.
     */
    private final X86GamepadKeyEventHandlerDelegate mX86GamepadKeyEventHandlerDelegate;

    public X86KeyEventChainHandler(EventHandleConfig config) {
        // Added first, so the keyboard handler can claim a key before the gamepad delegate is
        // asked.
        addEventHandler(new X86KeyboardKeyEventHandler(config.dcMsgSender));

        //注意：由于键盘优先处理，所以这里的手柄事件必须放后面
        mX86GamepadKeyEventHandlerDelegate = new X86GamepadKeyEventHandlerDelegate(config);
        addEventHandler(mX86GamepadKeyEventHandlerDelegate);
    }

    @Override
    public void transferGamepadIntoMouse(boolean transferIntoMouse) {
        mX86GamepadKeyEventHandlerDelegate.transferGamepadIntoMouse(transferIntoMouse);
    }

    /**
     * 支持将手柄事件转为鼠标事件的委托类
     */
    public static class X86GamepadKeyEventHandlerDelegate implements KeyEventHandler {
        private final KeyEventHandler x86GamepadIntoMouseKeyEventHandler;
        private final KeyEventHandler x86GamepadKeyEventHandler;

        /**
         * False means gamepad keys go to the normal gamepad handler until a switch is requested.
         */
        private boolean transferIntoMouse = false;

        public X86GamepadKeyEventHandlerDelegate(EventHandleConfig config) {
            // Both targets are created up front, so switching modes only changes the flag. The
            // into-mouse handler is obtained from getInstance with the render size and the
            // mouse-movement listener delegate.
            x86GamepadIntoMouseKeyEventHandler = X86GamepadIntoMouseEventHandler.getInstance(
                    config.renderWidth, config.renderHeight,
                    config.dcMsgSender,
                    config.virtualMouseMovementListener);

            // The normal gamepad handler also takes the device-to-player mapper delegate, which
            // lets input be attributed per player.
            x86GamepadKeyEventHandler = new X86GamepadKeyEventHandler(
                    config.isUseProtobuf,
                    config.dcMsgSender,
                    config.deviceIdToPlayerIdMapper);
        }

        @Override
        public HandlerResult onKeyDown(int keyCode, KeyEvent event) {
            // The flag is read on every event, so a switch applies from the next key. If a key
            // goes down in one mode and up after a switch, its up event reaches the other handler.
            if (transferIntoMouse) {
                return x86GamepadIntoMouseKeyEventHandler.onKeyDown(keyCode, event);
            } else {
                return x86GamepadKeyEventHandler.onKeyDown(keyCode, event);
            }
        }

        @Override
        public HandlerResult onKeyUp(int keyCode, KeyEvent event) {
            if (transferIntoMouse) {
                return x86GamepadIntoMouseKeyEventHandler.onKeyUp(keyCode, event);
            } else {
                return x86GamepadKeyEventHandler.onKeyUp(keyCode, event);
            }
        }

        public void transferGamepadIntoMouse(boolean transferIntoMouse) {
            this.transferIntoMouse = transferIntoMouse;
        }
    }
}
