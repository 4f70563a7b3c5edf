// Stand-in for the ad SDK's tangram ad listener.
package com.qq.e.tg.tangram.ad;

import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.util.AdError;
import com.qq.e.tg.tangram.module.TangramAd;

import java.util.List;

public interface TangramAdListener {
    void onADLoaded(List<TangramAd> ads);

    void onNoAd(AdError error);

    void onADStatusChanged(TangramAd ad);

    void onADEvent(ADEvent event);
}
