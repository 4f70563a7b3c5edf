/*
 * Fixed build settings held as compile-time constants: a release build type with debug and trace
 * off, a license-type string and a report package name.
 */
package galderel;

public final class GalderelBuildConfig {

    public static final String BEACON_PACKAGE = "com.tencent.rdelivery.galderel.report";

    public static final String BUILD_TYPE = "release";

    public static final boolean IS_DEBUG = false;

    public static final String LICENSE_TYPE = "nonCommercial";

    public static final boolean IS_TRACE = false;
}
