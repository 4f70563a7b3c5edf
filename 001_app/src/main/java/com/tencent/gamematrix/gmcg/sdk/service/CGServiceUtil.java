/*
 * Rewrites service URLs and maps account flags to a profile code. downGradeIpv4Url picks a
 * replacement host from CGServerProvider by server type and hands it to replaceHost, which
 * rebuilds the URL with the protocol, port and path kept.
 */
package com.tencent.gamematrix.gmcg.sdk.service;

import com.tencent.gamematrix.gmcg.base.log.CGLog;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * CG服务辅助类
 *
 */
public class CGServiceUtil {

    /**
     * Server types 5 and 6 swap in host slots 0 and 1; any other type returns the URL unchanged.
     */
    public static String downGradeIpv4Url(String url) {
        int serverType = CGServerProvider.getServerType();
        switch (serverType) {
            case 5:
                return replaceHost(url, CGServerProvider.getServerHost(0));
            case 6:
                return replaceHost(url, CGServerProvider.getServerHost(1));
            default:
                break;
        }
        return url;
    }

    /**
     * Paid status wins over the experience flag: (true, true) gives 1, (false, true) gives 2 and
     * (false, false) gives 0.
     */
    public static int getIdentityProfileType(boolean isPayed, boolean isExpVip) {
        if (isPayed) {
            return 1;
        }
        if (isExpVip) {
            return 2;
        }
        return 0;
    }

    public static String replaceHost(String url, String newHost) {
        try {
            URL pair = new URL(url);
            String result = pair.getProtocol() + "://" + newHost;
            if (pair.getPort() != -1) {
                result += ":" + pair.getPort();
            }
            result += pair.getFile();
            return result;
        } catch (MalformedURLException e) {
            // A malformed URL is logged and the input is returned as is.
            CGLog.e("replaceHost failed: " + e);
        }

        return url;
    }

}
