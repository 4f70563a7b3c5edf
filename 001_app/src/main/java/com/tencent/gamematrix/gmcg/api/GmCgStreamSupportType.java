package com.tencent.gamematrix.gmcg.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 云游支持的流媒体类型<br/>
 * 线程安全性：是<br/>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface GmCgStreamSupportType {

    /**
     * f1实例可能同时支持gmve和teg流
     */
    int GMVE = 0;

    /**
     * f1实例只支持teg流
     */
    int TEG = 1;

    /**
     * f2沙箱可能同时支持gmve和teg流
     */
    int GMVE_TEG_LEGACY = 2;

    /**
     * f2沙箱新实例链同时支持gmve和teg流
     */
    int GMVE_TEG = 3;
}
