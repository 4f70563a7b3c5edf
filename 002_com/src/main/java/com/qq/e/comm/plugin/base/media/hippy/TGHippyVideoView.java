/*
 * Wraps the SDK's GDTVideoView in a full-size, centered frame so it can act as the video player
 * for a Hippy component. Settings and playback calls go straight to the inner view, and its events
 * are mapped onto the host listener. Object-fit compares the video's own pixel size with this
 * frame's size and scales the whole frame. The fit is applied again on video-ready, once the video
 * size is known, and destroy releases the inner view.
 */
package com.qq.e.comm.plugin.base.media.hippy;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.plugin.base.media.video.GDTVideoView;
import com.qq.e.comm.util.GDTLogger;
import com.tencent.ams.dsdk.view.video.DKVideoPlayer;

public class TGHippyVideoView extends FrameLayout implements DKVideoPlayer {

    private static final String TAG = "TGHippyVideoView: ";
    /**
     * Last fit that was asked for, stored before the size checks so onVideoReady can apply it once
     * dimensions exist.
     */
    private ObjectFit mObjectFit;
    private GDTVideoView mGDTVideoView;

    public TGHippyVideoView(Context context) {
        super(context, null, 0);
        mGDTVideoView = new GDTVideoView(context);
        LayoutParams layoutParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // The child fills the frame, so the scale set in setObjectFit applies to the video too.
        addView(mGDTVideoView, layoutParams);
    }

    @Override
    public void setVideoPath(String path) {
        GDTLogger.d(TAG + "setVideoPath = " + path);
        if (mGDTVideoView != null) {
            // The path goes to the view at once, so it can be set before or after the listener.
            mGDTVideoView.setVideoPath(path);
        }
    }

    @Override
    public void setVid(String vid) {
        // do nothing
    }

    @Override
    public void start() {
        GDTLogger.d(TAG + "start");
        if (mGDTVideoView != null) {
            mGDTVideoView.start();
        }
    }

    @Override
    public void pause() {
        GDTLogger.d(TAG + "pause");
        if (mGDTVideoView != null) {
            mGDTVideoView.pause();
        }
    }

    @Override
    public void stop() {
        GDTLogger.d(TAG + "stop");
        if (mGDTVideoView != null) {
            mGDTVideoView.stop();
        }
    }

    @Override
    public void setMute(boolean isMute) {
        GDTLogger.d(TAG + "setMute = " + isMute);
        if (mGDTVideoView != null && isMute) {
            mGDTVideoView.setVolumeOff();
        } else {
            mGDTVideoView.setVolumeOn();
        }
    }

    @Override
    public boolean isPlaying() {
        boolean playing = mGDTVideoView != null && mGDTVideoView.isPlaying();
        return playing;
    }

    @Override
    public int getDuration() {
        // Reports 0 when there is no inner view.
        int duration = (mGDTVideoView != null) ? mGDTVideoView.getDuration() : 0;
        return duration;
    }

    @Override
    public int getCurrentPosition() {
        int position = (mGDTVideoView != null) ? mGDTVideoView.getPosition() : 0;
        return position;
    }

    @Override
    public View getView() {
        // The wrapper, not the inner view, is handed to the host, so the frame scaling is visible.
        return this;
    }

    @Override
    public void setVideoPlayListener(OnVideoPlayListener onVideoPlayListener) {
        if (onVideoPlayListener != null && mGDTVideoView != null) {
            // Replaces any earlier listener; a null host listener leaves the old one in place.
            mGDTVideoView.setListener(new GDTVideoView.VideoListener() {
                @Override
                public void onVideoReady() {
                    GDTLogger.d(TAG + "onVideoReady");
                    // Applies the stored fit again now that the video size is known; a null fit
                    // means none was asked for, and nothing changes.
                    setObjectFit(mObjectFit);
                    onVideoPlayListener.onReady();
                }

                @Override
                public void onVideoStart() {
                    GDTLogger.d(TAG + "onVideoStart");
                    onVideoPlayListener.onPlay();
                }

                @Override
                public void onVideoComplete() {
                    GDTLogger.d(TAG + "onVideoComplete");
                    onVideoPlayListener.onEnded();
                }

                @Override
                public void onVideoError() {
                    GDTLogger.d(TAG + "onVideoError");
                    // This callback carries no error code, so -1 is reported with a fixed message.
                    onVideoPlayListener.onError(-1, "GDTVideoView error");
                }

                @Override
                public void onVideoStop() {
                    GDTLogger.d(TAG + "onVideoStop");
                }

                @Override
                public void onVideoPause() {
                    GDTLogger.d(TAG + "onVideoPause");
                    onVideoPlayListener.onPause();
                }

                @Override
                public void onVideoResume() {
                    GDTLogger.d(TAG + "onVideoResume");
                    // Resume also reports onPlay, so the host sees the same event for the first
                    // start and for a resume.
                    onVideoPlayListener.onPlay();
                }
            });
        }
    }

