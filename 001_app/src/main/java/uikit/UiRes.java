package uikit;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class UiRes {
    private UiRes() {
    }

    /** Colours. */
    public static final class Colors {
        private Colors() {
        }

        public static final int text_unselected = com.tencent.start.R.color.text_unselected;
    }
}
