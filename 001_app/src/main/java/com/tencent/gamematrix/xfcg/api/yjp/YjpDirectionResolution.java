/*
 * Source-only int constants that pair orientation with 720p or 1080p resolution, numbered 1 to 4.
 */
package com.tencent.gamematrix.xfcg.api.yjp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface YjpDirectionResolution {
    int Landscape720p = 1;
    int Portrait720p = 2;
    int Landscape1080p = 3;
    int Portrait1080p = 4;
}
