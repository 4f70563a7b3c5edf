/*
 * Passes each interactive signal to every listener added so far, in the order they were added.
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

import java.util.ArrayList;
import java.util.List;

public class InteractiveSignalSender {
    public interface InteractiveSignalListener {
        Boolean onReceiveSignal(InteractiveSignalData data);
    }

    private List<InteractiveSignalListener> listeners = new ArrayList<>();

    public void addListener(InteractiveSignalListener listener) {
        listeners.add(listener);
    }

    /**
     * Each listener's Boolean answer is ignored, so one listener accepting a signal never stops
     * the rest.
     */
    public void sendSignal(InteractiveSignalData signal) {
        for (InteractiveSignalListener listener: listeners) {
            listener.onReceiveSignal(signal);
        }
    }
}
