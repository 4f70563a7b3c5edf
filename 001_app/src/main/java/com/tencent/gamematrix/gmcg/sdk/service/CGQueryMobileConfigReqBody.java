/*
 * Gathers device details (brand, model, SoC, CPU cores, total memory, OS version) into a request
 * body and renders a short pipe-separated summary of them.
 */
package com.tencent.gamematrix.gmcg.sdk.service;

import com.tencent.gamematrix.gmcg.base.utils.CGSystemUtil;
import com.tencent.gamematrix.gmcg.sdk.config.CGGlbConfig;

/**
 * 查询手机配置信息的请求数据类
 */
public class CGQueryMobileConfigReqBody {

    /**
     * Strings start empty, so an instance built without create prints empty fields instead of
     * "null".
     */
    public String brand = "";
    public String model = "";
    public String soc = "";
    public int cpu;
    public int memory;
    public String os = "";

    public static CGQueryMobileConfigReqBody create() {
        CGQueryMobileConfigReqBody r = new CGQueryMobileConfigReqBody();
        r.brand = CGGlbConfig.getBuildBrand();
        r.model = CGGlbConfig.getBuildModel();
        r.soc = CGGlbConfig.getSoc();
        r.cpu = CGSystemUtil.getCpuCores();
        r.memory = CGSystemUtil.getTotalMemoryInGb(CGGlbConfig.getAppContext());
        r.os = CGSystemUtil.getAndroidVersionString();
        return r;
    }

    /** 简单的字符串输出 */
    public String toSimpleString() {
        // cpu and memory are left out of the summary, which yields four fields such as
        // "brand|model|soc|os".
        return "" + brand + "|" + model + "|" + soc + "|" + os;
    }
}
