// Stand-in for the ad SDK's native ad view listener: what a dynamic native ad page tells its ad.
package com.qq.e.comm.plugin.nativead.listener;

import android.view.View;

public interface NativeAdViewListener {

    void onRenderResult(int status, String errorMessage);

    void onClick(ClickInfo clickInfo);

    void onAdClose(int exposurePlayDuration);

    String getAdInfo();

    void onVideoStart(long position);

    void onVideoPause(long position);

    void onVideoResume(long position);

    void onVideoComplete();

    void onVideoError();

    void onVideoProgress(int position, int duration);

    class ClickInfo {
        public int clickType;
        public int downX;
        public int downY;
        public View view;
        public int width;
        public int height;
    }
}
