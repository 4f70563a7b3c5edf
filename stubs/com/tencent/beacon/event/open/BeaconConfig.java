// Stand-in for the report SDK's start options: the hosts it would upload to.
package com.tencent.beacon.event.open;

public class BeaconConfig {
    public final String uploadHost;
    public final String configHost;
    public final boolean needInitQimei;

    private BeaconConfig(Builder builder) {
        uploadHost = builder.uploadHost;
        configHost = builder.configHost;
        needInitQimei = builder.needInitQimei;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String uploadHost;
        private String configHost;
        private boolean needInitQimei = true;

        public Builder setUploadHost(String host) {
            uploadHost = host;
            return this;
        }

        public Builder setConfigHost(String host) {
            configHost = host;
            return this;
        }

        public Builder setNeedInitQimei(boolean need) {
            needInitQimei = need;
            return this;
        }

        public BeaconConfig build() {
            return new BeaconConfig(this);
        }
    }
}
