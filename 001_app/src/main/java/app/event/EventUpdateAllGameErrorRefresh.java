/*
 * Immutable value carrying one show flag, and equals, hashCode and toString depend on that flag
 * only. It has the same shape as EventUpdateHomePageErrorRefresh but is a distinct type, so the
 * two never compare equal.
 */
package app.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventUpdateAllGameErrorRefresh {

    public final boolean show;

    public EventUpdateAllGameErrorRefresh(boolean show) {
        this.show = show;
    }

    /**
     * Bit 1 of mask replaces the argument with the source's show, and mask 0 uses the argument as
     * given.
     */
    public static EventUpdateAllGameErrorRefresh copy$default(EventUpdateAllGameErrorRefresh eventUpdateAllGameErrorRefresh, boolean show, int mask, Object obj) {
        if ((mask & 1) != 0) {
            show = eventUpdateAllGameErrorRefresh.show;
        }
        return eventUpdateAllGameErrorRefresh.copy(show);
    }

    public final boolean getShow() {
        return this.show;
    }

    @NotNull
    public final EventUpdateAllGameErrorRefresh copy(boolean show) {
        return new EventUpdateAllGameErrorRefresh(show);
    }

    public final boolean isShow() {
        return this.show;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventUpdateAllGameErrorRefresh)) {
            return false;
        }
        return this.show == ((EventUpdateAllGameErrorRefresh) obj).show;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.show);
    }

    @Override
    @NotNull
    public String toString() {
        // Prints the field under the label isShow, not show.
        return "EventUpdateAllGameErrorRefresh(isShow=" + this.show + ')';
    }
}
