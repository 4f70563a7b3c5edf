// Stand-in for ExoPlayer 2's player (not served; no video is decoded or rendered): it keeps the media item, volume and repeat mode it is given and goes through the player's states as the library reports them: prepare() makes a player with media ready, play() plays it until paused, stopped or released, and each change reaches the listeners.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    private final List<Listener> listeners = new ArrayList<>();
    private MediaItem mediaItem;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private float volume = 1f;
    private int repeatMode = REPEAT_MODE_OFF;
    private boolean released;

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    @Override
    public MediaItem getCurrentMediaItem() {
        return mediaItem;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public void setMediaSource(MediaSource mediaSource) {
        this.mediaItem = mediaSource.getMediaItem();
    }

    @Override
    public void prepare() {
        if (released || mediaItem == null) return;
        boolean wasPlaying = isPlaying();
        setState(STATE_READY);
        playingChanged(wasPlaying);
    }

    @Override
    public void play() {
        boolean wasPlaying = isPlaying();
        playWhenReady = true;
        playingChanged(wasPlaying);
    }

    @Override
    public void pause() {
        boolean wasPlaying = isPlaying();
        playWhenReady = false;
        playingChanged(wasPlaying);
    }

    @Override
    public void stop() {
        boolean wasPlaying = isPlaying();
        setState(STATE_IDLE);
        playingChanged(wasPlaying);
    }

    @Override
    public void release() {
        stop();
        released = true;
        listeners.clear();
    }

    @Override
    public boolean isPlaying() {
        return playWhenReady && playbackState == STATE_READY;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    private void setState(int state) {
        if (playbackState == state) return;
        playbackState = state;
        for (Listener listener : new ArrayList<>(listeners)) listener.onPlaybackStateChanged(state);
    }

    private void playingChanged(boolean wasPlaying) {
        boolean playing = isPlaying();
        if (playing == wasPlaying) return;
        for (Listener listener : new ArrayList<>(listeners)) listener.onIsPlayingChanged(playing);
    }
}
