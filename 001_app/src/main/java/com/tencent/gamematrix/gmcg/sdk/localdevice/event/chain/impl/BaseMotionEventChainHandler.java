/*
 * Shared chain walk for motion events. Handlers run in insertion order. The first HandlerResult
 * marked handled ends the walk and supplies the return value. An empty chain, or one where nothing
 * claims the event, returns false.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.event.chain.impl;

import android.view.MotionEvent;

import com.tencent.gamematrix.gmcg.sdk.localdevice.event.chain.MotionEventChainHandler;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.HandlerResult;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.MotionEventHandler;

import java.util.ArrayList;

abstract class BaseMotionEventChainHandler implements MotionEventChainHandler {
    private final ArrayList<MotionEventHandler> mEventHandlers = new ArrayList<>();

    public BaseMotionEventChainHandler() {
    }

    /**
     * Call order decides priority. An earlier handler sees every event before later ones do.
     */
    public void addEventHandler(MotionEventHandler eventHandler) {
        mEventHandlers.add(eventHandler);
    }

    @Override
    public boolean onMotionEvent(MotionEvent event) {
        for (MotionEventHandler handler : mEventHandlers) {
            HandlerResult handlerResult = handler.onMotionEvent(event);
            // A claimed event stops the chain even when its result is false.
            if (handlerResult.isHandled()) {
                return handlerResult.getResult();
            }
        }
        return false;
    }
}
