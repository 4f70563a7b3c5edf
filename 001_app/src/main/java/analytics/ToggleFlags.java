/*
 * Holds two int constants, 1 and 2, plus a shared INSTANCE.
 */
package analytics;

import androidx.annotation.NonNull;

public final class ToggleFlags {
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;

    @NonNull
    public static final ToggleFlags INSTANCE = new ToggleFlags();
}
