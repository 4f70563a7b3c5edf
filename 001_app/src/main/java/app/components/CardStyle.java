/*
 * Immutable set of eleven float measurements for a card. Instances behave as values: equals and
 * hashCode cover all eleven fields, and changes go through copy, which builds a new object.
 * copy$default rebuilds an instance from an existing one and keeps the fields picked by a bit
 * mask. Besides its base getters, the class also offers second names for the same fields.
 */
package app.components;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 卡片尺寸配置
 *
 * @param baseCardWidth 卡片宽度
 * @param baseCardHeight 卡片高度
 * @param baseCoverHeight 卡片封面高度
 * @param baseInfoHeight 卡片信息区高度
 * @param titleFontSize 卡片标题文字大小
 * @param titleLineHeight 卡片标题行高
 * @param descFontSize 卡片描述文字大小
 * @param descLineHeight 卡片描述行高
 * @param descMarginTop 卡片描述上边距
 * @param infoMarginTop 卡片信息区上边距
 * @param infoMarginLeft 卡片信息区左边距
 */
public final class CardStyle {
    public final float baseCardWidth;
    public final float baseCardHeight;
    public final float baseCoverHeight;
    public final float baseInfoHeight;

    // 部分基本样式配置
    public final float titleFontSize;
    public final float titleLineHeight;
    public final float descFontSize;
    public final float descLineHeight;
    public final float descMarginTop;
    public final float infoMarginTop;
    public final float infoMarginLeft;

    /**
     * Stores each argument into the field of the same name, in this order, with no range checks.
     * Negative, zero or NaN values are kept as given.
     */
    public CardStyle(float baseCardWidth, float baseCardHeight, float baseCoverHeight, float baseInfoHeight, float titleFontSize, float titleLineHeight, float descFontSize, float descLineHeight, float descMarginTop, float infoMarginTop, float infoMarginLeft) {
        this.baseCardWidth = baseCardWidth;
        this.baseCardHeight = baseCardHeight;
        this.baseCoverHeight = baseCoverHeight;
        this.baseInfoHeight = baseInfoHeight;
        this.titleFontSize = titleFontSize;
        this.titleLineHeight = titleLineHeight;
        this.descFontSize = descFontSize;
        this.descLineHeight = descLineHeight;
        this.descMarginTop = descMarginTop;
        this.infoMarginTop = infoMarginTop;
        this.infoMarginLeft = infoMarginLeft;
    }

    public final float getBaseCardWidth() {
        return this.baseCardWidth;
    }

    public final float getInfoMarginTop() {
        return this.infoMarginTop;
    }

    public final float getInfoMarginLeft() {
        return this.infoMarginLeft;
    }

    public final float getBaseCardHeight() {
        return this.baseCardHeight;
    }

    public final float getBaseCoverHeight() {
        return this.baseCoverHeight;
    }

    public final float getBaseInfoHeight() {
        return this.baseInfoHeight;
    }

    public final float getTitleFontSize() {
        return this.titleFontSize;
    }

    public final float getTitleLineHeight() {
        return this.titleLineHeight;
    }

    public final float getDescFontSize() {
        return this.descFontSize;
    }

    public final float getDescLineHeight() {
        return this.descLineHeight;
    }

    public final float getDescMarginTop() {
        return this.descMarginTop;
    }

    /**
     * Because the class is final, only another CardStyle can match.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardStyle)) {
            return false;
        }
        CardStyle cardStyle = (CardStyle) obj;
        // Float.compare is used instead of ==, so two NaN fields count as equal, while 0.0f and
        // -0.0f count as different.
        return Float.compare(this.baseCardWidth, cardStyle.baseCardWidth) == 0 && Float.compare(this.baseCardHeight, cardStyle.baseCardHeight) == 0 && Float.compare(this.baseCoverHeight, cardStyle.baseCoverHeight) == 0 && Float.compare(this.baseInfoHeight, cardStyle.baseInfoHeight) == 0 && Float.compare(this.titleFontSize, cardStyle.titleFontSize) == 0 && Float.compare(this.titleLineHeight, cardStyle.titleLineHeight) == 0 && Float.compare(this.descFontSize, cardStyle.descFontSize) == 0 && Float.compare(this.descLineHeight, cardStyle.descLineHeight) == 0 && Float.compare(this.descMarginTop, cardStyle.descMarginTop) == 0 && Float.compare(this.infoMarginTop, cardStyle.infoMarginTop) == 0 && Float.compare(this.infoMarginLeft, cardStyle.infoMarginLeft) == 0;
    }

    /**
     * From here to getTitleLineSpacing, each getter is a second name for a field already exposed
     * above. getCardWidth returns baseCardWidth just as getBaseCardWidth does, getInfoLeft returns
     * infoMarginLeft like getInfoMarginLeft, and getTitleSize returns titleFontSize like
     * getTitleFontSize. Reading through either name gives the same value.
     */
    public final float getCardWidth() {
        return this.baseCardWidth;
    }

