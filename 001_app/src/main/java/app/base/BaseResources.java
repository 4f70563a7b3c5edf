package app.base;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class BaseResources {
    private BaseResources() {
    }

    /** Dialog themes. */
    public static final class DialogThemes {
        private DialogThemes() {
        }

        public static final int POP_UP = com.tencent.start.R.style.POP_UP;
    }
}
