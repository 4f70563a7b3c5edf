/*
 * Maps ten status codes, 0 to 9, to Chinese progress messages covering config fetching, delta
 * update, resource download and unpacking, in that order.
 */
package app.galderel;

import java.util.Map;


import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class StatusMessages {
    /**
     * Kotlin mapOf keeps insertion order, so iteration runs from 0 to 9; get returns null for a
     * code outside that range, such as 10.
     */
    @org.jetbrains.annotations.NotNull
    public static final Map<Integer, String> MESSAGES = MapsKt.mapOf(
            TuplesKt.to(0, "开始拉取配置"),
            TuplesKt.to(1, "拉取配置结束"),
            TuplesKt.to(2, "差量更新开始"),
            TuplesKt.to(3, "差量更新正在进行"),
            TuplesKt.to(4, "差量更新结束"),
            TuplesKt.to(5, "开始下载资源"),
            TuplesKt.to(6, "正在下载资源"),
            TuplesKt.to(7, "资源下载结束"),
            TuplesKt.to(8, "资源解压开始"),
            TuplesKt.to(9, "资源解压结束")
    );

    @org.jetbrains.annotations.NotNull
    public static final Map<Integer, String> getMESSAGES() {
        return MESSAGES;
    }
}
