/*
 * String constants here are compile-time constants, so callers inline them; recompile every user
 * after changing one.
 */
package app.galderel;

public final class ConfigValues {
    @org.jetbrains.annotations.NotNull
    public static final String STATE_ONE = "1";

    @org.jetbrains.annotations.NotNull
    public static final String STATE_ONLINE = "online";
}
