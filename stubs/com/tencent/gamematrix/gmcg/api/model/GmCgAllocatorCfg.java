// Stand-in for the cloud-game SDK's allocation settings, built by its Builder.
package com.tencent.gamematrix.gmcg.api.model;

public class GmCgAllocatorCfg {
    public final String pGameTag;
    public final long pTimeoutMs;
    public boolean pNeedNewDevice;
    public String pBizExtraInfo;
    public int pGamePlayType;
    public boolean pSkipNetDetect;
    public int pSupportStreamType;

    private GmCgAllocatorCfg(String gameTag, long timeoutMs) {
        this.pGameTag = gameTag;
        this.pTimeoutMs = timeoutMs;
    }

    public static class Builder {
        private final GmCgAllocatorCfg cfg;

        public Builder(String gameTag, long timeoutMs) {
            cfg = new GmCgAllocatorCfg(gameTag, timeoutMs);
        }

        public Builder needNewDevice(boolean needNewDevice) {
            cfg.pNeedNewDevice = needNewDevice;
            return this;
        }

        public Builder setBizExtraInfo(String bizExtraInfo) {
            cfg.pBizExtraInfo = bizExtraInfo;
            return this;
        }

        public Builder setGamePlayType(int gamePlayType) {
            cfg.pGamePlayType = gamePlayType;
            return this;
        }

        public Builder skipNetDetect(boolean skip) {
            cfg.pSkipNetDetect = skip;
            return this;
        }

        public Builder setSupportStreamType(int streamType) {
            cfg.pSupportStreamType = streamType;
            return this;
        }

        public GmCgAllocatorCfg build() {
            return cfg;
        }
    }
}
