package ng;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class AppStrings {
    private AppStrings() {
    }

    /** Colours. */
    public static final class ColorKeys {
        private ColorKeys() {
        }

        public static final int IMAGE_ERROR = com.tencent.start.R.drawable.image_error;
    }

    /** Colours. */
    public static final class ColorRes {
        private ColorRes() {
        }

        public static final int queue_icon_normal = com.tencent.start.R.color.queue_icon_normal;
    }

    /** Dialog themes. */
    public static final class DialogThemes {
        private DialogThemes() {
        }

        public static final int DEFAULT = com.tencent.start.R.style.DEFAULT;
    }

    /** Colours. */
    public static final class color {
        private color() {
        }

        public static final int ball_vm_text = com.tencent.start.R.color.ball_vm_text;
        public static final int hang_finished_text = com.tencent.start.R.color.hang_finished_text;
    }

    /** Styles. */
    public static final class style {
        private style() {
        }

        public static final int HangDialogStyle = com.tencent.start.R.style.HangDialogStyle;
        public static final int dialog_theme = com.tencent.start.R.style.dialog_theme;
    }
}