    public final float getCardHeight() {
        return this.baseCardHeight;
    }

    public final float getCoverHeight() {
        return this.baseCoverHeight;
    }

    public final float getInfoHeight() {
        return this.baseInfoHeight;
    }

    public final float getDescriptionFontSize() {
        return this.descFontSize;
    }

    public final float getDescriptionLineHeight() {
        return this.descLineHeight;
    }

    public final float getDescriptionMarginTop() {
        return this.descMarginTop;
    }

    public final float getInfoLeft() {
        return this.infoMarginLeft;
    }

    public final float getInfoTop() {
        return this.infoMarginTop;
    }

    public final float getTitleSize() {
        return this.titleFontSize;
    }

    public final float getTitleLineSpacing() {
        return this.titleLineHeight;
    }

    /**
     * Folds the fields in declaration order as h = h * 31 + Float.hashCode(field), letting int
     * overflow wrap silently. Float.hashCode agrees with Float.compare on NaN and signed zero, so
     * instances that are equal under equals get the same hash. When all eleven fields are 0f, the
     * result is 0.
     */
    @Override
    public int hashCode() {
        return (((((((((((((((((((Float.hashCode(this.baseCardWidth) * 31) + Float.hashCode(this.baseCardHeight)) * 31) + Float.hashCode(this.baseCoverHeight)) * 31) + Float.hashCode(this.baseInfoHeight)) * 31) + Float.hashCode(this.titleFontSize)) * 31) + Float.hashCode(this.titleLineHeight)) * 31) + Float.hashCode(this.descFontSize)) * 31) + Float.hashCode(this.descLineHeight)) * 31) + Float.hashCode(this.descMarginTop)) * 31) + Float.hashCode(this.infoMarginTop)) * 31) + Float.hashCode(this.infoMarginLeft);
    }

    /**
     * Always returns a new instance, even when every argument matches the current fields. The
     * receiver is never modified.
     */
    @NotNull
    public final CardStyle copy(float baseCardWidth, float baseCardHeight, float baseCoverHeight, float baseInfoHeight, float titleFontSize, float titleLineHeight, float descFontSize, float descLineHeight, float descMarginTop, float infoMarginTop, float infoMarginLeft) {
        return new CardStyle(baseCardWidth, baseCardHeight, baseCoverHeight, baseInfoHeight, titleFontSize, titleLineHeight, descFontSize, descLineHeight, descMarginTop, infoMarginTop, infoMarginLeft);
    }

    @Override
    @NotNull
    public String toString() {
        // Lists all eleven fields as name=value in declaration order, with floats printed in
        // Java's default form, such as 160.0.
        return "CardStyle(baseCardWidth=" + this.baseCardWidth + ", baseCardHeight=" + this.baseCardHeight + ", baseCoverHeight=" + this.baseCoverHeight + ", baseInfoHeight=" + this.baseInfoHeight + ", titleFontSize=" + this.titleFontSize + ", titleLineHeight=" + this.titleLineHeight + ", descFontSize=" + this.descFontSize + ", descLineHeight=" + this.descLineHeight + ", descMarginTop=" + this.descMarginTop + ", infoMarginTop=" + this.infoMarginTop + ", infoMarginLeft=" + this.infoMarginLeft + ")";
    }

    /**
     * Each bit of mask, from 1 for width up to 1024 for infoMarginLeft, keeps the current field
     * instead of the argument. For example, mask = 5 keeps width and cover height and takes the other
     * nine from the arguments.
     */
    public static CardStyle copy$default(CardStyle cardStyle, float baseCardWidth, float baseCardHeight, float baseCoverHeight, float baseInfoHeight, float titleFontSize, float titleLineHeight, float descFontSize, float descLineHeight, float descMarginTop, float infoMarginTop, float infoMarginLeft, int mask, Object obj) {
        // With mask 0, every argument is used. With mask 2047, all eleven bits are set, so the
        // result equals cardStyle whatever the arguments hold. Bits above 1024 are never tested.
        return cardStyle.copy((mask & 1) != 0 ? cardStyle.baseCardWidth : baseCardWidth, (mask & 2) != 0 ? cardStyle.baseCardHeight : baseCardHeight, (mask & 4) != 0 ? cardStyle.baseCoverHeight : baseCoverHeight, (mask & 8) != 0 ? cardStyle.baseInfoHeight : baseInfoHeight, (mask & 16) != 0 ? cardStyle.titleFontSize : titleFontSize, (mask & 32) != 0 ? cardStyle.titleLineHeight : titleLineHeight, (mask & 64) != 0 ? cardStyle.descFontSize : descFontSize, (mask & 128) != 0 ? cardStyle.descLineHeight : descLineHeight, (mask & 256) != 0 ? cardStyle.descMarginTop : descMarginTop, (mask & 512) != 0 ? cardStyle.infoMarginTop : infoMarginTop, (mask & 1024) != 0 ? cardStyle.infoMarginLeft : infoMarginLeft);
    }
}
