/*
 * Source-only int constants for stream resolution level: 540p is 1, 720p is 2 and 1080p is 3.
 */
package com.tencent.gamematrix.xfcg.api.yjp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface YjpResolutionLevel{
    int L540p = 1;
    int L720p = 2;
    int L1080p = 3;
}
