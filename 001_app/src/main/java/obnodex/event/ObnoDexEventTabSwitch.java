/*
 * An immutable event carrying one int tab index, with value equality. Two instances are equal
 * exactly when their indexes match. copy or copy$default produce a new instance instead of
 * changing this one.
 */
package obnodex.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObnoDexEventTabSwitch {

    public final int tabIndex;

    public ObnoDexEventTabSwitch(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public final int getTabIndex() {
        return tabIndex;
    }

    // The argument falls back to this instance's value when bit 1 of mask is set
    public static ObnoDexEventTabSwitch copy$default(
        ObnoDexEventTabSwitch obnoDexEventTabSwitch,
        int index,
        int mask,
        Object obj
    ) {
        // With mask 1, the index argument is replaced by this instance's tabIndex; with mask 0,
        // the index passed in is kept.
        if ((mask & 1) != 0) {
            index = obnoDexEventTabSwitch.tabIndex;
        }
        return obnoDexEventTabSwitch.copy(index);
    }

    @NotNull
    public final ObnoDexEventTabSwitch copy(int tabIndex) {
        return new ObnoDexEventTabSwitch(tabIndex);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ObnoDexEventTabSwitch)) {
            return false;
        }
        final ObnoDexEventTabSwitch that = (ObnoDexEventTabSwitch) other;
        return this.tabIndex == that.tabIndex;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so an event with tabIndex 3 hashes to 3.
        return Integer.hashCode(this.tabIndex);
    }

    @Override
    @NotNull
    public String toString() {
        return "ObnoDexEventTabSwitch(tabIndex=" + this.tabIndex + ")";
    }

    /**
     * A positional accessor that returns the same field as getTabIndex.
     */
    public final int component1() {
        return tabIndex;
    }
}
