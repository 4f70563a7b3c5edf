/*
 * An immutable event holding a single needStop flag. equals, hashCode and toString all depend only
 * on that flag. New values are made with copy or copy$default and never by changing an existing
 * instance.
 */
package obnodex.event;

public final class ObnoDexEventQuitCurrentLaunch {
    public final boolean needStop;

    public ObnoDexEventQuitCurrentLaunch(boolean needStop) {
        this.needStop = needStop;
    }

    public final boolean isNeedStop() {
        return this.needStop;
    }

    // The argument falls back to this instance's value when bit 1 of mask is set
    public static ObnoDexEventQuitCurrentLaunch copy$default(ObnoDexEventQuitCurrentLaunch obnoDexEventQuitCurrentLaunch, boolean needStop, int mask, Object obj) {
        // Example: mask 1 with needStop true on a false instance still gives false; mask 0 gives
        // true.
        if ((mask & 1) != 0) {
            needStop = obnoDexEventQuitCurrentLaunch.needStop;
        }
        return obnoDexEventQuitCurrentLaunch.copy(needStop);
    }

    @org.jetbrains.annotations.NotNull()
    public final ObnoDexEventQuitCurrentLaunch copy(boolean needStop) {
        return new ObnoDexEventQuitCurrentLaunch(needStop);
    }

    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ObnoDexEventQuitCurrentLaunch)) {
            return false;
        }
        ObnoDexEventQuitCurrentLaunch obnoDexEventQuitCurrentLaunch = (ObnoDexEventQuitCurrentLaunch)other;
        if (this.needStop != obnoDexEventQuitCurrentLaunch.needStop)
            return false;
        return true;
    }

    @java.lang.Override()
    public int hashCode() {
        // The hash is 1231 when needStop is true and 1237 when it is false, so the hash agrees
        // with equals.
        int $result = java.lang.Boolean.hashCode(this.needStop);
        return $result;
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        return "ObnoDexEventQuitCurrentLaunch(needStop=" + this.needStop + ")";
    }

    /**
     * A positional accessor that returns the same value as isNeedStop, in constructor order.
     */
    public final boolean component1() {
        return this.needStop;
    }
}
