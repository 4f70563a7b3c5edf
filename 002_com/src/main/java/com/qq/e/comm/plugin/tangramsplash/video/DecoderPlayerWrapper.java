/*
 * Adapts an ITangramDecoderPlayer to the IPlayer interface, so code written against IPlayer can
 * drive the decoder player. Control and query calls go straight to the wrapped player. When that
 * player is null, the calls do nothing and the queries return 0 or false. Listener registrations
 * all go through one lazily created ListenerForwarder, which stores the IPlayer listeners and is
 * itself installed on the decoder player. When the decoder player fires a callback, the forwarder
 * passes this wrapper, not the decoder player, to the matching IPlayer listener.
 */
package com.qq.e.comm.plugin.tangramsplash.video;

import android.view.Surface;

import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.pi.ITangramDecoderPlayer;
import com.qq.e.comm.pi.ITangramDecoderPlayerV2;
import com.qq.e.comm.util.GDTLogger;
import com.tencent.ams.fusion.widget.alphaplayer.player.IPlayer;

import java.lang.ref.WeakReference;

public class DecoderPlayerWrapper implements IPlayer {
    public static Class<? extends ITangramDecoderPlayer> playerClass = null;
    /**
     * Created on the first listener registration and reused after that, so all five callback kinds
     * on the decoder player point at one object that holds every IPlayer listener.
     */
    private volatile ListenerForwarder listenerForwarder;
    /**
     * Set once in the constructor and may be null, so every method checks it before use.
     */
    private ITangramDecoderPlayer player;

    public DecoderPlayerWrapper(ITangramDecoderPlayer decoderPlayer) {
        this.player = decoderPlayer;
    }

    @Override
    public void setDataSource(String s) {
        if (this.player != null) {
            this.player.setDataSource(s);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (this.player != null) {
            this.player.setSurface(surface);
        }

    }

    @Override
    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        if (this.player != null) {
            ensureListenerForwarder();
            listenerForwarder.setPreparedListener(onPreparedListener);
            // The IPlayer listener is stored before the forwarder is installed, so a callback that
            // fires right after installation already sees it. Installing the same forwarder again
            // on later registrations only re-registers one object.
            this.player.setOnPreparedListener(listenerForwarder);
        }

    }

    /**
     * Reads the volatile field once into a local, then writes back either that value or a new
     * forwarder. The forwarder gets only a weak reference to this wrapper, so the forwarder does
     * not keep the wrapper reachable.
     */
    private void ensureListenerForwarder() {
        ListenerForwarder current = listenerForwarder;
        listenerForwarder = current == null ? new ListenerForwarder(new WeakReference<DecoderPlayerWrapper>(this)) : current;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        if (this.player != null) {
            ensureListenerForwarder();
            listenerForwarder.setCompletionListener(onCompletionListener);
            this.player.setOnCompletionListener(listenerForwarder);
        }

    }

    @Override
    public void setOnErrorListener(OnErrorListener onErrorListener) {
        if (this.player != null) {
            ensureListenerForwarder();
            listenerForwarder.setErrorListener(onErrorListener);
            this.player.setOnErrorListener(listenerForwarder);
        }

    }

    @Override
    public void setOnInfoListener(OnInfoListener onInfoListener) {
        if (this.player != null) {
            ensureListenerForwarder();
            listenerForwarder.setInfoListener(onInfoListener);
            this.player.setOnInfoListener(listenerForwarder);
        }

    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener onSeekCompleteListener) {
        if (this.player != null) {
            ensureListenerForwarder();
            listenerForwarder.setSeekCompleteListener(onSeekCompleteListener);
            this.player.setOnSeekCompleteListener(listenerForwarder);
        }
    }


    @Override
    public void setLooping(boolean looping) {
        if (this.player != null) {
            this.player.setLooping(looping);
        }

    }


    @Override
    public void setVolume(float v, float v1) {
        if (this.player != null) {
            this.player.setVolume(v, v1);
        }
    }


    @Override
    public void prepareAsync() {
        if (this.player != null) {
            this.player.prepareAsync();
        }

    }


    @Override
    public void start() {
        if (this.player != null) this.player.start();

    }

    @Override
    public void pause() {
        if (this.player != null) this.player.pause();

    }

    @Override
    public void stop() {
        if (this.player != null) this.player.stop();
    }

    @Override
    public void seekTo(int i) {
        if (this.player != null) this.player.seekTo(i);
    }

    @Override
    public void release() {
        if (this.player != null) this.player.release();
    }

    @Override
    public int getVideoWidth() {
        // Returns 0 with no player, so a caller cannot tell a missing player from a zero-sized
        // video. The same holds for the three getters below.
        return this.player != null ? this.player.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return this.player != null ? this.player.getVideoHeight() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return this.player != null ? this.player.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return this.player != null ? this.player.getDuration() : 0;
    }

