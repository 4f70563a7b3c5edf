package app.theme;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class AppStrings {
    private AppStrings() {
    }

    /** Dialog themes. */
    public static final class DialogThemes {
        private DialogThemes() {
        }

        public static final int fullScreenDialog = com.tencent.start.R.style.fullScreenDialog;
    }
}
