// Stand-in for the ad SDK's kinds of ad.
package com.qq.e.comm.plugin.base.ad;

public enum AdType {
    SPLASH
}
