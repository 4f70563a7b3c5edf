package zg;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class ErrorStringIds {
    private ErrorStringIds() {
    }

    /** Strings. */
    public static final class Ids {
        private Ids() {
        }

        public static final int errorBackend = com.tencent.start.R.string.errorBackend;
        public static final int errorOther = com.tencent.start.R.string.errorOther;
        public static final int errorSpecial = com.tencent.start.R.string.errorSpecial;
    }
}
