/*
 * Wraps an ExoPlayer PlayerView so callers can set a URL, play, pause, stop and release without
 * handling the player themselves. The constructor reads styled attributes, optionally rounds the
 * corners, and with autoplay on builds the player and decides whether caching applies. setPlayData
 * then routes the URL through the proxy cache when caching is enabled and sets the media item, and
 * play prepares and starts it. Without autoplay no player is created here, so the control calls
 * have no effect on playback.
 */
package com.tencent.start.common.view.exo

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import app.cache.VideoCacheManager
import app.common.VirtualLayoutCacheRepository
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.tencent.start.AppResources
import app.util2.Logger2
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.jvm.JvmOverloads

class StartExoPlayer : PlayerView, KoinComponent {

    /**
     * Attribute-level switch only; caching also needs the stored flag that initPlayer checks.
     */
    private var useCache = true

    /**
     * True only when initPlayer found both useCache and the stored flag on; setPlayData reads it
     * to choose the proxy URL.
     */
    private var cacheEnabled = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // Every attribute must be read before recycle, because the array is unusable afterwards.
        val ta = context.obtainStyledAttributes(attrs, AppResources.Styleable.StartExoPlayer)
        val autoPlay = ta.getBoolean(AppResources.Styleable.AutoPlay, true)
        val clipOutline = ta.getBoolean(AppResources.Styleable.ClipOutline, true)
        useCache = ta.getBoolean(AppResources.Styleable.UseCache, true)
        ta.recycle()
        if (clipOutline) {
            // 8dp in pixels, e.g. 24px at density 3.0.
            val cornerRadius = 8 * resources.displayMetrics.density
            clipToOutline = true
            outlineProvider = RoundOutlineProvider(cornerRadius)
        }
        if (autoPlay) {
            initPlayer()
        }
    }


    private fun initPlayer(){
        // Reuses an attached player rather than building a second one; ZOOM fills the view and
        // crops whatever overflows.
        if (player == null) {
            player = SimpleExoPlayer.Builder(context).build()
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
        // False when the repository has no value for the key.
        cacheEnabled = useCache && get<VirtualLayoutCacheRepository>().getBoolean("android-phone-video-player-cache", false)
        Logger2.d("$TAG initPlayer cacheEnabled=${cacheEnabled}")
    }

    /**
     * Prepares the source but does not call play itself.
     */
    fun playMediaSource(mediaSource: MediaSource) {
        (player as? SimpleExoPlayer)?.apply {
            setMediaSource(mediaSource)
            prepare()
        }
    }

    override fun getKoin(): Koin {
        return super.getKoin()
    }

    /**
     * @clearPlayerRef will be stop and release the player, and then make player=null if [clearPlayerRef] = true
     */
    fun releasePlayer(clearPlayerRef: Boolean = false) {
        // Stops only while playing, then always releases; unless clearPlayerRef is true, the
        // released player stays attached to the view.
        player?.apply {
            if (isPlaying) {
                stop()
            }
            release()
            if (clearPlayerRef) {
                player = null
            }
        }
    }

    /**
     * @resumePlayer play the player from pause
     */
    fun resumePlayback() {
        // Unlike play, this skips prepare, so it only continues a player that is already prepared.
        player?.apply {
            if (isPlaying) {
                return
            }
            player?.play()
        }
    }

    /***
     * Call [MediaItem.Builder.setTag] [MediaItem.Builder.setUri], And then call [Player.setMediaItem] to prepare played data
     */
    fun setPlayData(playVideoUrl: String? = "", photoId: String? = "") {
        // A null or empty URL leaves the current media item untouched; a null proxy cache keeps
        // the original URL.
        playVideoUrl?.let {
            if (it.isNotEmpty()) {
                var playUrlProxy = it
                if(cacheEnabled){
                    VideoCacheManager.getProxyCache(context.applicationContext)?.let { cache ->
                        playUrlProxy = cache.getProxyUrl(it)
                    }
                }
                Logger2.d("$TAG setPlayerData cacheEnabled=${cacheEnabled} playVideoUrl=$playUrlProxy")

                val mediaItem = MediaItem.Builder()
                    .setTag(photoId)
                    .setUri(playUrlProxy)
                    .build()
                player?.setMediaItem(mediaItem)
            }
        }
    }

    fun pause(){
        player?.apply {
            if (isPlaying) {
                pause()
            }
        }
    }

    /**
     * prepare runs on each start from a non-playing state, which also brings a stopped player back
     * from idle.
     */
    fun play() {
        player?.apply {
            if (isPlaying) {
                return
            }
            prepare()
            play()
        }
    }

    /**
     * Adds instead of replacing, so repeated calls register several listeners.
     */
    fun setPlayerListener(listener: Player.Listener) {
        player?.addListener(listener)
    }

    fun setPlayerVoiceVolume(isOpenVoice: Boolean) {
        player?.volume = if (isOpenVoice) {
            1f
        } else {
            0f
        }
    }

    fun setRepeatMode(repeatMode :Int) {
        player?.repeatMode = repeatMode
    }

    fun stop(){
        player?.apply {
            if (isPlaying) {
                stop()
            }
        }
    }

    /**
     * Rebuilt from the view's current size on each outline query, so the rounding follows resizes.
     */
    private class RoundOutlineProvider(private val cornerRadius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
        }
    }

    companion object {
        const val TAG = "StartExoPlayer"
    }
}
