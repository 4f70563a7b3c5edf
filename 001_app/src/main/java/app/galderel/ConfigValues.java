package app.galderel;

/**
 * These are String constants, so compare them with equals, not ==.
 */
public final class ConfigValues {
    @fw.l_2
    public static final String STATE_ONE = "1";

    @fw.l_2
    public static final String STATE_ONLINE = "online";
}
