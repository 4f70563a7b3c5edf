package resources;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class UiResources {
    private UiResources() {
    }

    /** Styles. */
    public static final class style {
        private style() {
        }

        public static final int alertDialog = com.tencent.start.R.style.alertDialog;
    }
}
