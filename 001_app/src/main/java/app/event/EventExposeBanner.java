/*
 * Immutable holder for a single int index, with value-based equality, hashing and text, so events
 * with equal indexes are equal.
 */
package app.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventExposeBanner {

    public final int index;

    public EventExposeBanner(int index) {
        this.index = index;
    }

    /**
     * Returns a copy. When bit 1 of mask is set, the source's index is used and the passed index
     * is ignored, so mask 1 always reproduces the original.
     */
    public static EventExposeBanner copy$default(EventExposeBanner eventExposeBanner, int index, int mask, Object obj) {
        if ((mask & 1) != 0) {
            index = eventExposeBanner.index;
        }
        return eventExposeBanner.copy(index);
    }

    public final int getIndex() {
        return this.index;
    }

    @NotNull
    public final EventExposeBanner copy(int index) {
        return new EventExposeBanner(index);
    }

    /**
     * Returns the same value as getIndex, because both read the one field.
     */
    public final int getIndexValue() {
        return this.index;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventExposeBanner)) {
            return false;
        }
        return this.index == ((EventExposeBanner) obj).index;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    @NotNull
    public String toString() {
        return "EventExposeBanner(index=" + this.index + ')';
    }
}
