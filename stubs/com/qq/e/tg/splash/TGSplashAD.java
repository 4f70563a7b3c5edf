// Stand-in for the ad SDK's splash ad: preloads the placement's orders, selects one through the plug-in's splash preload and selection pieces, and shows it as a placeholder that counts down.
package com.qq.e.tg.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.tangramsplash.fusionsdkimpl.adapter.SplashPreloadRequest;
import com.tencent.ams.fusion.service.splash.data.cache.SplashCacheDataResponse;
import com.qq.e.comm.plugin.tangramsplash.fusionsdkimpl.adapter.SplashSelectOrderRequest;
import com.qq.e.comm.plugin.tangramsplash.fusionsdkimpl.cache.SplashCacheService;
import com.qq.e.comm.plugin.tangramsplash.selector.SplashSelectorStore;
import com.qq.e.comm.util.AdError;
import com.tencent.ams.fusion.service.splash.data.cache.SplashCacheDataRequest;
import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.fusion.service.splash.preload.SplashPreloadService;
import com.tencent.ams.fusion.service.splash.select.SelectOrderResponse;
import com.tencent.ams.fusion.service.splash.select.task.impl.SelectOrderTaskRequestImpl;
import com.tencent.ams.fusion.service.splash.select.task.impl.worker.EffectOrderSelectTask;

import org.json.JSONObject;

public class TGSplashAD {
    private final Context context;
    private final String appId;
    private final String posId;
    private final TGSplashADListener listener;
    private JSONObject ad;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TGSplashAD(Context context, String appId, String posId, TGSplashADListener listener) {
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
        GDTADManager.getInstance().initWith(context);
    }

    /** Preloads the placement's orders for the next splash. */
    public void preLoad() {
        SplashPreloadRequest request = new SplashPreloadRequest();
        request.setAppId(appId);
        request.setPlacementId(posId);
        request.setHotLaunch(false);
        SplashPreloadService.preload(context, request);
    }

    /** Selects an ad without showing it (preloading first when nothing is preloaded); true when one is chosen. */
    public boolean fetchAdOnly() {
        if (SplashSelectorStore.readyAdOrders == null) {
            preLoad();
        }
        SplashCacheDataResponse cached = new SplashCacheService().buildCacheResponse(new SplashCacheDataRequest(appId, posId));
        SplashSelectOrderRequest select = new SplashSelectOrderRequest();
        select.appId = appId;
        select.placementId = posId;
        select.selectOrderStartTime = System.currentTimeMillis();
        SelectOrderTaskRequestImpl taskRequest = new SelectOrderTaskRequestImpl();
        taskRequest.setSelectOrderRequest(select);
        taskRequest.setSplashPreloadInfo(cached.getResponse());
        EffectOrderSelectTask task = new EffectOrderSelectTask();
        task.setRequest(taskRequest);
        SelectOrderResponse response = task.execute().getSelectOrderResponse();
        SplashOrder order = response == null ? null : response.getResult();
        if (order == null) {
            if (listener != null) {
                listener.onNoAD(new AdError(5004, response == null ? 0 : response.getFailReason(), "no ad for " + posId));
            }
            return false;
        }
        ad = order.getAd();
        if (listener != null) {
            listener.onADFetch();
        }
        return true;
    }

    public String getClickUrl() {
        return ad == null ? null : ad.optString("clickUrl");
    }

    /** Shows the fetched ad in the container: its image placeholder and a skip text counting down. */
    public void showAd(ViewGroup container) {
        if (ad == null) {
            return;
        }
        Context viewContext = container.getContext();
        FrameLayout root = new FrameLayout(viewContext);
        ImageView image = new ImageView(viewContext);
        image.setBackgroundColor(Color.rgb(0x3a, 0x6e, 0xa5));
        image.setContentDescription(ad.optString("imgUrl"));
        root.addView(image, new FrameLayout.LayoutParams(-1, -1));
        TextView skip = new TextView(viewContext);
        skip.setTextColor(Color.WHITE);
        root.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        container.removeAllViews();
        container.addView(root, new ViewGroup.LayoutParams(-1, -1));
        final boolean[] done = {false};
        Runnable dismiss = () -> {
            if (!done[0]) {
                done[0] = true;
                handler.removeCallbacksAndMessages(null);
                if (listener != null) {
                    listener.onADDismissed();
                }
            }
        };
        image.setOnClickListener(v -> {
            if (listener != null) {
                listener.onADClicked();
            }
            String url = ad.optString("clickUrl");
            if (!url.isEmpty()) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            dismiss.run();
        });
        skip.setOnClickListener(v -> dismiss.run());
        if (listener != null) {
            listener.onADExposure();
        }
        tick(skip, ad.optInt("duration", 5), dismiss);
    }

    private void tick(TextView skip, int left, Runnable dismiss) {
        if (left <= 0) {
            dismiss.run();
            return;
        }
        skip.setText("跳过 " + left);
        if (listener != null) {
            listener.onADTick(left * 1000L);
        }
        handler.postDelayed(() -> tick(skip, left - 1, dismiss), 1000);
    }
}
