/*
 * An immutable event carrying one boolean, start, with value semantics. Two instances are equal
 * exactly when their start flags match. copy and copy$default return new instances and leave the
 * original unchanged.
 */
package obnodex.event;

public final class ObnoDexEventLongTimeNoInput {
    public final boolean start;

    public ObnoDexEventLongTimeNoInput(boolean start) {
        this.start = start;
    }

    public final boolean isStart() {
        return this.start;
    }

    // The argument falls back to this instance's value when bit 1 of mask is set
    public static ObnoDexEventLongTimeNoInput copy$default(ObnoDexEventLongTimeNoInput obnoDexEventLongTimeNoInput, boolean start, int mask, Object obj) {
        // With mask 1, the passed start is ignored and the result equals this instance; with mask
        // 0, the argument decides the new value.
        if ((mask & 1) != 0) {
            start = obnoDexEventLongTimeNoInput.start;
        }
        return obnoDexEventLongTimeNoInput.copy(start);
    }

    @org.jetbrains.annotations.NotNull()
    public final ObnoDexEventLongTimeNoInput copy(boolean start) {
        return new ObnoDexEventLongTimeNoInput(start);
    }

    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ObnoDexEventLongTimeNoInput)) {
            return false;
        }
        ObnoDexEventLongTimeNoInput obnoDexEventLongTimeNoInput = (ObnoDexEventLongTimeNoInput)other;
        if (this.start != obnoDexEventLongTimeNoInput.start)
            return false;
        return true;
    }

    @java.lang.Override()
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so instances of this class
        // produce only those two hash values.
        int $result = java.lang.Boolean.hashCode(this.start);
        return $result;
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        return "ObnoDexEventLongTimeNoInput(start=" + this.start + ")";
    }

    /**
     * A positional accessor that returns the same field as isStart.
     */
    public final boolean component1() {
        return this.start;
    }
}
