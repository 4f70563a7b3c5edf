// Stand-in for the cloud-game SDK's play-session settings, built by its Builder (the stand-in session takes none of them).
package com.tencent.gamematrix.gmcg.api.model;

public class GmCgSessionCfg {
    public static class Builder {
        public Builder setGameScreenOrientation(int orientation) {
            return this;
        }

        public Builder useV2ZennoRioLogin(boolean use) {
            return this;
        }

        public Builder configExtraInfoOverlay(boolean show, boolean perf, boolean net) {
            return this;
        }

        public Builder enableAdaptiveStreamQuality(boolean enable) {
            return this;
        }

        public Builder allowWorkIfNoGameConfig(boolean allow) {
            return this;
        }

        public Builder useCustomLoadingView(boolean use) {
            return this;
        }

        public Builder enableViewConfigCallback(boolean enable) {
            return this;
        }

        public Builder enableKeepSession(boolean enable) {
            return this;
        }

        public Builder setFeatSwitchForLocalImeInput(int value) {
            return this;
        }

        public Builder configMidasPay(String keyType, String offerId, String token, String sessionId, String extra) {
            return this;
        }

        public GmCgSessionCfg build() {
            return new GmCgSessionCfg();
        }
    }
}
