package common;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class CommonResources {
    private CommonResources() {
    }

    /** Colours. */
    public static final class Colors {
        private Colors() {
        }

        public static final int godUserText = com.tencent.start.R.color.godUserText;
        public static final int normalText = com.tencent.start.R.color.normalText;
    }

    /** Dialog themes. */
    public static final class DialogThemes {
        private DialogThemes() {
        }

        public static final int alert_dialog = com.tencent.start.R.style.alert_dialog;
    }
}
