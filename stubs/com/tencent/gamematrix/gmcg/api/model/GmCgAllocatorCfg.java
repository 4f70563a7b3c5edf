// Stand-in for the cloud-game SDK's allocation settings, built by its Builder (the stand-in allocator takes none of them).
package com.tencent.gamematrix.gmcg.api.model;

public class GmCgAllocatorCfg {
    public static class Builder {
        public Builder(String gameTag, long timeoutMs) {
        }

        public Builder needNewDevice(boolean needNewDevice) {
            return this;
        }

        public Builder setBizExtraInfo(String bizExtraInfo) {
            return this;
        }

        public Builder setGamePlayType(int gamePlayType) {
            return this;
        }

        public Builder skipNetDetect(boolean skip) {
            return this;
        }

        public Builder setSupportStreamType(int streamType) {
            return this;
        }

        public GmCgAllocatorCfg build() {
            return new GmCgAllocatorCfg();
        }
    }
}
