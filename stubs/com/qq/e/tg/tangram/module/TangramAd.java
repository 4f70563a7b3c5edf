// Stand-in for the ad SDK's tangram ad: a native ad with its data as JSON.
package com.qq.e.tg.tangram.module;

import com.qq.e.tg.nativ.NativeUnifiedADData;

import org.json.JSONObject;

public class TangramAd extends NativeUnifiedADData {
    public TangramAd(JSONObject ad) {
        super(ad);
    }

    public String getJsonData() {
        return ad.toString();
    }
}
