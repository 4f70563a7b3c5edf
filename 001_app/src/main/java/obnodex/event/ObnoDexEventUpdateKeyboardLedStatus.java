/*
 * An immutable event carrying one int LED status. equals and hashCode depend only on that value.
 * copy and copy$default return new instances rather than changing this one.
 */
package obnodex.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObnoDexEventUpdateKeyboardLedStatus {

    public final int ledStatus;

    public ObnoDexEventUpdateKeyboardLedStatus(int ledStatus) {
        this.ledStatus = ledStatus;
    }

    public final int getLedStatus() {
        return ledStatus;
    }

    // The argument falls back to this instance's value when bit 1 of mask is set
    public static ObnoDexEventUpdateKeyboardLedStatus copy$default(
        ObnoDexEventUpdateKeyboardLedStatus obnoDexEventUpdateKeyboardLedStatus,
        int status,
        int mask,
        Object obj
    ) {
        // Example: mask 1 on an instance holding 5 returns 5 whatever status was passed; mask 0
        // uses the passed status.
        if ((mask & 1) != 0) {
            status = obnoDexEventUpdateKeyboardLedStatus.ledStatus;
        }
        return obnoDexEventUpdateKeyboardLedStatus.copy(status);
    }

    @NotNull
    public final ObnoDexEventUpdateKeyboardLedStatus copy(int ledStatus) {
        return new ObnoDexEventUpdateKeyboardLedStatus(ledStatus);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ObnoDexEventUpdateKeyboardLedStatus)) {
            return false;
        }
        final ObnoDexEventUpdateKeyboardLedStatus that = (ObnoDexEventUpdateKeyboardLedStatus) other;
        return this.ledStatus == that.ledStatus;
    }

    @Override
    public int hashCode() {
        // The hash is the status itself, since Integer.hashCode returns its argument, so equal
        // statuses hash alike.
        return Integer.hashCode(this.ledStatus);
    }

    @Override
    @NotNull
    public String toString() {
        return "ObnoDexEventUpdateKeyboardLedStatus(ledStatus=" + this.ledStatus + ")";
    }

    /**
     * A positional accessor that returns the same value as getLedStatus.
     */
    public final int component1() {
        return ledStatus;
    }
}
