/*
 * Holds a log tag, a retry limit of 5 and a shared static counter that starts at 0. The counter is
 * read and written through plain static accessors.
 */
package galderel;

public final class ReportHelper {

    public static final String TAG = "ReportHelper";

    public static final int MAX_RETRIES = 5;

    public static int counter = 0;

    public static final int getCounter() {
        return counter;
    }

    public static final void setCounter(int value) {
        counter = value;
    }
}
