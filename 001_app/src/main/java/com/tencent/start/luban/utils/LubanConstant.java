/*
 * Holds shared constants for the Luban code: file extensions, path separators, the digest
 * algorithm name that LubanFileUtil passes to MessageDigest, class names kept as strings, and a
 * pair of resource id bounds.
 */
package com.tencent.start.luban.utils;

/**
 * The util class for some constant strings in the Luban
 */
public class LubanConstant {

    public static final String APK_EXTENSION = ".apk";
    public static final String ZIP_EXTENSION = ".zip";
    public static final String SO_EXTENSION = ".so";
    public static final String UNDERSCORE = "_";
    public static final String SLASH = "/";
    public static final String DOT = ".";
    public static final String COLON = ":";
    /**
     * Unlike SLASH, this value carries its own trailing slash, so a file name can follow it
     * directly.
     */
    public static final String LIB_DIR = "lib/";

    public static final String MD5_ALGORITHM = "MD5";
    public static final String VM_RUNTIME_CLASS = "dalvik.system.VMRuntime";

    // Resource ids in the 0x66 package space
    public static final int PLUGIN_RES_ID_LOW = 1711341568;
    public static final int PLUGIN_RES_ID_HIGH = 1712128021;

    public static final String PACKAGE_PREFIX = "com.tencent.start";
    public static final String LUBAN_PACKAGE = PACKAGE_PREFIX + ".luban";
    /**
     * Built from PACKAGE_PREFIX, so changing the prefix also moves LUBAN_PACKAGE and this class
     * name.
     */
    public static final String CORE_APPLICATION_CLASS = PACKAGE_PREFIX + ".entry.CoreApplication";

}
