package app.galderel;

public final class ResourceKeys {
    @fw.l_2
    public static final String KEY_RES_TYPE = "res_type";
    /**
     * Singleton instance, even though every member is a static constant.
     */
    public static final ResourceKeys INSTANCE = new ResourceKeys();

    @fw.l_2
    public static final String TYPE_NONE = "";

    @fw.l_2
    public static final String TYPE_APK = "apk";
    @fw.l_2
    public static final String TYPE_SO = "so";
    @fw.l_2
    public static final String TYPE_HIPPY = "hippy";
    @fw.l_2
    public static final String TYPE_LOTTIE = "lottie";
    @fw.l_2
    public static final String TYPE_ZIP = "zip";
    @fw.l_2
    public static final String TYPE_BIGFILE = "bigfile";
    @fw.l_2
    public static final String TYPE_COMMON = "common";
    /**
     * Same format whose header FileVerifier.isValidFile checks.
     */
    @fw.l_2
    public static final String TYPE_7Z = "7z";
    @fw.l_2
    public static final String TYPE_JALDEREL = "jalderel";

    @fw.l_2
    public static final String KEY_RES_ID = "res_id";

    @fw.l_2
    public static final String KEY_DOWNLOAD_TYPE = "download_type";
}
