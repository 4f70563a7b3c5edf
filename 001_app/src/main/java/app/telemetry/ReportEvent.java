/*
 * Value object for a telemetry report whose seven string fields define its identity. Both equals
 * and hashCode cover exactly those fields, so equal events always hash alike.
 */
package app.telemetry;

import android.text.TextUtils;

import java.util.Arrays;

/**
 * 用于标识要上报的信息
 */
public class ReportEvent {
    /**
     * Fields start empty but are public and mutable; changing one while the event is held in a
     * hash set or used as a map key breaks lookups.
     */
    public String eventId = "";
    public String eventType = "";
    public String eventName = "";
    public String source = "";
    public String channel = "";
    public String payload = "";
    public String extra = "";

    /**
     * TextUtils.equals treats two nulls as equal, so fields set to null compare without throwing;
     * the first mismatching field returns false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReportEvent)) {
            return false;
        }

        ReportEvent s = (ReportEvent) other;
        if (!TextUtils.equals(eventId, s.eventId)) {
            return false;
        }
        if (!TextUtils.equals(eventType, s.eventType)) {
            return false;
        }
        if (!TextUtils.equals(eventName, s.eventName)) {
            return false;
        }
        if (!TextUtils.equals(source, s.source)) {
            return false;
        }
        if (!TextUtils.equals(channel, s.channel)) {
            return false;
        }
        if (!TextUtils.equals(payload, s.payload)) {
            return false;
        }
        if (!TextUtils.equals(extra, s.extra)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode accepts null elements, which matches the null handling in equals.
        return Arrays.hashCode(new Object[] {
                eventId, eventType, eventName, source, channel, payload, extra
        });
    }
}
