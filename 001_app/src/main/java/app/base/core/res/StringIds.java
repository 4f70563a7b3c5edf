package app.base.core.res;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class StringIds {
    private StringIds() {
    }

    public static final int cancel = com.tencent.start.R.string.cancel;
    public static final int ok = com.tencent.start.R.string.ok;
}
