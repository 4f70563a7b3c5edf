/*
 * Shows a placeholder image over a video surface and hides the image only after playback begins.
 * The constructor builds an image-only view or a video view from attributes. In video mode it
 * picks a texture or surface renderer from stored settings and creates a VideoPlayer, and both
 * receive this view as their callback. Callers pass sources to setResource, and starts through
 * playVideo or startPlay are gated by checkCanPlay, while the base class's lifecycle hooks pause,
 * restart or release the player. Placeholder changes are posted as delayed main-thread messages,
 * and only the newest pending one is kept.
 */
package com.tencent.start.common.view.video

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.widget.ImageView
import app.imagedecode.DisplayOptions
import app.imagedecode.ImageLoadCallback
import app.imagedecode.StartImageLoader
import app.storage.KeyValueStore
import app.surface.ImageHost
import app.surface.VideoPlayerCallback
import app.surface.SurfaceRenderer
import ad.texture.TextureAdView
import com.tencent.start.AppResources
import app.util2.Logger2
import kotlin.jvm.JvmOverloads
import ng.AppStrings
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

open class StartVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseVideoView(context, attrs, defStyleAttr),
    KoinComponent,VideoPlayer.VideoPlayerCallback,VideoPlayerCallback {

    private var imageView: ImageView? = null
    private var videoPlayer: VideoPlayer? = null

    private var playerController: ImageHost? = null
    /**
     * While true, checkCanPlay refuses every start.
     */
    private var playBlocked = false
    /**
     * Set on the first start attempt; until then, lifecycle pause and resume return at once.
     */
    private var playRequested = false
    private var videoSource: String? = null
    /**
     * Empty means there is no placeholder, and postVisibilityMessage then posts nothing.
     */
    private var imageSource: String? = ""

    private var viewMode = MODE_AUTO

    /**
     * 页面消息Handler
     */
    private var messageHandler: Handler? = null

    init {
        val ta = getContext().obtainStyledAttributes(
            attrs,
            AppResources.Styleable.StartVideoView, defStyleAttr, 0
        )
        // The default is kept when the attribute is absent; any mode other than MODE_IMAGE builds
        // the video view, so MODE_AUTO acts like MODE_VIDEO.
        if (ta.hasValue(AppResources.Styleable.ViewMode)) {
            viewMode = ta.getInt(AppResources.Styleable.ViewMode, viewMode)
        }
        // Passed to VideoPlayer as its checkBlockWithCache argument.
        val playOnAttach = ta.getBoolean(AppResources.Styleable.PlayOnAttach, false)
        ta.recycle()

        when (viewMode) {
            MODE_VIDEO -> {
                createVideoView(playOnAttach)
            }
            MODE_IMAGE -> {
                createImageView()
            }
            else -> {
                createVideoView(playOnAttach)
            }
        }

        // arg1 0 hides the placeholder only when a video source is set; every other case shows it.
        messageHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.arg1 == 0 && !TextUtils.isEmpty(videoSource)) {
                    imageView?.visibility = View.INVISIBLE
                } else {
                    imageView?.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    override fun setSurface(surfaceTexture: SurfaceTexture?, holder: SurfaceHolder?) {
        videoPlayer?.setSurface(surfaceTexture, holder)
    }

    /**
     * The playback position is reused as the delay, so onPlaying(300) hides the image 300 ms
     * later.
     */
    override fun onPlaying(position: Long) {
        postVisibilityMessage(false, position)
    }

    override fun playVideo(forcePlay: Boolean) {
        startPlay(forcePlay)
    }

    override fun onError(currentPosition: Long) {
        postVisibilityMessage(true, currentPosition)
    }

    /**
     * Pending visibility messages are dropped before the player and renderer are destroyed; the
     * nulled references make later calls no-ops.
     */
    override fun releaseResources() {
        messageHandler?.apply {
            removeCallbacksAndMessages(null)
        }
        videoPlayer?.destroy()
        videoPlayer = null
        playerController?.release()
        playerController = null
    }

    override fun onPaused(byLifecycle: Boolean) {
        super.onPaused(byLifecycle)
        if (!playRequested) return
        // Shows the placeholder at once, before the pause request reaches the player.
        postVisibilityMessage(true, 0)
        videoPlayer?.requestPause(byLifecycle)
    }

    override fun onResumed() {
        super.onResumed()
        //没有播放过，不回调
        if (!playRequested) return
        if (!checkCanPlay()) {
            return
        }
        videoPlayer?.let {
            // A false result from restart makes the renderer show its image.
            if(!it.restart(videoSource)) {
                playerController?.setImageVisible(true)
            }
        }
    }

    /**
     * Posts a show-placeholder message before any check, so every start begins covered until
     * onPlaying hides it. The conditions are checked in order: video mode, not blocked, source
     * set, page shown, main thread.
     */
    open fun checkCanPlay(): Boolean {
        postVisibilityMessage(true, 0)
        if (!hasVideoPlayer) {
            return false
        }
        if (playBlocked) {
            return false
        }
        if (TextUtils.isEmpty(videoSource)) {
            return false
        }
        if (!videoShow) {
            Logger2.g("$logTag checkCanPlay page not show")
            return false
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger2.g("$logTag checkCanPlay must in main looper.")
            return false
        }
        return true
    }

    fun setOnCompletionListener(listener: MediaPlayer.OnCompletionListener?) {
        videoPlayer?.setOnCompletionListener(listener)
    }

    /**
     * Ignored in image-only mode, so videoSource stays null there and checkCanPlay always fails.
     */
    fun setVideoResource(src: String?) {
        if (hasVideoPlayer) {
            videoSource = src
        }
    }

    private fun createImageView() {
        val view = LayoutInflater.from(context)
            .inflate(AppResources.LayoutIds.VIDEO_IMAGE_VIEW, this)
        this.imageView = view.findViewById<ImageView>(AppResources.ViewIds.VIDEO_IMAGE)
        this.hasVideoPlayer = false
    }

    private fun createVideoView(checkBlockWithCache:Boolean = false) {
        this.hasVideoPlayer = true

        val store = get<KeyValueStore>()
        // 本地未配置(-1)时使用云端配置
        val localType = store.getInt("video_play_view_mode", 2)
        val playerType = if (localType == -1) store.getInt("cloud_video_play_view_mode", -1) else localType

        val msg = "$logTag >"
        // Only type 2 picks TextureAdView with display mode 0; any other value, such as the cloud
        // default -1, picks SurfaceRenderer with mode 1. For example, local 2 gives TextureAdView,
        // and local -1 with cloud 1 gives SurfaceRenderer.
        val displayMode = if (playerType == 2) {
            playerController = TextureAdView(context, this, msg)
            0
        } else {
            playerController = SurfaceRenderer(context, this, msg)
            1
        }
        // The placeholder image view comes from the chosen renderer, not from a layout.
        this.imageView = playerController?.createImageView(this)
        this.videoPlayer = VideoPlayer(context, displayMode, this, checkBlockWithCache, msg)
    }

    fun setResource(videoSrc: String?, imageSrc: String?) {
        if (hasVideoPlayer) {
            setVideoResource(videoSrc)
        }
        // An empty imageSrc hides the image view with GONE and keeps the previous imageSource.
        if (!TextUtils.isEmpty(imageSrc)) {
            this.imageSource = imageSrc
            postVisibilityMessage(true, 0)
            Logger2.g(
                "$logTag setResource videoSource=$videoSrc ,imageSource= $imageSrc"
            )
            StartImageLoader.loadWithDrawableCallback(
                context,
                imageSrc,
                DisplayOptions.Builder().cache(true).build(),
                object : ImageLoadCallback {
                    override fun onResourceReady(key: String?, view: View?, drawable: Drawable?) {
                        // Loads can finish out of order; a result applies only if its key still
                        // equals the latest imageSource, so a stale load cannot replace a newer
                        // image.
                        if (imageSource == key) {
                            imageView?.setImageDrawable(drawable)
                            imageView?.visibility = View.VISIBLE
                        } else {
                            Logger2.g(
                                "$logTag setResource onSuccess not current callback: $key"
                            )
                        }
                    }

                    override fun onLoadFailed(key: String?, e: Exception?) {
                        Logger2.g("$logTag setResource Exception")
                        if (imageSource == key) {
                            imageView?.setImageResource(AppStrings.ColorKeys.IMAGE_ERROR)
                        }
                    }
                },
            )
        } else {
            imageView?.visibility = View.GONE
        }
    }

    /**
     * 给占位图发送延时消息，控制其显示或隐藏 <br></br>
     * 要在主线程中处理
     *
     * @param visibility 是否显示占位图
     * @param position   延时 毫秒
     */
    private fun postVisibilityMessage(visibility: Boolean, position: Long) {
        if (TextUtils.isEmpty(imageSource)) {
            return
        }
        val handler = messageHandler ?: return
        // A pending message is removed first, so only the newest request decides; a hide posted
        // with a 500 ms delay is cancelled if a show arrives before then.
        if (handler.hasMessages(MSG_UPDATE_VISIBILITY)) {
            handler.removeMessages(MSG_UPDATE_VISIBILITY)
        }
        val msg = handler.obtainMessage()
        msg.what = MSG_UPDATE_VISIBILITY
        msg.arg1 = if (visibility) 1 else 0
        handler.sendMessageDelayed(msg, position)
    }

    private fun startPlay(forcePlay: Boolean = false) {
        if (!checkCanPlay()) {
            return
        }
        try {
            // Set before the attempt, so lifecycle hooks act even if the start fails or throws.
            playRequested = true
            videoPlayer?.let {
                if(!it.startPlay(videoSource,forcePlay)) {
                    playerController?.setImageVisible(true)
                }
            }
        } catch (exception: Exception) {
            Logger2.g("$logTag startPlay: " + exception.message)
        }
    }

    companion object {
        /**
         * 以VideoView的形式展现
         */
        const val MODE_VIDEO = 0x01

        /**
         * 以ImageView的形式展现
         */
        const val MODE_IMAGE = 0x02

        /**
         * 根据播放提供信息自动切换
         */
        const val MODE_AUTO = 0x03

        /**
         * 更新占位图显示状态的消息
         */
        const val MSG_UPDATE_VISIBILITY = 0x1001
    }

}
