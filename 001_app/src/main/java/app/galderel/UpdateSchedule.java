package app.galderel;

public final class UpdateSchedule {
    /**
     * 3 × 3600 = 10800 seconds, which is three hours.
     */
    public static final int INTERVAL_SECONDS = 3 * 3600;

    /**
     * The two flag values are combined with bitwise OR once, when the class initializes.
     */
    public static final int flags = tc.f_2.d_2.START_UP.a() |
            tc.f_2.d_2.PERIODIC.a();

    public static final int getFlags() {
        return flags;
    }
}
