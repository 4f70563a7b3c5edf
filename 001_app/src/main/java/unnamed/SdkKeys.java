/*
 * Holds three fixed string constants under numbered names, plus one shared instance of the holder
 * class.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SdkKeys {

    @NotNull
    public static final String KEY_ONE = "f4a860a3";
    @NotNull
    public static final String KEY_TWO = "9e20550e";
    @NotNull
    public static final String KEY_THREE = "0b323d49";

    @NotNull
    public static final SdkKeys instance = new SdkKeys();
}
