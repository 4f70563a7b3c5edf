package common;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class AppStrings {
    private AppStrings() {
    }

    /** Colours. */
    public static final class ColorKeys {
        private ColorKeys() {
        }

        public static final int disabledText = com.tencent.start.R.color.disabledText;
        public static final int normalText = com.tencent.start.R.color.normalText;
        public static final int selectedText = com.tencent.start.R.color.selectedText;
    }
}
