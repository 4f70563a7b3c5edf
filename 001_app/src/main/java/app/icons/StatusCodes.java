/*
 * Holds three int status codes numbered 0, 1 and 2, plus one shared INSTANCE of the class.
 */
package app.icons;

import androidx.annotation.NonNull;

@SuppressWarnings("unused")
public final class StatusCodes {

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_DONE = 2;

    @NonNull
    public static final StatusCodes INSTANCE = new StatusCodes();

}
