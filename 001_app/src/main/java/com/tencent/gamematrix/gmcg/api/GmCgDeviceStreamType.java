/*
 * Source-only int constants naming the device stream protocol; 2 is unused, so the new protocol is
 * 3.
 */
package com.tencent.gamematrix.gmcg.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GmCgDeviceStreamType {

    int GMVE = 0;
    int TEG_LEGACY_PROTOCOL = 1;
    int TEG_NEW_PROTOCOL = 3;

}
