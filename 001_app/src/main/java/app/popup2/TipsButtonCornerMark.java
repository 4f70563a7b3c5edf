/*
 * Immutable value pairing two int ids, a text id and a background id, with value equality,
 * hashing, positional accessors and copy helpers. copy$default fills in from the receiver each
 * argument its mask marks as omitted, then delegates to copy.
 */
package app.popup2;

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
     * Mask bit 1 keeps the current textId and bit 2 keeps the current backgroundId; for example,
     * mask 2 gives copy(textId, this.backgroundId).
     */
    public static TipsButtonCornerMark copy$default(TipsButtonCornerMark tipsButtonCornerMark, int textId, int backgroundId, int mask, Object obj) {
        if ((mask & 1) != 0) {
            textId = tipsButtonCornerMark.textId;
        }
        if ((mask & 2) != 0) {
            backgroundId = tipsButtonCornerMark.backgroundId;
        }
        return tipsButtonCornerMark.copy(textId, backgroundId);
    }

    /**
     * Positional accessors follow the constructor order: component1 yields textId and component2
     * yields backgroundId.
     */
    public final int component1() {
        return this.textId;
    }

    public final int component2() {
        return this.backgroundId;
    }

    public final int getTextId() {
        return this.textId;
    }

    public final int getBackgroundId() {
        return this.backgroundId;
    }

    /** The mark's text, as the in-play tips read it. */
    public final int getIconRatioValue() {
        return this.textId;
    }

    /** The mark's background, as the in-play tips read it. */
    public final int getIconIdValue() {
        return this.backgroundId;
    }

    @NotNull
    public final TipsButtonCornerMark copy(int textId, int backgroundId) {
        // Always builds a new instance; the receiver is never changed, since both fields are
        // final.
        return new TipsButtonCornerMark(textId, backgroundId);
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        // Only another TipsButtonCornerMark can match; null also fails this check.
        if (!(object instanceof TipsButtonCornerMark)) {
            return false;
        }
        TipsButtonCornerMark tipsButtonCornerMark = (TipsButtonCornerMark) object;
        return this.textId == tipsButtonCornerMark.textId && this.backgroundId == tipsButtonCornerMark.backgroundId;
    }

    @Override
    public int hashCode() {
        // Combines both ids as textId * 31 + backgroundId, since Integer.hashCode returns the
        // value itself; ids 1 and 2 hash to 33, and equal marks always hash alike.
        return (Integer.hashCode(this.textId) * 31) + Integer.hashCode(this.backgroundId);
    }

    @Override
    @NotNull
    public String toString() {
        return "TipsButtonCornerMark(textId=" + this.textId + ", backgroundId=" + this.backgroundId + ')';
    }
}
