package com.tencent.aisee.global;

import java.util.Map;

/**
 * The feedback SDK's configuration: the app's ids on the feedback service and the custom
 * properties sent with each feedback. Nothing in the app configures it, so it keeps its defaults:
 * the public (external) form, no ids, no custom properties.
 */
public class GlobalConfig {

    private static final GlobalConfig instance = new GlobalConfig();
    private String appId = "";
    private String productId = "";
    private boolean externalMode = true;
    private Map<String, String> customProperties;

    public static GlobalConfig getInstance() {
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isExternalMode() {
        return externalMode;
    }

    public Map<String, String> getCustomProperties() {
        return customProperties;
    }
}
