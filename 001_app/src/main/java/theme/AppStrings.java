package theme;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class AppStrings {
    private AppStrings() {
    }

    /** Colours. */
    public static final class ColorKeys {
        private ColorKeys() {
        }

        public static final int TEXT_COLOR_ACTIVE = com.tencent.start.R.color.TEXT_COLOR_ACTIVE;
        public static final int TEXT_COLOR_INACTIVE = com.tencent.start.R.color.TEXT_COLOR_INACTIVE;
        public static final int menu_text_normal = com.tencent.start.R.color.menu_text_normal;
        public static final int menu_text_selected = com.tencent.start.R.color.menu_text_selected;
    }

    /** Dialog themes. */
    public static final class DialogThemes {
        private DialogThemes() {
        }

        public static final int NORMAL_ZENNORIO = com.tencent.start.R.style.NORMAL_ZENNORIO;
    }

    /** Colours. */
    public static final class color {
        private color() {
        }

        public static final int bad = com.tencent.start.R.color.bad;
        public static final int good = com.tencent.start.R.color.good;
        public static final int mid = com.tencent.start.R.color.mid;
    }
}
