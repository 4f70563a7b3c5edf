// Stand-in for the ad SDK's host hook that tells whether the app is in the background.
package com.qq.e.comm.pi;

public interface TgBackgroundChecker {
    boolean onBackground();
}
