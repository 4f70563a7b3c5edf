package resources;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class AppStrings {
    private AppStrings() {
    }

    /** Colours. */
    public static final class ColorKeys {
        private ColorKeys() {
        }

        public static final int SELECTED_COLOR = com.tencent.start.R.color.SELECTED_COLOR;
        public static final int UNSELECTED_COLOR = com.tencent.start.R.color.UNSELECTED_COLOR;
    }

    /** Dialog themes. */
    public static final class DialogThemes {
        private DialogThemes() {
        }

        public static final int zoneSelect = com.tencent.start.R.style.zoneSelect;
    }

    /** Error texts. */
    public static final class ErrorCodes {
        private ErrorCodes() {
        }

        public static final int highCodeError = com.tencent.start.R.string.highCodeError;
        public static final int lowCodeError = com.tencent.start.R.string.lowCodeError;
        public static final int recoverableError = com.tencent.start.R.string.recoverableError;
        public static final int storage_permission_denied = com.tencent.start.R.string.storage_permission_denied;
    }
}
