/*
 * An immutable event holding one forceRefresh flag. Two instances are equal, and hash alike,
 * exactly when their flags match. copy and copy$default build new instances instead of changing
 * this one.
 */
package obnodex.event;

public final class ObnoDexEventRefreshHome {
    public final boolean forceRefresh;

    public ObnoDexEventRefreshHome(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public final boolean isForceRefresh() {
        return this.forceRefresh;
    }

    // The argument falls back to this instance's value when bit 1 of mask is set
    public static ObnoDexEventRefreshHome copy$default(ObnoDexEventRefreshHome obnoDexEventRefreshHome, boolean forceRefresh, int mask, Object obj) {
        // A set bit 1 discards the forceRefresh argument: mask 1 reproduces this instance's flag,
        // and mask 0 uses the value passed in.
        if ((mask & 1) != 0) {
            forceRefresh = obnoDexEventRefreshHome.forceRefresh;
        }
        return obnoDexEventRefreshHome.copy(forceRefresh);
    }

    @org.jetbrains.annotations.NotNull()
    public final ObnoDexEventRefreshHome copy(boolean forceRefresh) {
        return new ObnoDexEventRefreshHome(forceRefresh);
    }

    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ObnoDexEventRefreshHome)) {
            return false;
        }
        ObnoDexEventRefreshHome obnoDexEventRefreshHome = (ObnoDexEventRefreshHome)other;
        if (this.forceRefresh != obnoDexEventRefreshHome.forceRefresh)
            return false;
        return true;
    }

    @java.lang.Override()
    public int hashCode() {
        // Boolean.hashCode maps true to 1231 and false to 1237, so equal flags give equal hashes.
        int $result = java.lang.Boolean.hashCode(this.forceRefresh);
        return $result;
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        return "ObnoDexEventRefreshHome(forceRefresh=" + this.forceRefresh + ")";
    }

    /**
     * A positional accessor that matches isForceRefresh, since forceRefresh is the only
     * constructor argument.
     */
    public final boolean component1() {
        return this.forceRefresh;
    }
}
