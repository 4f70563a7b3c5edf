package app.strings;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class AppStrings {
    private AppStrings() {
    }

    /** Colours. */
    public static final class ColorKeys {
        private ColorKeys() {
        }

        public static final int defaultTextColor = com.tencent.start.R.color.defaultTextColor;
    }

    /** Dialog themes. */
    public static final class DialogThemes {
        private DialogThemes() {
        }

        public static final int theme = com.tencent.start.R.style.theme;
    }

    /** Strings. */
    public static final class string {
        private string() {
        }

        public static final int LaunchErrorTip = com.tencent.start.R.string.LaunchErrorTip;
        public static final int StartEndTip = com.tencent.start.R.string.StartEndTip;
        public static final int StartErrorTip = com.tencent.start.R.string.StartErrorTip;
    }
}
