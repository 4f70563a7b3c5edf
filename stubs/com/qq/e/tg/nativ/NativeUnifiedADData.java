// Stand-in for the ad SDK's native ad: one ad of the ad service stand-in, bound to the app's views (exposure once shown, click opens its address).
package com.qq.e.tg.nativ;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.tg.cfg.VideoOption;
import com.qq.e.tg.nativ.widget.NativeAdContainer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public class NativeUnifiedADData {
    protected final JSONObject ad;
    private NativeADEventListener eventListener;
    private boolean exposed;

    public NativeUnifiedADData(JSONObject ad) {
        this.ad = ad;
    }

    /** 1 image, 3 video, 19 image (large). */
    public int getAdShowType() {
        return ad.optInt("showType", 1);
    }

    public String getTitle() {
        return ad.optString("title");
    }

    public String getImgUrl() {
        return ad.optString("imgUrl");
    }

    public String getClickUrl() {
        return ad.optString("clickUrl");
    }

    public JSONArray getNegativeFeedbackItemsInfo() {
        return ad.optJSONArray("negativeFeedback");
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
            Map<View, Integer> clickableViews) {
        for (View view : clickableViews.keySet()) {
            view.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
                if (!getClickUrl().isEmpty()) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getClickUrl()))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
        }
        container.post(() -> {
            if (!exposed && container.isShown() && eventListener != null) {
                exposed = true;
                eventListener.onADExposed();
            }
        });
    }

    /** No video is played: the media view is only told the video is there. */
    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) {
        if (listener != null) {
            listener.onVideoInit();
            listener.onVideoLoaded(ad.optInt("duration") * 1000);
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        eventListener = null;
    }

    @Override
    public String toString() {
        return "NativeUnifiedADData(" + getTitle() + ")";
    }
}
