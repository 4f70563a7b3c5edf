/*
 * Immutable value object holding an enable flag plus an x and a y float position; equality,
 * hashing and text cover all three fields. getImeXPosition and getImeYPosition return the same
 * fields as getImeX and getImeY, and toString labels them x and y.
 */
package app.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventStartImeEnabled {

    public final boolean enable;

    public final float imeX;

    public final float imeY;

    public EventStartImeEnabled(boolean enable, float imeX, float imeY) {
        this.enable = enable;
        this.imeX = imeX;
        this.imeY = imeY;
    }

    /**
     * Copy with one mask bit per field: 1 keeps the source's enable, 2 its imeX and 4 its imeY.
     * For example, mask 6 with enable true keeps both source coordinates and takes only the new
     * flag.
     */
    public static EventStartImeEnabled copy$default(EventStartImeEnabled eventStartImeEnabled, boolean enable, float imeX, float imeY, int mask, Object obj) {
        if ((mask & 1) != 0) {
            enable = eventStartImeEnabled.enable;
        }
        if ((mask & 2) != 0) {
            imeX = eventStartImeEnabled.imeX;
        }
        if ((mask & 4) != 0) {
            imeY = eventStartImeEnabled.imeY;
        }
        return eventStartImeEnabled.copy(enable, imeX, imeY);
    }

    public final boolean getEnable() {
        return this.enable;
    }

    public final float getImeX() {
        return this.imeX;
    }

    public final float getImeY() {
        return this.imeY;
    }

    @NotNull
    public final EventStartImeEnabled copy(boolean enable, float imeX, float imeY) {
        return new EventStartImeEnabled(enable, imeX, imeY);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventStartImeEnabled)) {
            return false;
        }
        EventStartImeEnabled eventStartImeEnabled = (EventStartImeEnabled) obj;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f,
        // which stays consistent with Float.hashCode.
        return this.enable == eventStartImeEnabled.enable && Float.compare(this.imeX, eventStartImeEnabled.imeX) == 0 && Float.compare(this.imeY, eventStartImeEnabled.imeY) == 0;
    }

    public final boolean isEnable() {
        return this.enable;
    }

    public final float getImeXPosition() {
        return this.imeX;
    }

    public final float getImeYPosition() {
        return this.imeY;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes as (enable * 31 + x) * 31 + y.
        return (((Boolean.hashCode(this.enable) * 31) + Float.hashCode(this.imeX)) * 31) + Float.hashCode(this.imeY);
    }

    @Override
    @NotNull
    public String toString() {
        return "EventStartImeEnabled(enable=" + this.enable + ", x=" + this.imeX + ", y=" + this.imeY + ')';
    }
}
