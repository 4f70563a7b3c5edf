/*
 * Shared chain walk for key events. Handlers are asked in the order they were added. The first one
 * whose HandlerResult reports handled stops the walk, and its result becomes the return value. If
 * the chain is empty or no handler claims the event, the result is false.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.event.chain.impl;

import android.view.KeyEvent;

import com.tencent.gamematrix.gmcg.sdk.localdevice.event.chain.KeyEventChainHandler;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.HandlerResult;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.KeyEventHandler;

import java.util.ArrayList;

abstract class BaseKeyEventChainHandler implements KeyEventChainHandler {
    private final ArrayList<KeyEventHandler> mEventHandlers = new ArrayList<>();

    public BaseKeyEventChainHandler() {
    }

    /**
     * Insertion order is priority. Subclasses add their handlers in the constructor, with the
     * earliest added winning.
     */
    public void addEventHandler(KeyEventHandler eventHandler) {
        mEventHandlers.add(eventHandler);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        for (KeyEventHandler handler : mEventHandlers) {
            HandlerResult handlerResult = handler.onKeyDown(keyCode, event);
            // Being handled and the returned value are separate. A handler can claim an event,
            // which stops later handlers, and still return false to the caller.
            if (handlerResult.isHandled()) {
                return handlerResult.getResult();
            }
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same first-claimer-wins rule as onKeyDown. Down and up events are routed independently.
        for (KeyEventHandler handler : mEventHandlers) {
            HandlerResult handlerResult = handler.onKeyUp(keyCode, event);
            if (handlerResult.isHandled()) {
                return handlerResult.getResult();
            }
        }
        return false;
    }
}
