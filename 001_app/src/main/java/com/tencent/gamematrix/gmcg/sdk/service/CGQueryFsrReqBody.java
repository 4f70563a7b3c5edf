/*
 * Builds the same device description as its parent and adds a flag asking for FSR, which create
 * always sets to true.
 */
package com.tencent.gamematrix.gmcg.sdk.service;

import com.tencent.gamematrix.gmcg.base.utils.CGSystemUtil;
import com.tencent.gamematrix.gmcg.sdk.config.CGGlbConfig;

/**
 * 查询FSR的请求数据类
 */
public class CGQueryFsrReqBody extends CGQueryMobileConfigReqBody {
    /** 是否查询FSR */
    public boolean judgeFSR = true;

    /**
     * The parent's create returns the base type, so the device fields are filled again here on a
     * subclass instance.
     */
    public static CGQueryFsrReqBody create() {
        CGQueryFsrReqBody r = new CGQueryFsrReqBody();
        r.brand = CGGlbConfig.getBuildBrand();
        r.model = CGGlbConfig.getBuildModel();
        r.soc = CGGlbConfig.getSoc();
        r.cpu = CGSystemUtil.getCpuCores();
        r.memory = CGSystemUtil.getTotalMemoryInGb(CGGlbConfig.getAppContext());
        r.os = CGSystemUtil.getAndroidVersionString();
        r.judgeFSR = true;
        return r;
    }

    @Override
    public String toSimpleString() {
        // Appends the flag to the parent's string, for example "brand|model|soc|os|true".
        return super.toSimpleString() + "|" + judgeFSR;
    }
}
