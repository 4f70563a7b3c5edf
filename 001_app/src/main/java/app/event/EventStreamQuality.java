/*
 * Immutable value holding one hide flag, with equality, hashing and text based on that flag alone.
 */
package app.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventStreamQuality {

    public final boolean hide;

    public EventStreamQuality(boolean hide) {
        this.hide = hide;
    }

    /**
     * Copy helper: bit 1 of mask takes the source's hide instead of the argument. With mask 0 the
     * argument is kept, so hide false stays false.
     */
    public static EventStreamQuality copy$default(EventStreamQuality eventStreamQuality, boolean hide, int mask, Object obj) {
        if ((mask & 1) != 0) {
            hide = eventStreamQuality.hide;
        }
        return eventStreamQuality.copy(hide);
    }

    public final boolean getHide() {
        return this.hide;
    }

    @NotNull
    public final EventStreamQuality copy(boolean hide) {
        return new EventStreamQuality(hide);
    }

    /**
     * Returns the same field as getHide.
     */
    public final boolean isHide() {
        return this.hide;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventStreamQuality)) {
            return false;
        }
        // Compares the flag after instanceof, which also returns false for null.
        return this.hide == ((EventStreamQuality) obj).hide;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.hide);
    }

    @Override
    @NotNull
    public String toString() {
        return "EventStreamQuality(hide=" + this.hide + ')';
    }
}