    /**
     * Returns false for a null player, because instanceof is false on null. With SDK version 509
     * and a V2 player, it returns false without asking the player.
     */
    @Override
    public boolean isPlaying() {
        // isPlaying is only available on the V2 player interface from SDK version 510 on
        return SDKStatus.getSDKVersionCode() >= 510 && this.player instanceof ITangramDecoderPlayerV2
                && ((ITangramDecoderPlayerV2) this.player).isPlaying();
    }


    /**
     * Static nested, so it holds no hidden reference to the outer wrapper, only the weak one. Each
     * callback first resolves the wrapper; if it has been collected, the event is logged and
     * dropped.
     */
    private final static class ListenerForwarder implements ITangramDecoderPlayer.OnErrorListener, ITangramDecoderPlayer.OnCompletionListener, ITangramDecoderPlayer.OnPreparedListener, ITangramDecoderPlayer.OnInfoListener, ITangramDecoderPlayer.OnSeekCompleteListener {
        private final WeakReference<DecoderPlayerWrapper> wrapperRef;
        /**
         * Each listener field may stay null. A null listener turns its void callback into a no-op
         * and its boolean callback into false.
         */
        private IPlayer.OnCompletionListener completionListener;
        private IPlayer.OnErrorListener errorListener;
        private IPlayer.OnPreparedListener preparedListener;
        private IPlayer.OnInfoListener infoListener;
        private IPlayer.OnSeekCompleteListener seekCompleteListener;

        ListenerForwarder(WeakReference<DecoderPlayerWrapper> wrapperRef) {
            this.wrapperRef = wrapperRef;
        }

        public void setErrorListener(IPlayer.OnErrorListener errorListener) {
            this.errorListener = errorListener;
        }

        public void setPreparedListener(IPlayer.OnPreparedListener preparedListener) {
            this.preparedListener = preparedListener;
        }

        public void setCompletionListener(IPlayer.OnCompletionListener completionListener) {
            this.completionListener = completionListener;
        }

        public void setInfoListener(IPlayer.OnInfoListener infoListener) {
            this.infoListener = infoListener;
        }

        public void setSeekCompleteListener(IPlayer.OnSeekCompleteListener seekCompleteListener) {
            this.seekCompleteListener = seekCompleteListener;
        }

        @Override
        public boolean onError(ITangramDecoderPlayer iTangramDecoderPlayer, int i, int i1) {
            // A null reference and a cleared reference are treated the same way.
            DecoderPlayerWrapper decoderPlayerWrapper = wrapperRef != null ? wrapperRef.get() : null;
            if (decoderPlayerWrapper == null) {
                GDTLogger.e("onError callback fail decoderPlayerWrapper == null");
            }
            // Thanks to short-circuit evaluation, the listener runs only when the wrapper is still
            // reachable and a listener is set. For example, with the wrapper collected, the call
            // logs, returns false and never reaches errorListener.
            return decoderPlayerWrapper != null && errorListener != null && errorListener.onError(decoderPlayerWrapper, i, i1);
        }

        @Override
        public void onPrepared(ITangramDecoderPlayer iTangramDecoderPlayer) {
            // Being void, this callback only logs when the wrapper is gone; there is no result to
            // report back to the decoder player.
            DecoderPlayerWrapper decoderPlayerWrapper = wrapperRef != null ? wrapperRef.get() : null;
            if (decoderPlayerWrapper == null) {
                GDTLogger.e("onPrepared callback fail decoderPlayerWrapper == null");
            } else if (preparedListener != null) {
                preparedListener.onPrepared(decoderPlayerWrapper);
            }
        }

        @Override
        public void onCompletion(ITangramDecoderPlayer iTangramDecoderPlayer) {
            DecoderPlayerWrapper decoderPlayerWrapper = wrapperRef != null ? wrapperRef.get() : null;
            if (decoderPlayerWrapper == null) {
                GDTLogger.e("onCompletion callback fail decoderPlayerWrapper == null");
            } else if (completionListener != null) {
                completionListener.onCompletion(decoderPlayerWrapper);
            }
        }

        @Override
        public boolean onInfo(ITangramDecoderPlayer iTangramDecoderPlayer, int what, int extra) {
            DecoderPlayerWrapper decoderPlayerWrapper = wrapperRef != null ? wrapperRef.get() : null;
            if (decoderPlayerWrapper == null) {
                GDTLogger.e("onInfo callback fail decoderPlayerWrapper == null");
            }
            // Returns true only if the wrapper is reachable, an info listener is set and that
            // listener returns true; what and extra are passed through unchanged.
            return decoderPlayerWrapper != null && infoListener != null && infoListener.onInfo(decoderPlayerWrapper, what, extra);
        }

        @Override
        public void onSeekComplete(ITangramDecoderPlayer iTangramDecoderPlayer) {
            // Same lookup as above: a collected wrapper drops the seek-complete event, and a
            // missing listener ignores it silently.
            DecoderPlayerWrapper decoderPlayerWrapper = wrapperRef != null ? wrapperRef.get() : null;
            if (decoderPlayerWrapper == null) {
                GDTLogger.e("onSeekComplete callback fail decoderPlayerWrapper == null");
            } else if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete(decoderPlayerWrapper);
            }
        }
    }


}
