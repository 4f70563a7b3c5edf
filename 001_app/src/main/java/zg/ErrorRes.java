package zg;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class ErrorRes {
    private ErrorRes() {
    }

    /** Error texts. */
    public static final class ErrorText {
        private ErrorText() {
        }

        public static final int GENERIC = com.tencent.start.R.string.GENERIC;
        public static final int MAINTAIN = com.tencent.start.R.string.MAINTAIN;
        public static final int TIMEOUT = com.tencent.start.R.string.TIMEOUT;
    }
}
