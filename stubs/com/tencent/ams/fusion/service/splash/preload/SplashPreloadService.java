// Stand-in for the splash SDK's preload service: fetches the placement's orders from the ad service stand-in and keeps them as the day's ready orders, through the preload tasks' results.
package com.tencent.ams.fusion.service.splash.preload;

import android.content.Context;

import com.qq.e.comm.plugin.base.ad.model.AdOrder;
import com.qq.e.comm.plugin.tangramsplash.fusionsdkimpl.SplashPreloadFiller;
import com.qq.e.comm.plugin.tangramsplash.fusionsdkimpl.adapter.SplashPreloadInfoData;
import com.qq.e.comm.plugin.tangramsplash.selector.SplashSelectorStore;
import com.qq.e.comm.plugin.tangramsplash.util.SplashDateHelper;
import com.tencent.ams.fusion.service.splash.model.SplashPreloadInfo;
import com.tencent.ams.fusion.service.splash.model.SplashPreloadParseData;
import com.tencent.ams.fusion.service.splash.preload.task.impl.request.PreloadTaskRequestImpl;
import com.tencent.ams.fusion.service.splash.preload.task.impl.response.PreloadDeserializeTaskResponseImpl;
import com.tencent.ams.fusion.service.splash.preload.task.impl.response.PreloadDownloadTaskResponseImpl;
import com.tencent.ams.fusion.service.splash.preload.task.impl.response.PreloadParseDataTaskResponseImpl;
import com.tencent.ams.fusion.service.splash.preload.task.impl.response.PreloadResCleanTaskResponseImpl;
import com.tencent.ams.fusion.service.splash.preload.task.impl.response.PreloadTaskResponseImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import standin.AdServer;

public final class SplashPreloadService {
    private SplashPreloadService() {
    }

    /** Runs the preload tasks in order; returns the preloaded orders, or null when a task stops the preload. */
    public static SplashPreloadInfo preload(Context context, PreloadRequest request) {
        PreloadTaskRequestImpl taskRequest = new PreloadTaskRequestImpl();
        taskRequest.setAppId(request.getAppId());
        taskRequest.setPlacementId(request.getPlacementId());
        taskRequest.setHotLaunch(request.isHotLaunch());
        taskRequest.setTimeout(request.getTimeout());
        taskRequest.setCustomRequestParams(request.getCustomRequestParams());

        long start = System.currentTimeMillis();
        PreloadTaskResponseImpl fetched = new PreloadTaskResponseImpl();
        fetched.setSplashPreloadOriginData(new JSONArray(AdServer.ads(context, taskRequest.getPlacementId())).toString());
        fetched.setTimeCost(System.currentTimeMillis() - start);
        if (!fetched.needContinue()) {
            return null;
        }

        PreloadParseDataTaskResponseImpl parsed = new PreloadParseDataTaskResponseImpl();
        try {
            parsed.setSplashPreloadParseData(new SplashPreloadParseData(new JSONArray(fetched.getSplashPreloadOriginData())));
        } catch (JSONException e) {
            parsed.setNeedContinue(false);
            parsed.setFailReason(1);
            return null;
        }

        List<AdOrder> orders = new ArrayList<>();
        JSONArray array = parsed.getSplashPreloadParseData().getOrders();
        for (int i = 0; i < array.length(); i++) {
            JSONObject ad = array.optJSONObject(i);
            if (ad != null) {
                orders.add(new AdOrder(ad));
            }
        }
        SplashSelectorStore.readyAdOrders = orders;
        SplashPreloadInfoData info = new SplashPreloadInfoData();
        info.date = SplashDateHelper.getDate();
        SplashPreloadFiller.fillPreloadInfo(orders, false, info, taskRequest.isHotLaunch());
        PreloadDeserializeTaskResponseImpl deserialized = new PreloadDeserializeTaskResponseImpl();
        deserialized.setSplashPreloadInfo(info);

        // The ads' images are placeholders: there is nothing to download or to clean.
        new PreloadDownloadTaskResponseImpl().setTimeCost(0);
        new PreloadResCleanTaskResponseImpl().setTimeCost(System.currentTimeMillis() - start);
        return deserialized.getPreloadInfo();
    }
}
