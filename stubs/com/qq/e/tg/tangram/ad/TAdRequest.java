// Stand-in for the ad SDK's tangram ad request.
package com.qq.e.tg.tangram.ad;

import com.qq.e.comm.constants.LoadAdParams;

public class TAdRequest {
    final String appId;
    final String posId;
    final int adCount;
    final LoadAdParams loadAdParams;

    private TAdRequest(Builder builder) {
        appId = builder.appId;
        posId = builder.posId;
        adCount = builder.adCount;
        loadAdParams = builder.loadAdParams;
    }

    public String getPosId() {
        return posId;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private String appId;
        private String posId;
        private int adCount = 1;
        private LoadAdParams loadAdParams;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setPosId(String posId) {
            this.posId = posId;
            return this;
        }

        public Builder setAdCount(int count) {
            adCount = count;
            return this;
        }

        public Builder setLoadAdParams(LoadAdParams params) {
            loadAdParams = params;
            return this;
        }

        public TAdRequest build() {
            return new TAdRequest(this);
        }
    }
}
