package app.res;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class AppStrings {
    private AppStrings() {
    }

    /** Dialog themes. */
    public static final class DialogThemes {
        private DialogThemes() {
        }

        public static final int queueDialogTheme = com.tencent.start.R.style.queueDialogTheme;
    }

    /** Strings. */
    public static final class string {
        private string() {
        }

        public static final int queue_full_error = com.tencent.start.R.string.queue_full_error;
    }
}
