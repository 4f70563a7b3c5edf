// Stand-in for the report SDK's start options: the hosts it would upload to (events are kept on the device, so none is used).
package com.tencent.beacon.event.open;

public class BeaconConfig {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setUploadHost(String host) {
            return this;
        }

        public Builder setConfigHost(String host) {
            return this;
        }

        public Builder setNeedInitQimei(boolean need) {
            return this;
        }

        public BeaconConfig build() {
            return new BeaconConfig();
        }
    }
}
