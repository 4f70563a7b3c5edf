package themes;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class ThemeResources {
    private ThemeResources() {
    }

    /** Dialog themes. */
    public static final class DialogThemes {
        private DialogThemes() {
        }

        public static final int simpleDialog = com.tencent.start.R.style.simpleDialog;
    }
}
