/*
 * Immutable event value holding one needFetchAd flag. The two getters, equals, hashCode and
 * toString all read only that field, so events with the same flag are equal and hash alike.
 */
package app.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventNeedFetchAdvert {

    public final boolean needFetchAd;

    public EventNeedFetchAdvert(boolean needFetchAd) {
        this.needFetchAd = needFetchAd;
    }

    /**
     * Copy helper: when bit 1 of mask is set, the source's needFetchAd overrides the argument. For
     * example, source true, argument false and mask 1 give true, while with mask 0 the argument
     * wins.
     */
    public static EventNeedFetchAdvert copy$default(EventNeedFetchAdvert eventNeedFetchAdvert, boolean needFetchAd, int mask, Object obj) {
        if ((mask & 1) != 0) {
            needFetchAd = eventNeedFetchAdvert.needFetchAd;
        }
        return eventNeedFetchAdvert.copy(needFetchAd);
    }

    public final boolean getNeedFetchAd() {
        return this.needFetchAd;
    }

    @NotNull
    public final EventNeedFetchAdvert copy(boolean needFetchAd) {
        return new EventNeedFetchAdvert(needFetchAd);
    }

    public final boolean isNeedFetchAd() {
        return this.needFetchAd;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventNeedFetchAdvert)) {
            return false;
        }
        // Compares the field only after a type check, which also rejects null.
        return this.needFetchAd == ((EventNeedFetchAdvert) obj).needFetchAd;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.needFetchAd);
    }

    @Override
    @NotNull
    public String toString() {
        return "EventNeedFetchAdvert(needFetchAd=" + this.needFetchAd + ')';
    }
}
