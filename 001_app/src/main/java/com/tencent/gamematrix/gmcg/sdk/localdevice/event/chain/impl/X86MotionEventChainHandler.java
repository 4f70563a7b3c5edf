/*
 * X86 motion chain. A mouse handler is tried first, then a gamepad delegate. The delegate sends
 * stick motion either to the normal gamepad handler or to the gamepad-into-mouse handler,
 * depending on a flag set by transferGamepadIntoMouse. clearJoyStickState always reaches the
 * normal gamepad handler, whatever the current mode.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.event.chain.impl;

import android.view.MotionEvent;

import com.tencent.gamematrix.gmcg.sdk.localdevice.event.EventHandleConfig;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.HandlerResult;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.MotionEventHandler;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.impl.X86GamepadIntoMouseEventHandler;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.impl.X86GamepadMotionEventHandler;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.impl.X86MouseMotionEventHandler;

public class X86MotionEventChainHandler extends BaseMotionEventChainHandler {

    /**
     * Retained so the mode switch and the joystick reset can be forwarded after the delegate has
     * joined the chain.
     */
    private final X86GamePadMotionEventHandlerDelegate mX86GamePadMotionEventHandlerDelegate;

    public X86MotionEventChainHandler(EventHandleConfig config) {
        // First in the chain, so mouse events are claimed before the gamepad delegate sees them.
        addEventHandler(new X86MouseMotionEventHandler(config.dcMsgSender));
        //注意：由于鼠标事件优先处理，所以这里的手柄事件必须放后面
        mX86GamePadMotionEventHandlerDelegate = new X86GamePadMotionEventHandlerDelegate(config);
        addEventHandler(mX86GamePadMotionEventHandlerDelegate);
    }

    @Override
    public void clearJoyStickState(int playerId) {
        // Forwarded regardless of the mode flag, so stored stick state is cleared even while
        // gamepad motion is being turned into mouse movement.
        mX86GamePadMotionEventHandlerDelegate.clearJoyStickState(playerId);
    }

    @Override
    public void transferGamepadIntoMouse(boolean transferIntoMouse) {
        mX86GamePadMotionEventHandlerDelegate.transferGamepadIntoMouse(transferIntoMouse);
    }

    /**
     * 支持将手柄事件转为鼠标事件的委托类
     */
    public static class X86GamePadMotionEventHandlerDelegate implements MotionEventHandler {
        private final MotionEventHandler mX86GamepadIntoMouseMotionEventHandler;
        /**
         * Held as the concrete class because clearJoyStickState is called on it directly.
         */
        private final X86GamepadMotionEventHandler mX86GamepadMotionEventHandler;

        /**
         * False routes gamepad motion to the normal gamepad handler until it is switched.
         */
        private boolean transferIntoMouse = false;

        public X86GamePadMotionEventHandlerDelegate(EventHandleConfig config) {
            // Obtained from getInstance with the render size, sender and mouse-movement listener,
            // the same call the X86 key delegate uses.
            mX86GamepadIntoMouseMotionEventHandler = X86GamepadIntoMouseEventHandler.getInstance(
                    config.renderWidth,config.renderHeight,
                    config.dcMsgSender,config.virtualMouseMovementListener);
            mX86GamepadMotionEventHandler = new X86GamepadMotionEventHandler(
                    config.isUseProtobuf,
                    config.dcMsgSender,
                    config.deviceIdToPlayerIdMapper);
        }

        public void clearJoyStickState(int playerId) {
            mX86GamepadMotionEventHandler.clearJoyStickState(playerId);
        }

        @Override
        public HandlerResult onMotionEvent(MotionEvent event) {
            // The flag is checked per event. While it is true, the normal gamepad handler sees no
            // motion, so its joystick state stays as it was before the switch.
            if (transferIntoMouse) {
                return mX86GamepadIntoMouseMotionEventHandler.onMotionEvent(event);
            } else {
                return mX86GamepadMotionEventHandler.onMotionEvent(event);
            }
        }

        public void transferGamepadIntoMouse(boolean transferIntoMouse) {
            this.transferIntoMouse = transferIntoMouse;
        }
    }
}
