/*
 * Wraps an alpha-capable video view in a full-size, centered frame so it can act as the GL player
 * for a Hippy video component. Path, loop and format settings collect in a PlayInfo and reach the
 * inner view only when start() hands it over, so they must be set before starting. Playback calls
 * pass straight to the inner view, and its player events are forwarded to the host listener.
 * Object-fit is done by scaling this whole frame, and it is applied again on prepare, once sizes
 * can be read.
 */
package com.qq.e.comm.plugin.base.media.hippy;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.plugin.config.ConfigUtil;
import com.qq.e.comm.util.GDTLogger;
import com.tencent.ams.dsdk.view.video.DKVideoPlayer;
import com.tencent.ams.dsdk.view.video.glvideo.DKGLVideoPlayer;
import com.tencent.ams.fusion.widget.alphaplayer.AlphaPlayer;
import com.tencent.ams.fusion.widget.alphaplayer.AlphaVideoView;
import com.tencent.ams.fusion.widget.alphaplayer.PlayInfo;
import com.tencent.ams.fusion.widget.alphaplayer.gl.FormatType;

public class TGGLHippyVideoView extends FrameLayout implements DKGLVideoPlayer {

    private static final String TAG = "TGGLHippyVideoView: ";
    /**
     * Last fit that was asked for. It is kept even when sizes are not known yet, so onPrepared can
     * apply it again.
     */
    private DKVideoPlayer.ObjectFit mObjectFit;
    /**
     * Collects the settings until start(). It is assigned only here, so in the shown code the null
     * checks on it always pass.
     */
    private PlayInfo mPlayInfo = new PlayInfo();
    private AlphaVideoView mGDTVideoView;

    private static final int RENDERER_TYPE_SURFACE = 1;
    private static final int RENDERER_TYPE_TEXTURE = 2;
    private static final String ALPHA_VIDEO_VIEW_RENDER_MODE = "dkGLVideoViewRenderMode";

    public TGGLHippyVideoView(Context context) {
        super(context, null, 0);
        // The config value picks the renderer, with RENDERER_TYPE_TEXTURE as the default passed
        // in.
        int renderMode = ConfigUtil.getInt(ALPHA_VIDEO_VIEW_RENDER_MODE, RENDERER_TYPE_TEXTURE);
        mGDTVideoView = new AlphaVideoView(context, renderMode);
        // The child fills the frame, so scaling this frame in setObjectFit scales the video with
        // it.
        LayoutParams layoutParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(mGDTVideoView, layoutParams);
    }

    @Override
    public void setVideoPath(String path) {
        if (mPlayInfo != null) {
            // Only records the path; the inner view sees it at the next start().
            mPlayInfo.setVideoPath(path);
        }
    }

    @Override
    public void setVid(String vid) {
        // do nothing
    }

