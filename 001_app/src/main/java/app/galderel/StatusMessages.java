package app.galderel;

import java.util.Map;

import vs.s1_2;

import xs.x0_2;

public final class StatusMessages {
    /**
     * Codes 0 to 9 in stage order: config fetch, delta update, resource download, then extraction.
     */
    @org.jetbrains.annotations.NotNull
    public static final Map<Integer, String> MESSAGES = x0_2.W(
            s1_2.a(0, "开始拉取配置"),
            s1_2.a(1, "拉取配置结束"),
            s1_2.a(2, "差量更新开始"),
            s1_2.a(3, "差量更新正在进行"),
            s1_2.a(4, "差量更新结束"),
            s1_2.a(5, "开始下载资源"),
            s1_2.a(6, "正在下载资源"),
            s1_2.a(7, "资源下载结束"),
            s1_2.a(8, "资源解压开始"),
            s1_2.a(9, "资源解压结束")
    );

    @org.jetbrains.annotations.NotNull
    public static final Map<Integer, String> getMESSAGES() {
        return MESSAGES;
    }
}
