/*
 * Central string constants: three key names and a set of resource type values. All are
 * compile-time constants, so comparing them with strings read at runtime needs equals rather than
 * ==. Changing one requires recompiling every class that uses it.
 */
package app.galderel;

public final class ResourceKeys {
    @org.jetbrains.annotations.NotNull
    public static final String KEY_RES_TYPE = "res_type";
    /**
     * Created when the class loads; every field here is static, so this instance carries no state
     * of its own.
     */
    public static final ResourceKeys INSTANCE = new ResourceKeys();

    @org.jetbrains.annotations.NotNull
    public static final String TYPE_NONE = "";

    @org.jetbrains.annotations.NotNull
    public static final String TYPE_APK = "apk";
    @org.jetbrains.annotations.NotNull
    public static final String TYPE_SO = "so";
    @org.jetbrains.annotations.NotNull
    public static final String TYPE_HIPPY = "hippy";
    @org.jetbrains.annotations.NotNull
    public static final String TYPE_LOTTIE = "lottie";
    @org.jetbrains.annotations.NotNull
    public static final String TYPE_ZIP = "zip";
    @org.jetbrains.annotations.NotNull
    public static final String TYPE_BIGFILE = "bigfile";
    @org.jetbrains.annotations.NotNull
    public static final String TYPE_COMMON = "common";
    @org.jetbrains.annotations.NotNull
    public static final String TYPE_7Z = "7z";
    @org.jetbrains.annotations.NotNull
    public static final String TYPE_JALDEREL = "jalderel";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_RES_ID = "res_id";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_DOWNLOAD_TYPE = "download_type";
}
