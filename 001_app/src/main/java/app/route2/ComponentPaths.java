/*
 * Holds slash-separated component route paths, all under /component, with a singleton INSTANCE
 * alongside the static constants.
 */
package app.route2;

import androidx.annotation.NonNull;

/**
 * 组件路由路径常量
 */
public final class ComponentPaths {

    @NonNull
    public static final ComponentPaths INSTANCE = new ComponentPaths();

    @NonNull
    public static final String PUSH_PATH = "/component/push";
    @NonNull
    public static final String QQ_PATH = "/component/qq";
    @NonNull
    public static final String LATENCY_TEST_PATH = "/component/latency_test";
}
