/*
 * Defines two integer mode flags, on as one and off as zero.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ModeFlags {

    public static final int MODE_ON = 1;
    public static final int MODE_OFF = 0;

    @NotNull
    public static final ModeFlags instance = new ModeFlags();
}
