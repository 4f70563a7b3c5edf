package res;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class AppStrings {
    private AppStrings() {
    }

    /** Colours. */
    public static final class ColorKeys {
        private ColorKeys() {
        }

        public static final int BACKGROUND_DEFAULT = com.tencent.start.R.drawable.background_default;
        public static final int O = com.tencent.start.R.color.O;
        public static final int config_label = com.tencent.start.R.color.config_label;
        public static final int config_label_alt = com.tencent.start.R.color.config_label_alt;
        public static final int config_value = com.tencent.start.R.color.config_value;
        public static final int config_value_alt = com.tencent.start.R.color.config_value_alt;
        public static final int text_gray = com.tencent.start.R.color.text_gray;
        public static final int text_normal = com.tencent.start.R.color.TEXT_NORMAL;
        public static final int text_white = com.tencent.start.R.color.text_white;
        public static final int u = com.tencent.start.R.color.u;
        public static final int x = com.tencent.start.R.color.x;
    }

    /** Dialog themes. */
    public static final class DialogThemes {
        private DialogThemes() {
        }

        public static final int DEFAULT = com.tencent.start.R.style.DEFAULT;
        public static final int dialogTheme = com.tencent.start.R.style.DialogTheme;
        public static final int scoreDialogTheme = com.tencent.start.R.style.scoreDialogTheme;
    }

    /** Error texts. */
    public static final class ErrorCodes {
        private ErrorCodes() {
        }

        public static final int clientError = com.tencent.start.R.string.clientError;
        public static final int connect_failed = com.tencent.start.R.string.connect_failed;
        public static final int play_params_invalid = com.tencent.start.R.string.play_params_invalid;
        public static final int recoverableError = com.tencent.start.R.string.recoverableError;
        public static final int serverError = com.tencent.start.R.string.serverError;
    }

    /** Styles. */
    public static final class StyleIds {
        private StyleIds() {
        }

        public static final int ID_DIALOG_THEME_WITHOUT_MASK = com.tencent.start.R.style.ID_DIALOG_THEME_WITHOUT_MASK;
    }

    /** Styles. */
    public static final class Styles {
        private Styles() {
        }

        public static final int alertDialog = com.tencent.start.R.style.alertDialog;
    }
}
