/*
 * Source-retained action values 0 to 3, with Max one past the last, so valid values are those
 * below it.
 */
package com.tencent.tcg.protocol.start;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SkipArchiveIfUploadingAction {
    int NotSupport = 0; //不支持该逻辑
    int NotSpecified = 1; //不指定
    int Skip = 2; //开启该逻辑
    int NotSkip = 3; //关闭该逻辑
    int Max = 4; //用于判边界
}
