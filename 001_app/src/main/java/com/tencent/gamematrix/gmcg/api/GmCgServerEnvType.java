package com.tencent.gamematrix.gmcg.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * sdk服务器环境参数类型<br/>
 * 线程安全性：是<br/>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface GmCgServerEnvType {
    /**
     * 预发布环境
     */
    int EnvProduction = 0;
    /**
     * 测试环境
     */
    int EnvTest = 1;
    /**
     * 体验服环境
     */
    int EnvTiYan = 2;
    /**
     * 新环境
     */
    int EnvNewProduction = 3;
    /**
     * 自定义环境
     */
    int EnvCustom = 4;

    /**
     * ipv6预发布环境
     */
    int EnvIpv6Production = 5;

    /**
     * ipv6测试环境
     */
    int EnvIpv6Test = 6;
}
