package com.tencent.gamematrix.gmcg.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 跳getGamePlayConfig，客户端控制存档相关内容，实际走详细情况复合真实存档接口和字段
 * 线程安全性：是
 */
@Retention(RetentionPolicy.SOURCE)
public @interface GmCgSkipArchiveAction {

    /**
     * 不处理，走正常流程
     */
    int SKIPARCHIVEIFUPLOADINGACTION_NOTSPECIFIED = 1;

    /**
     * 不支持资源跳过功能
     */
    int SKIPARCHIVEIFUPLOADINGACTION_NOTSUPPORT = 0;

    /**
     * 需要跳过资源更新
     */
    int SKIPARCHIVEIFUPLOADINGACTION_SKIP = 2;

    /**
     * 客户端不要跳过资源更新
     */
    int SKIPARCHIVEIFUPLOADINGACTION_NOTSKIP = 3;
}
