// Stand-in for the ad SDK's reward video ad: plays the placement's ad (a placeholder counting down its duration) over the activity, with the sensors its page asks for (their events go to the log), then grants the reward through the ad service stand-in.
package com.qq.e.tg.rewardAD;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.plugin.tangramrewardvideo.sensor.JsSensorHelper;
import com.qq.e.comm.util.GDTLogger;
import com.qq.e.comm.plugin.webview.unjs.UnJsBridge;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.AdServer;

public class TangramRewardAD {
    private final Context context;
    private final String posId;
    private final TangramRewardADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private JSONObject ad;

    public TangramRewardAD(Context context, String appId, String posId, TangramRewardADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        List<JSONObject> ads = AdServer.ads(context, posId);
        handler.post(() -> {
            if (ads.isEmpty()) {
                listener.onError(new AdError(5004, 0, "no ad for " + posId));
            } else {
                ad = ads.get(0);
                listener.onADLoad();
            }
        });
    }

    /** Plays the loaded ad over the activity; once played the reward is granted and the ad can be closed. */
    public void showAD(Activity activity) {
        if (ad == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout layer = new FrameLayout(activity);
        layer.setBackgroundColor(Color.rgb(0x6a, 0x3d, 0x9a));
        layer.setContentDescription(ad.optString("imgUrl"));
        TextView text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        layer.addView(text, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        content.addView(layer, new ViewGroup.LayoutParams(-1, -1));
        listener.onADShow();
        listener.onADExpose();
        JSONObject sensor = ad.optJSONObject("sensor");
        if (sensor != null) {
            JsSensorHelper.initSensor(activity, "init", sensor.toString(), posId, new UnJsBridge(
                    event -> GDTLogger.d("reward page event " + event.getName() + ": " + event.getData())));
            JsSensorHelper.doAction("start", posId);
        }
        play(layer, text, ad.optInt("duration", 15));
    }

    private void play(FrameLayout layer, TextView text, int left) {
        if (left > 0) {
            text.setText(left + "s");
            handler.postDelayed(() -> play(layer, text, left - 1), 1000);
            return;
        }
        JsSensorHelper.doAction("stop", posId);
        listener.onVideoComplete();
        Map<String, Object> extra = new HashMap<>();
        extra.put("transId", AdServer.reward(ad));
        listener.onReward(extra);
        text.setText("关闭");
        text.setOnClickListener(v -> {
            ((ViewGroup) layer.getParent()).removeView(layer);
            listener.onADClose();
        });
    }
}
