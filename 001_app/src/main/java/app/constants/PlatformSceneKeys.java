/*
 * Two underscore-separated string keys, one plain and one marked v2, plus a shared instance made
 * at class load.
 */
package app.constants;

import androidx.annotation.NonNull;

public final class PlatformSceneKeys {
    @NonNull
    public static final String HANDLE_START_PLATFORM_SCENE = "handle_start_platform_scene";
    @NonNull
    public static final String HANDLE_V2_START_PLATFORM_SCENE = "handle_v2_start_platform_scene";


    @NonNull
    public static final PlatformSceneKeys INSTANCE = new PlatformSceneKeys();
}
