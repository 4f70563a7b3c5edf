// Stand-in for the HTTP DNS SDK: resolves a host from the "httpdns" table (host to address) of the data a run gives the platform stand-in.
package com.tencent.msdk.dns;

import standin.CloudPlatform;

public class MSDKDnsResolver {
    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    /** The address the table gives for the host, or an empty string when it has none. */
    public String getAddrByName(String domain) {
        return CloudPlatform.get().object("httpdns").optString(domain, "");
    }
}
