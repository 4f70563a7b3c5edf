// Stand-in for the cloud-game SDK's video filter settings: display size, super resolution and full-screen video switches, at their defaults (nothing sets them).
package com.tencent.gamematrix.xfcg.rtc.video;

public final class VideoFilterController {
    private static final VideoFilterController INSTANCE = new VideoFilterController();
    private int screenDisplayWidth;
    private int screenDisplayHeight;
    private boolean openVideoSr;
    private int videoSrScale = 1;
    private boolean enableZennoRioFullScreenVideo;

    public static VideoFilterController get() {
        return INSTANCE;
    }

    public int getScreenDisplayWidth() {
        return screenDisplayWidth;
    }

    public int getScreenDisplayHeight() {
        return screenDisplayHeight;
    }

    public boolean isOpenVideoSr() {
        return openVideoSr;
    }

    public int getVideoSrScale() {
        return videoSrScale;
    }

    public boolean isEnableZennoRioFullScreenVideo() {
        return enableZennoRioFullScreenVideo;
    }
}
