package ng;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class CommonResources {
    private CommonResources() {
    }

    /** Strings (the texts of the screens). */
    public static final class ColorIds {
        private ColorIds() {
        }

        public static final int TEXT_HIGHLIGHT = com.tencent.start.R.color.TEXT_HIGHLIGHT;
        public static final int TEXT_NORMAL = com.tencent.start.R.color.TEXT_NORMAL;
    }
}
