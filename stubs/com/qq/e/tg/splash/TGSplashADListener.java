// Stand-in for the ad SDK's splash listener.
package com.qq.e.tg.splash;

import com.qq.e.comm.util.AdError;

public interface TGSplashADListener {
    void onADFetch();

    void onNoAD(AdError error);

    void onADExposure();

    void onADTick(long millisUntilFinished);

    void onADClicked();

    void onADDismissed();
}
