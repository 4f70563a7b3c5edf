/*
 * Collects timestamped, coded events for a report and joins them into one string of
 * time,code,text; records. Adding and serializing both lock on the list itself, so a serialize
 * never sees a half-done add.
 */
package report;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import codec.StringCodec;

public final class EventBuffer {
    public List<Event> events = new ArrayList<>();

    public final String serialize() {
        synchronized (this.events) {
            // An empty buffer gives "" with no separators at all.
            if (this.events.size() == 0) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (Event event : this.events) {
                sb.append(event.time);
                sb.append(",");
                sb.append(event.code);
                sb.append(",");
                sb.append(event.text);
                sb.append(";");
            }
            return sb.toString();
        }
    }

    public final void add(Event event) {
        synchronized (this.events) {
            // Events after the twentieth are silently dropped, capping the string at 20 records.
            if (this.events.size() < 20) {
                this.events.add(event);
            }
        }
    }

    public static final class Event {
        public long time;
        public int code;
        public String text;

        public Event(long time, int code, String text) {
            this.time = time;
            this.code = code;
            // Null or empty text is stored as "", so serialize never writes the word null.
            this.text = TextUtils.isEmpty(text) ? "" : StringCodec.encode(text);
        }
    }
}
