/*
 * An immutable event holding an enabled flag and a float position. equals compares all three
 * fields, and hashCode combines the same three, so equal events hash alike. copy makes a new event
 * from explicit values. copy$default takes any field whose mask bit is set from the existing
 * instance.
 */
package obnodex.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObnoDexEventStartImeEnabled {

    public final boolean enabled;
    public final float posX;
    public final float posY;

    public ObnoDexEventStartImeEnabled(boolean enabled, float x, float y) {
        this.enabled = enabled;
        this.posX = x;
        this.posY = y;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final float getPosX() {
        return posX;
    }

    public final float getPosY() {
        return posY;
    }

    // Arguments whose bit is set in mask fall back to this instance's values
    public static ObnoDexEventStartImeEnabled copy$default(
        ObnoDexEventStartImeEnabled obnoDexEventStartImeEnabled,
        boolean enable,
        float x,
        float y,
        int mask,
        Object obj
    ) {
        // Mask values 1, 2 and 4 select enabled, x and y. Example: mask 2 with x 9 and y 4 keeps
        // the passed enabled and y 4, but takes posX from this instance.
        if ((mask & 1) != 0) {
            enable = obnoDexEventStartImeEnabled.enabled;
        }
        if ((mask & 2) != 0) {
            x = obnoDexEventStartImeEnabled.posX;
        }
        if ((mask & 4) != 0) {
            y = obnoDexEventStartImeEnabled.posY;
        }
        return obnoDexEventStartImeEnabled.copy(enable, x, y);
    }

    @NotNull
    public final ObnoDexEventStartImeEnabled copy(boolean enable, float x, float y) {
        return new ObnoDexEventStartImeEnabled(enable, x, y);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ObnoDexEventStartImeEnabled)) {
            return false;
        }
        final ObnoDexEventStartImeEnabled that = (ObnoDexEventStartImeEnabled) other;
        if (this.enabled != that.enabled) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
        // Float.hashCode, which is built from the same bit patterns.
        if (Float.compare(this.posX, that.posX) != 0) {
            return false;
        }
        return Float.compare(this.posY, that.posY) == 0;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode is 1231 for true and 1237 for false. Each float then adds its
        // bit-pattern hash, after multiplying the running result by 31.
        int result = Boolean.hashCode(this.enabled);
        result = (result * 31) + Float.hashCode(this.posX);
        return (result * 31) + Float.hashCode(this.posY);
    }

    @Override
    @NotNull
    public String toString() {
        // The printed labels are enable, x and y rather than the field names.
        return "ObnoDexEventStartImeEnabled(enable=" + this.enabled +
            ", x=" + this.posX + ", y=" + this.posY + ")";
    }

    /**
     * The positional accessors return enabled, posX and posY, in constructor order.
     */
    public final boolean component1() {
        return enabled;
    }

    public final float component2() {
        return posX;
    }

    public final float component3() {
        return posY;
    }
}
