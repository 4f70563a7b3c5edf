/*
 * Immutable value object with one forceRefresh flag. Equality, hashing and text depend on that
 * flag alone, so a true event and a false event are never equal and two true events always are.
 */
package app.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventRefreshHome {

    public final boolean forceRefresh;

    public EventRefreshHome(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    /**
     * Returns a copy. Bit 1 of mask means keep the source's forceRefresh and ignore the passed
     * value, so mask 1 copies the event unchanged and mask 0 takes the argument.
     */
    public static EventRefreshHome copy$default(EventRefreshHome eventRefreshHome, boolean forceRefresh, int mask, Object obj) {
        if ((mask & 1) != 0) {
            forceRefresh = eventRefreshHome.forceRefresh;
        }
        return eventRefreshHome.copy(forceRefresh);
    }

    public final boolean getForceRefresh() {
        return this.forceRefresh;
    }

    @NotNull
    public final EventRefreshHome copy(boolean forceRefresh) {
        return new EventRefreshHome(forceRefresh);
    }

    public final boolean isForceRefresh() {
        return this.forceRefresh;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here.
        if (!(other instanceof EventRefreshHome)) {
            return false;
        }
        EventRefreshHome eventRefreshHome = (EventRefreshHome) other;
        return this.forceRefresh == eventRefreshHome.forceRefresh;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.forceRefresh);
    }

    @Override
    @NotNull
    public String toString() {
        return "EventRefreshHome(forceRefresh=" + this.forceRefresh + ')';
    }
}
