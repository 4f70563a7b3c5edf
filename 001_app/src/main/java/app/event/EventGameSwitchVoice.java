/*
 * Immutable event value carrying one boolean, switchVoice. equals, hashCode and toString depend
 * only on that flag, so any two events with the same flag are equal.
 */
package app.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventGameSwitchVoice {

    public final boolean switchVoice;

    public EventGameSwitchVoice(boolean switchVoice) {
        this.switchVoice = switchVoice;
    }

    /**
     * Copies the event. If bit 1 of mask is set, the source's switchVoice replaces the argument;
     * otherwise the argument is used, so mask 0 with false gives a false event whatever the source
     * holds.
     */
    public static EventGameSwitchVoice copy$default(EventGameSwitchVoice eventGameSwitchVoice, boolean switchVoice, int mask, Object obj) {
        if ((mask & 1) != 0) {
            switchVoice = eventGameSwitchVoice.switchVoice;
        }
        return eventGameSwitchVoice.copy(switchVoice);
    }

    public final boolean getSwitchVoice() {
        return this.switchVoice;
    }

    @NotNull
    public final EventGameSwitchVoice copy(boolean switchVoice) {
        return new EventGameSwitchVoice(switchVoice);
    }

    /**
     * Returns the same field as getSwitchVoice.
     */
    public final boolean isSwitchVoice() {
        return this.switchVoice;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventGameSwitchVoice)) {
            return false;
        }
        return this.switchVoice == ((EventGameSwitchVoice) obj).switchVoice;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.switchVoice);
    }

    @Override
    @NotNull
    public String toString() {
        return "EventGameSwitchVoice(switchVoice=" + this.switchVoice + ')';
    }
}
