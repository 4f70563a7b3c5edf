// Stand-in for the cloud-game SDK's play-session settings, built by its Builder.
package com.tencent.gamematrix.gmcg.api.model;

public class GmCgSessionCfg {
    public int pGameScreenOrientation;
    public boolean pUseV2Login;
    public boolean pShowExtraInfoOverlay;
    public boolean pShowExtraInfoPerf;
    public boolean pShowExtraInfoNet;
    public boolean pEnableAdaptiveStreamQuality;
    public boolean pAllowWorkIfNoGameConfig;
    public boolean pUseCustomLoadingView;
    public boolean pEnableViewConfigCallback;
    public boolean pEnableKeepSession;
    public int pFeatSwitchForLocalImeInput;
    public String pMidasKeyType;
    public String pMidasOfferId;
    public String pMidasToken;
    public String pMidasSessionId;
    public String pMidasExtra;

    public static class Builder {
        private final GmCgSessionCfg cfg = new GmCgSessionCfg();

        public Builder setGameScreenOrientation(int orientation) {
            cfg.pGameScreenOrientation = orientation;
            return this;
        }

        public Builder useV2ZennoRioLogin(boolean use) {
            cfg.pUseV2Login = use;
            return this;
        }

        public Builder configExtraInfoOverlay(boolean show, boolean perf, boolean net) {
            cfg.pShowExtraInfoOverlay = show;
            cfg.pShowExtraInfoPerf = perf;
            cfg.pShowExtraInfoNet = net;
            return this;
        }

        public Builder enableAdaptiveStreamQuality(boolean enable) {
            cfg.pEnableAdaptiveStreamQuality = enable;
            return this;
        }

        public Builder allowWorkIfNoGameConfig(boolean allow) {
            cfg.pAllowWorkIfNoGameConfig = allow;
            return this;
        }

        public Builder useCustomLoadingView(boolean use) {
            cfg.pUseCustomLoadingView = use;
            return this;
        }

        public Builder enableViewConfigCallback(boolean enable) {
            cfg.pEnableViewConfigCallback = enable;
            return this;
        }

        public Builder enableKeepSession(boolean enable) {
            cfg.pEnableKeepSession = enable;
            return this;
        }

        public Builder setFeatSwitchForLocalImeInput(int value) {
            cfg.pFeatSwitchForLocalImeInput = value;
            return this;
        }

        public Builder configMidasPay(String keyType, String offerId, String token, String sessionId, String extra) {
            cfg.pMidasKeyType = keyType;
            cfg.pMidasOfferId = offerId;
            cfg.pMidasToken = token;
            cfg.pMidasSessionId = sessionId;
            cfg.pMidasExtra = extra;
            return this;
        }

        public GmCgSessionCfg build() {
            return cfg;
        }
    }
}
