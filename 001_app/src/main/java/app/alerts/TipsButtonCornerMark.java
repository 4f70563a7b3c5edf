/*
 * An immutable pair of int ids, a text id and a background id, with value semantics. equals and
 * hashCode both compare the two fields, so equal pairs behave as the same key in hash-based
 * collections. copy builds a new instance from explicit values. copy$default lets a caller replace
 * only some fields: the bits set in its mask choose which values are taken from the existing
 * instance.
 */
package app.alerts;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TipsButtonCornerMark {
    public final int textId;

    public final int backgroundId;

    public TipsButtonCornerMark(int textId, int backgroundId) {
        this.textId = textId;
        this.backgroundId = backgroundId;
    }

    /**
     * Returns the stored textId unchanged, the same value component1 gives; no lookup happens
     * here.
     */
    public final int getText() {
        return textId;
    }

    /**
     * Returns the stored backgroundId unchanged, the same value component2 gives; nothing is
     * resolved into a color here.
     */
    public final int getBackgroundColor() {
        return backgroundId;
    }

    // Arguments whose bit is set in mask fall back to this instance's values
    public static TipsButtonCornerMark copy$default(
        TipsButtonCornerMark tipsButtonCornerMark,
        int textId,
        int backgroundId,
        int mask,
        Object obj
    ) {
        // Example: mask 1 with backgroundId 7 gives this instance's textId and 7; mask 3 ignores
        // both arguments and yields an instance equal to this one.
        if ((mask & 1) != 0) {
            textId = tipsButtonCornerMark.textId;
        }
        if ((mask & 2) != 0) {
            backgroundId = tipsButtonCornerMark.backgroundId;
        }
        return tipsButtonCornerMark.copy(textId, backgroundId);
    }

    @NotNull
    public final TipsButtonCornerMark copy(int textId, int backgroundId) {
        return new TipsButtonCornerMark(textId, backgroundId);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TipsButtonCornerMark)) {
            return false;
        }
        final TipsButtonCornerMark that = (TipsButtonCornerMark) other;
        if (this.textId != that.textId) {
            return false;
        }
        return this.backgroundId == that.backgroundId;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so textId 2 and backgroundId 5 hash to 2*31+5 =
        // 67.
        int result = Integer.hashCode(this.textId);
        return (result * 31) + Integer.hashCode(this.backgroundId);
    }

    @Override
    @NotNull
    public String toString() {
        return "TipsButtonCornerMark(textId=" + this.textId + ", backgroundId=" + this.backgroundId + ")";
    }

    /**
     * Positional accessors: component1 and component2 return the fields in constructor order.
     */
    public final int component1() {
        return textId;
    }

    public final int component2() {
        return backgroundId;
    }
}
