package app.support;

import androidx.annotation.NonNull;

import ui.ColorValue;

/**
 * Shared colour and size constants. Callers may read them through INSTANCE getters or the static
 * fields.
 */
public final class AppColors {
    @NonNull
    public static final ColorValue accentBlue;
    @NonNull
    public static final ColorValue accentBlueDark;
    @NonNull
    public static final ColorValue backgroundDark;
    @NonNull
    public static final ColorValue borderLight;
    /**
     * These static final floats are compile-time constants and are inlined into callers. Changing
     * them means recompiling every class that reads them.
     */
    public static final float buttonHeight = 38.0f;
    public static final float cardWidth = 150.0f;
    /**
     * INSTANCE is built before the static block assigns five of the colours. The getters read the
     * fields when called, so they still see the assigned values.
     */
    @NonNull
    public static final AppColors INSTANCE = new AppColors();
    @NonNull
    public static final ColorValue dividerSubtle = new ColorValue(255, 255, 255, 0.05f);
    @NonNull
    public static final ColorValue overlayLight = new ColorValue(255, 255, 255, 0.1f);
    @NonNull
    public static final ColorValue overlaySubtle = new ColorValue(255, 255, 255, 0.05f);
    @NonNull
    public static final ColorValue surfaceTint = ColorValue.DEFAULT.copy();
    @NonNull
    public static final ColorValue textMuted = new ColorValue(180, 180, 182, 1.0f);
    @NonNull
    public static final ColorValue textPrimary;
    public static final float spacingTiny = 6.0f;
    public static final float spacingMedium = 16.0f;
    public static final float spacingLarge = 24.0f;

    @NonNull
    public final ColorValue getDividerSubtle() {
        return dividerSubtle;
    }

    @NonNull
    public final ColorValue getOverlaySubtle() {
        return overlaySubtle;
    }

    @NonNull
    public final ColorValue getBorderLight() {
        return borderLight;
    }

    @NonNull
    public final ColorValue getAccentBlue() {
        return accentBlue;
    }

    @NonNull
    public final ColorValue getAccentBlueDark() {
        return accentBlueDark;
    }

    @NonNull
    public final ColorValue getBackgroundDark() {
        return backgroundDark;
    }

    @NonNull
    public final ColorValue getSurfaceTint() {
        return surfaceTint;
    }

    @NonNull
    public final ColorValue getTextMuted() {
        return textMuted;
    }

    @NonNull
    public final ColorValue getTextPrimary() {
        return textPrimary;
    }

    @NonNull
    public final ColorValue getOverlayLight() {
        return overlayLight;
    }

    static {
        // These five fields are final, so each must be assigned exactly once here.
        ColorValue colorValue = new ColorValue(24, 27, 31, 1.0f);
        backgroundDark = colorValue;
        ColorValue colorValue2 = new ColorValue(223, 223, 224, 1.0f);
        textPrimary = colorValue2;
        ColorValue colorValue3 = new ColorValue(50, 139, 241, 1.0f);
        accentBlue = colorValue3;
        ColorValue colorValue4 = new ColorValue(0, 92, 234, 1.0f);
        accentBlueDark = colorValue4;
        ColorValue colorValue5 = new ColorValue(255, 255, 255, 0.65f);
        borderLight = colorValue5;
    }
}
