// Stand-in for the report SDK's event: a code, its parameters and the app key it goes under.
package com.tencent.beacon.event.open;

import java.util.LinkedHashMap;
import java.util.Map;

public class BeaconEvent {
    public final String code;
    public final Map<String, String> params;
    public final String appKey;

    private BeaconEvent(Builder builder) {
        code = builder.code;
        params = builder.params;
        appKey = builder.appKey;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String code = "";
        private final Map<String, String> params = new LinkedHashMap<>();
        private String appKey;

        public Builder withCode(String code) {
            this.code = code;
            return this;
        }

        public Builder withParams(Map<String, String> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public Builder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public BeaconEvent build() {
            return new BeaconEvent(this);
        }
    }
}
