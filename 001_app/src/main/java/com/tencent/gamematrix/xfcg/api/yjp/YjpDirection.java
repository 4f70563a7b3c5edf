/*
 * Source-only int constants for screen orientation: landscape is 0 and portrait is 1.
 */
package com.tencent.gamematrix.xfcg.api.yjp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface YjpDirection {
    int Landscape = 0;
    int Portrait = 1;
}