    @Override
    public void setVolume(float volume) {
        GDTLogger.d(TAG + "index =" + volume);
        if (mGDTVideoView != null) {
            mGDTVideoView.setVolume(volume);
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        // do nothing
    }

    @Override
    public void setLoop(boolean loop) {
        GDTLogger.d(TAG + "setLoop =" + loop);
        if (mGDTVideoView != null) {
            // The loop flag is set on the view directly, so it applies without another start().
            mGDTVideoView.setLoopPlay(loop);
        }
    }

    @Override
    public void setObjectFit(ObjectFit objectFit) {
        if (objectFit != null) {
            mObjectFit = objectFit;
            if (mGDTVideoView != null) {
                GDTLogger.d(TAG + "setObjectFit =" + objectFit.name());
                // Uses the decoded video's pixel size, not a view size, as the sample.
                float sampleWidth = mGDTVideoView.getVideoWidth();
                float sampleHeight = mGDTVideoView.getVideoHeight();
                // A zero height returns early before any division, leaving the current scale
                // unchanged.
                if (sampleHeight == 0) {
                    return;
                }
                float videoWidth = getWidth();
                float videoHeight = getHeight();
                if (videoHeight == 0) {
                    return;
                }
                // 取sample的宽、高比
                float sampleHWRatio = sampleWidth / sampleHeight;
                float videoWHRatio = videoWidth / videoHeight;
                // A zero frame width makes this ratio 0; returning early avoids dividing by it.
                if (videoWHRatio == 0) {
                    return;
                }
                // 视频与view的比例
                float videoRatioToView = sampleHWRatio / videoWHRatio;
                // For 3.16, CONTAIN shrinks the height to 1 / 3.16 = 0.32 and COVER stretches the
                // width to 3.16. Other fits reset both axes to 1.
                if (videoRatioToView >= 1) {
                    // 视频比view更宽
                    if (objectFit == ObjectFit.CONTAIN) {
                        // 视频比view更宽，并缩放到宽度与view一致
                        setScaleX(1.f);
                        setScaleY(1.f / videoRatioToView);
                    } else if (objectFit == ObjectFit.COVER) {
                        // 视频比view更宽，并缩放到高度与view一致
                        setScaleX(videoRatioToView);
                        setScaleY(1.f);
                    } else {
                        setScaleX(1.f);
                        setScaleY(1.f);
                    }
                } else {
                    // 视频比view更窄
                    if (objectFit == ObjectFit.CONTAIN) {
                        // 视频比view更窄，并缩放到高度与view一致
                        setScaleX(videoRatioToView);
                        setScaleY(1.f);
                    } else if (objectFit == ObjectFit.COVER) {
                        // 视频比view更窄，并缩放到宽度与view一致
                        setScaleX(1.f);
                        // Below 1, for example 0.32 for a portrait sample in a landscape frame,
                        // CONTAIN sets scaleX to 0.32 and COVER sets scaleY to 3.16. A ratio of 0
                        // from a zero-width video skips the division and leaves scaleY as it was.
                        if (videoRatioToView != 0) {
                            setScaleY(1.f / videoRatioToView);
                        }
                    } else {
                        setScaleX(1.f);
                        setScaleY(1.f);
                    }
                }
            }
        }
    }

    @Override
    public void seekTo(int msec) {
        GDTLogger.d(TAG + "seekTo =" + msec);
        if (mGDTVideoView != null) {
            // The position in milliseconds is passed straight to the view.
            mGDTVideoView.seekTo(msec);
        }
    }

    @Override
    public void onDestroy() {
        GDTLogger.d(TAG + "onDestroy");
        if (mGDTVideoView != null) {
            // Releases the inner view instead of only stopping it.
            mGDTVideoView.release();
        }
    }
}
