/*
 * Immutable bundle of initialization settings, created only through the nested Builder. The four
 * Builder constructor arguments are required; the rest start from defaults (empty strings,
 * supplyId "start", deviceType and httpSolution 0) and can be changed with chained setters before
 * build() copies every field into the final object.
 */
package com.tencent.start.sdk.listener;

/**
 * init初始化的参数类
 */

public class CGInitParam {
    /**
     * All fields are final and the constructor is private, so values are fixed once
     * Builder.build() returns.
     */
    private final int envType;
    private final String appVersion;
    private final String envParams;
    private final String supplyId;
    private final String payChannel;
    private final String authInfo;
    private final String deviceId;
    private final int clientType;
    private final int deviceType;
    private final String source;
    private final int httpSolution;
    private final int businessId;

    /**
     * Copies the builder's current values, so setter calls made on the builder afterwards do not
     * change an already-built param.
     */
    private CGInitParam(Builder builder) {
        this.envType = builder.envType;
        this.appVersion = builder.appVersion;
        this.envParams = builder.envParams;
        this.supplyId = builder.supplyId;
        this.payChannel = builder.payChannel;
        this.authInfo = builder.authInfo;
        this.deviceId = builder.deviceId;
        this.clientType = builder.clientType;
        this.deviceType = builder.deviceType;
        this.source = builder.source;
        this.httpSolution = builder.httpSolution;
        this.businessId = builder.businessId;
    }

    public String getAppVersion() { return appVersion; }

    public String getAuthInfo() { return authInfo; }

    public int getBusinessId() { return businessId; }

    public int getClientType() { return clientType; }

    public String getDeviceId() { return deviceId; }

    public int getDeviceType() { return deviceType; }

    public String getEnvParams() { return envParams; }

    public int getEnvType() { return envType; }

    public int getHttpSolution() { return httpSolution; }

    public String getPayChannel() { return payChannel; }

    public String getSource() { return source; }

    public String getSupplyId() { return supplyId; }

    /**
     * Prints every field except httpSolution; e.g. new Builder(1, "p", 2, 3).build() prints
     * envType=1, appVersion='', envParams='', supplyId='start', payChannel='p', authInfo='',
     * deviceId='', clientType=2, deviceType=0, source='', businessId='3'.
     */
    @Override
    public String toString() {
        return "CGInitParam{" +
                "envType=" + envType +
                ", appVersion='" + appVersion + '\'' +
                ", envParams='" + envParams + '\'' +
                ", supplyId='" + supplyId + '\'' +
                ", payChannel='" + payChannel + '\'' +
                ", authInfo='" + authInfo + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", clientType=" + clientType +
                ", deviceType=" + deviceType +
                ", source='" + source + '\'' +
                ", businessId='" + businessId + '\'' +
                '}';
    }

    public static class Builder {
        /**
         * envType, payChannel, clientType and businessId are set only by the constructor and have
         * no setters.
         */
        private final int envType;          // 环境类型
        private String appVersion = "";     // app版本
        private String envParams = "";      // 环境特殊参数
        private final String payChannel;    // 支付渠道
        /**
         * The only non-empty string default; setters do no checks, so setSupplyId(null) replaces
         * it with null.
         */
        private String supplyId = "start";  // 供应来源
        private String authInfo = "";       // 鉴权信息
        private String deviceId = "";       // 设备id
        private final int clientType;       // 客户端类型
        private int deviceType = 0;         // 设备类型
        private String source = "";         // 来源
        private int httpSolution = 0;       // http方案
        private int businessId; // 业务ID

        /**
         * No validation happens here or in build(), so a null payChannel reaches getPayChannel
         * unchanged.
         */
        public Builder(int envType, String payChannel, int clientType, int businessId) {
            this.envType = envType;
            this.payChannel = payChannel;
            this.clientType = clientType;
            this.businessId = businessId;
        }

        /**
         * Each call returns a new instance reflecting the builder's state at that moment.
         */
        public CGInitParam build() {
            return new CGInitParam(this);
        }

        /**
         * Every setter returns this for chaining, e.g. new Builder(1, "p", 2,
         * 3).setAppVersion("1.0").setDeviceId("d").build().
         */
        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setEnvParams(String envParams) {
            this.envParams = envParams;
            return this;
        }
        
        public Builder setSupplyId(String supplyId) {
            this.supplyId = supplyId;
            return this;
        }

        public Builder setAuthInfo(String authInfo) {
            this.authInfo = authInfo;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setDeviceType(int deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setHttpSolution(int httpSolution) {
            this.httpSolution = httpSolution;
            return this;
        }


    }
}
