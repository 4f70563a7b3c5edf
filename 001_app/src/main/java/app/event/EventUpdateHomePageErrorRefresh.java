/*
 * Immutable event value with one show flag. The two getters read it, and equals, hashCode and
 * toString use it alone, so two instances with the same flag are equal.
 */
package app.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventUpdateHomePageErrorRefresh {

    public final boolean show;

    public EventUpdateHomePageErrorRefresh(boolean show) {
        this.show = show;
    }

    /**
     * Returns a copy where bit 1 of mask keeps the source's show. For example, source true,
     * argument false and mask 1 give true.
     */
    public static EventUpdateHomePageErrorRefresh copy$default(EventUpdateHomePageErrorRefresh eventUpdateHomePageErrorRefresh, boolean show, int mask, Object obj) {
        if ((mask & 1) != 0) {
            show = eventUpdateHomePageErrorRefresh.show;
        }
        return eventUpdateHomePageErrorRefresh.copy(show);
    }

    public final boolean getShow() {
        return this.show;
    }

    @NotNull
    public final EventUpdateHomePageErrorRefresh copy(boolean show) {
        return new EventUpdateHomePageErrorRefresh(show);
    }

    public final boolean isShow() {
        return this.show;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // Only this exact type passes, so an EventUpdateAllGameErrorRefresh with the same flag is
        // not equal.
        if (!(obj instanceof EventUpdateHomePageErrorRefresh)) {
            return false;
        }
        return this.show == ((EventUpdateHomePageErrorRefresh) obj).show;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.show);
    }

    @Override
    @NotNull
    public String toString() {
        return "EventUpdateHomePageErrorRefresh(isShow=" + this.show + ')';
    }
}
