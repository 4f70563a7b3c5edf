// Stand-in for the splash SDK's services: the event service keeps the events reported.
package com.tencent.ams.fusion.service;

import com.tencent.ams.fusion.service.event.impl.ReportEvent;

import java.util.ArrayList;
import java.util.List;

public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();
    private final EventService eventService = new EventService();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public EventService getEventService() {
        return eventService;
    }

    public static class EventService {
        private final List<ReportEvent> events = new ArrayList<>();

        public synchronized void postEvent(ReportEvent event) {
            events.add(event);
        }

        public synchronized List<ReportEvent> getEvents() {
            return new ArrayList<>(events);
        }
    }
}
