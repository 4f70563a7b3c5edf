// Stand-in for the device-information SDK's result of a provider.
package com.tencent.gathererga.core.internal.provider;

import com.tencent.gathererga.core.InfoResult;

public class ProviderResult implements InfoResult {
    private final long status;
    private final Object value;

    public ProviderResult(long status, Object value) {
        this.status = status;
        this.value = value;
    }

    @Override
    public long getStatus() {
        return status;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
