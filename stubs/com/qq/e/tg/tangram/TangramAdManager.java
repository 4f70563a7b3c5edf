// Stand-in for the ad SDK's tangram manager: loads the placement's ads from the ad service stand-in and checks their exposure.
package com.qq.e.tg.tangram;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.comm.pi.TangramExposureCallback;
import com.qq.e.comm.util.AdError;
import com.qq.e.tg.TangramExposureChecker;
import com.qq.e.tg.tangram.action.TangramAdActionParams;
import com.qq.e.tg.tangram.ad.TAdRequest;
import com.qq.e.tg.tangram.ad.TangramAdListener;
import com.qq.e.tg.tangram.module.TangramAd;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import standin.AdServer;

public class TangramAdManager {
    private static final TangramAdManager INSTANCE = new TangramAdManager();
    private Context context;

    public static TangramAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, TangramManagerListener listener) {
        this.context = context.getApplicationContext();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public AdLoader buildAdLoader() {
        return new AdLoader();
    }

    public TangramExposureChecker getExposureChecker(String adData, WeakReference<TangramExposureCallback> callback) {
        return new TangramExposureChecker(callback);
    }

    public AdActionTrigger getAdActionTrigger() {
        return new AdActionTrigger();
    }

    public class AdLoader {
        public void asyncLoad(TAdRequest request, TangramAdListener listener) {
            List<TangramAd> ads = new ArrayList<>();
            for (JSONObject ad : AdServer.ads(context, request.getPosId())) {
                if (ads.size() < request.getAdCount()) {
                    ads.add(new TangramAd(ad));
                }
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener == null) {
                    return;
                }
                if (ads.isEmpty()) {
                    listener.onNoAd(new AdError(5004, 0, "no ad for " + request.getPosId()));
                } else {
                    listener.onADLoaded(ads);
                }
            });
        }
    }

    public static class AdActionTrigger {
        public void onExposure(TangramAd ad, View view, int type, TangramAdActionParams params) {
        }
    }
}
