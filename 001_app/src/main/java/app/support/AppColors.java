/*
 * Holds shared UI constants as static final fields: colour values built once when the class loads,
 * and a few float sizes. They are exposed both as fields and through getters on the singleton
 * INSTANCE.
 */
package app.support;

import androidx.annotation.NonNull;

import com.tencent.kuikly.core.base.Color;

public final class AppColors {
    @NonNull
    public static final Color accentBlue;
    @NonNull
    public static final Color accentBlueDark;
    @NonNull
    public static final Color backgroundDark;
    @NonNull
    public static final Color borderLight;
    /**
     * These are plain floats with no unit conversion in this class. buttonHeight 38 and cardWidth
     * 150 sit beside spacing steps of 6, 16 and 24.
     */
    public static final float buttonHeight = 38.0f;
    public static final float cardWidth = 150.0f;
    @NonNull
    public static final AppColors INSTANCE = new AppColors();
    @NonNull
    public static final Color dividerSubtle = new Color(255, 255, 255, 0.05f);
    @NonNull
    public static final Color overlayLight = new Color(255, 255, 255, 0.1f);
    @NonNull
    public static final Color overlaySubtle = new Color(255, 255, 255, 0.05f);
    @NonNull
    public static final Color surfaceTint = Color.c_3.defaultColor();
    @NonNull
    public static final Color textMuted = new Color(180, 180, 182, 1.0f);
    @NonNull
    public static final Color textPrimary;
    public static final float spacingTiny = 6.0f;
    public static final float spacingMedium = 16.0f;
    public static final float spacingLarge = 24.0f;

    @NonNull
    public final Color getDividerSubtle() {
        return dividerSubtle;
    }

    @NonNull
    public final Color getOverlaySubtle() {
        return overlaySubtle;
    }

    @NonNull
    public final Color getBorderLight() {
        return borderLight;
    }

    @NonNull
    public final Color getAccentBlue() {
        return accentBlue;
    }

    @NonNull
    public final Color getAccentBlueDark() {
        return accentBlueDark;
    }

    @NonNull
    public final Color getBackgroundDark() {
        return backgroundDark;
    }

    @NonNull
    public final Color getSurfaceTint() {
        return surfaceTint;
    }

    @NonNull
    public final Color getTextMuted() {
        return textMuted;
    }

    @NonNull
    public final Color getTextPrimary() {
        return textPrimary;
    }

    @NonNull
    public final Color getOverlayLight() {
        return overlayLight;
    }

    static {
        // Five colours are assigned here rather than where they are declared. Each uses a 1.0f
        // fourth argument except borderLight, which uses 0.65f. As static finals, each must be
        // assigned exactly once, and this block runs after the declaration initialisers above,
        // including INSTANCE.
        Color colorValue = new Color(24, 27, 31, 1.0f);
        backgroundDark = colorValue;
        Color colorValue2 = new Color(223, 223, 224, 1.0f);
        textPrimary = colorValue2;
        Color colorValue3 = new Color(50, 139, 241, 1.0f);
        accentBlue = colorValue3;
        Color colorValue4 = new Color(0, 92, 234, 1.0f);
        accentBlueDark = colorValue4;
        Color colorValue5 = new Color(255, 255, 255, 0.65f);
        borderLight = colorValue5;
    }
}
