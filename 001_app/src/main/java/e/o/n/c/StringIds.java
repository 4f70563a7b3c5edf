package e.o.n.c;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class StringIds {
    private StringIds() {
    }

    public static final int download_dialog_inner_one_hour = com.tencent.start.R.string.download_dialog_inner_one_hour;
    public static final int download_time_inner_one_day = com.tencent.start.R.string.download_time_inner_one_day;
    public static final int download_time_out_of_one_day = com.tencent.start.R.string.download_time_out_of_one_day;
}