    @Override
    public void start() {
        GDTLogger.d(TAG + "start");
        if (mGDTVideoView != null && mPlayInfo != null) {
            // The view receives the collected path, loop and format settings here, just before
            // playback begins.
            mGDTVideoView.setPlayInfo(mPlayInfo);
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
        // Reports 0 when there is no inner view; otherwise the view's value is cast to int to fit
        // the interface.
        int duration = (mGDTVideoView != null) ? (int) mGDTVideoView.getDuration() : 0;
        return duration;
    }

    @Override
    public int getCurrentPosition() {
        int position = (mGDTVideoView != null) ? (int) mGDTVideoView.getPosition() : 0;
        return position;
    }

    @Override
    public View getView() {
        // Returns this frame rather than the inner view, so the host lays out and scales the
        // wrapper.
        return this;
    }

    @Override
    public void setVideoPlayListener(OnVideoPlayListener onVideoPlayListener) {
        if (onVideoPlayListener != null && mGDTVideoView != null) {
            // Replaces any listener set before. Events are logged and mapped onto the host
            // callbacks, while stop and seek-complete are only logged.
            mGDTVideoView.setPlayerListener(new AlphaPlayer.AlphaPlayerListener() {
                @Override
                public void onStart() {
                    GDTLogger.d(TAG + "onStart ");
                    onVideoPlayListener.onPlay();
                }

                @Override
                public void onPrepared(int width, int height) {
                    GDTLogger.d(TAG + "onPrepared ");
                    // Applies the stored fit again now that the player is prepared and sizes can
                    // be read; a null mObjectFit makes this do nothing.
                    setObjectFit(mObjectFit);
                    onVideoPlayListener.onReady();
                }

                @Override
                public void onComplete() {
                    GDTLogger.d(TAG + "onComplete ");
                    onVideoPlayListener.onEnded();
                }

                @Override
                public void onError(int what) {
                    GDTLogger.d(TAG + "onError ");
                    // The player's error code is forwarded unchanged, with a fixed message.
                    onVideoPlayListener.onError(what, "TGGLHippyVideoView error");
                }

                @Override
                public void onStop() {
                    GDTLogger.d(TAG + "onStop ");
                }

                @Override
                public void onPause() {
                    GDTLogger.d(TAG + "onPause ");
                    onVideoPlayListener.onPause();
                }

                @Override
                public boolean executeTask(Runnable runnable) {
                    // Returns false for every task; info events below are answered the same way.
                    return false;
                }

                @Override
                public void onSeekComplete() {
                    GDTLogger.d(TAG + "onSeekComplete ");
                }

                @Override
                public boolean onInfo(int what, int extra) {
                    return false;
                }
            });
        } else {
            GDTLogger.d(TAG + "onVideoPlayListener = null || mGDTVideoView = null ");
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
        if (autoPlay) {
            // Starts at once, so the path and other PlayInfo settings must already be set when
            // autoplay is turned on.
            start();
        }
    }

    @Override
    public void setLoop(boolean loop) {
        GDTLogger.d(TAG + "setLoop =" + loop);
        if (mPlayInfo != null) {
            mPlayInfo.setLoopPlay(loop);
        }
    }

    @Override
    public void setObjectFit(ObjectFit objectFit) {
        if (objectFit != null) {
            // Stored before the size checks, so a call made before layout is retried from
            // onPrepared.
            mObjectFit = objectFit;
            if (mGDTVideoView != null) {
                GDTLogger.d(TAG + "setObjectFit =" + objectFit.name());
                // The sample size is taken from the inner view's own width and height.
                float sampleWidth = mGDTVideoView.getWidth();
                float sampleHeight = mGDTVideoView.getHeight();
                // A zero height on either side returns early, leaving the previous scale in place
                // and avoiding a division by zero.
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
                // A zero-width frame gives a ratio of 0, which would be divided by below.
                if (videoWHRatio == 0) {
                    return;
                }
                // 视频与view的比例
                float videoRatioToView = sampleHWRatio / videoWHRatio;
                // At 3.16, CONTAIN sets scaleY to 1 / 3.16 = 0.32 and COVER sets scaleX to 3.16. A
                // ratio of exactly 1 falls here and gives a scale of 1 on both axes.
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
                        // Any other fit resets both axes to 1.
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
                        // Reversed sizes, a 1080x1920 sample in a 1920x1080 frame, give 0.5625 /
                        // 1.778 = 0.32. CONTAIN then sets scaleX to 0.32, and COVER sets scaleY to
                        // 1 / 0.32 = 3.16. The zero check keeps a zero-width sample from causing a
                        // division by zero.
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
            // The position in milliseconds is passed straight through.
            mGDTVideoView.seekTo(msec);
        }
    }

    @Override
    public void onDestroy() {
        GDTLogger.d(TAG + "onDestroy");
        if (mGDTVideoView != null) {
            // On destroy the inner view is only stopped.
            mGDTVideoView.stop();
        }
    }

    @Override
    public void setFormatType(int formatType) {
        GDTLogger.d(TAG + "setFormatType：" + formatType);
        if (mPlayInfo != null) {
            // 0 selects ALIGNED; any other value, negatives included, selects COMPRESS.
            if (formatType == 0) {
                mPlayInfo.setFormatType(FormatType.ALIGNED);
            } else {
                mPlayInfo.setFormatType(FormatType.COMPRESS);
            }
        }

    }
}
