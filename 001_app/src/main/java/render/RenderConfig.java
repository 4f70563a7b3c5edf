/*
 * Compile-time build constants: a release build with debugging off and a fixed package name.
 */
package render;

public final class RenderConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.tencent.jalderel.core.render.android";
    public static final String BUILD_TYPE = "release";
}
