package platform.phone.core;

/** The resources this package reads, under the names it reads them by: each points at the app's R. */
public final class R {
    private R() {
    }

    /** Layouts. */
    public static final class LayoutIds {
        private LayoutIds() {
        }

        public static final int layout_custom_toast = com.tencent.start.R.layout.layout_custom_toast;
        public static final int layout_loading_dialog = com.tencent.start.R.layout.layout_loading_dialog;
    }

    /** Styles. */
    public static final class style {
        private style() {
        }

        public static final int Background60PercentDialogTheme = com.tencent.start.R.style.Background60PercentDialogTheme;
    }
}
