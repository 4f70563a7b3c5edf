// Stand-in for the ad SDK's native ad loader: loads the placement's ads from the ad service stand-in.
package com.qq.e.tg.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import standin.AdServer;

public class NativeUnifiedAD {
    private final Context context;
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    public void loadData(int count, LoadAdParams params) {
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (JSONObject ad : AdServer.ads(context, posId)) {
            if (ads.size() < count) {
                ads.add(new NativeUnifiedADData(ad));
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (ads.isEmpty()) {
                listener.onNoAD(new AdError(5004, 0, "no ad for " + posId));
            } else {
                listener.onADLoaded(ads);
            }
        });
    }
}
