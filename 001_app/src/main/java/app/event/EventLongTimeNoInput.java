/*
 * Immutable value carrying one start flag, which alone decides how it is compared, hashed and
 * printed, so instances built with the same flag are equal.
 */
package app.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventLongTimeNoInput {

    public final boolean start;

    public EventLongTimeNoInput(boolean start) {
        this.start = start;
    }

    /**
     * Makes a copy where bit 1 of mask selects the source's start over the passed one. Other bits
     * have no effect because only bit 1 is tested.
     */
    public static EventLongTimeNoInput copy$default(EventLongTimeNoInput eventLongTimeNoInput, boolean start, int mask, Object obj) {
        if ((mask & 1) != 0) {
            start = eventLongTimeNoInput.start;
        }
        return eventLongTimeNoInput.copy(start);
    }

    public final boolean getStart() {
        return this.start;
    }

    @NotNull
    public final EventLongTimeNoInput copy(boolean start) {
        return new EventLongTimeNoInput(start);
    }

    public final boolean isStart() {
        return this.start;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventLongTimeNoInput)) {
            return false;
        }
        return this.start == ((EventLongTimeNoInput) obj).start;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, which is consistent with
        // equals.
        return Boolean.hashCode(this.start);
    }

    @Override
    @NotNull
    public String toString() {
        return "EventLongTimeNoInput(start=" + this.start + ')';
    }
}
