/*
 * Wraps a MediaPlayer so that player work runs on one private HandlerThread. The public entry
 * points startPlay, restart, requestPause and destroy only post a message, and the handler built
 * in initThread sends each message to the matching Action method. Output goes either to a Surface
 * made from a SurfaceTexture or to a SurfaceHolder, chosen by renderType, and checkValid turns
 * requests away until setSurface has supplied the matching target. The state field moves from IDLE
 * to PREPARING on start, to PLAYING once the prepared callback posts MSG_PLAY, to PAUSED on pause,
 * and to ERROR when a step throws. MediaPlayer error and prepared events feed back into the same
 * queue, while completion is handed to the listener on the main thread.
 */
package com.tencent.start.common.view.video

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.view.Surface
import android.view.SurfaceHolder
import app.util2.Logger2
import app.download2.MainThreadUtils

class VideoPlayer @JvmOverloads constructor(
    private val context: Context,
    private var renderType: Int = RENDER_TEXTURE,
    private var callback: VideoPlayerCallback?,
    private var looping: Boolean = false,
    private var tag: String? = ""
) {
    companion object {
        // 播放状态定义
        const val STATE_ERROR = -1     // 错误
        const val STATE_IDLE = 0       // 空闲
        const val STATE_PREPARING = 1  // 准备中
        const val STATE_PLAYING = 2    // 播放中
        const val STATE_PAUSED = 3     // 停止/暂停

        // 播放渲染类型
        const val RENDER_TEXTURE = 0   // 渲染到 TextureView
        const val RENDER_DISPLAY = 1   // 渲染到 Surface/SurfaceView

        // 播放器消息
        const val MSG_START = 0x2001
        const val MSG_PLAY = 0x2002
        const val MSG_RESTART = 0x2003
        const val MSG_PAUSE = 0x2004
        const val MSG_ERROR = 0x2005
        const val MSG_STOP = 0x2006
        const val MSG_DESTROY = 0x2007
    }

    /**
     * Each Action method reads this to pick its branch, so a message that arrives in a state it
     * does not handle does nothing instead of failing.
     */
    private var state = STATE_IDLE

    // MediaPlayer
    private var mediaPlayer: MediaPlayer? = null
    /**
     * surfaceHolder is used only for RENDER_DISPLAY, surfaceTexture only for RENDER_TEXTURE, and
     * surface is the wrapper that startAction builds from surfaceTexture.
     */
    private var surfaceHolder: SurfaceHolder? = null
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null

    // Handler
    private var handlerThread: HandlerThread? = null
    /**
     * Null until initThread runs; while it is null, obtainMessage returns null, so every request
     * method posts nothing.
     */
    private var handler: Handler? = null

    // 回调
    private var completionListener: MediaPlayer.OnCompletionListener? = null

    /**
     * Holds the last source given to start or restart; the PAUSED branch of restartAction feeds it
     * to setDataSource.
     */
    private var videoSource: String = ""

    private var audioManager: AudioManager? = null

    /**
     * stopAction sets audioManager to null, and startAction fetches it again, so this first lookup
     * matters only until the first start.
     */
    init {
        if (audioManager == null) {
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        }
    }

    // 获取播放起始位置，目前总是从头播放
    fun getSavedPosition(): Int {
        // playAction and restartAction take their position > 0 branch only when this is above
        // zero; with 0 both seek to the start.
        return 0
    }

    // 控制播放暂停
    fun requestPause(isStop: Boolean) {
        if (!checkValid()) {
            Logger2.warn("$tag pause is not valid")
            return
        }

        // obtainMessage first removes a pending message of the same kind, so repeated calls
        // collapse into one queued STOP or PAUSE; a pending PAUSE is not removed by a STOP.
        val message = if (isStop) obtainMessage(MSG_STOP) else obtainMessage(MSG_PAUSE)
        message?.apply {
            handler?.sendMessage(this)
        }
    }

    // 暂停播放
    fun pauseAction() {
        Logger2.info("$tag pauseAction state: $state")

        try {
            // Pausing while preparing resets to IDLE rather than PAUSED, so a later restart goes
            // through startAction and builds a new MediaPlayer.
            if (state == STATE_PREPARING) {
                // 准备中，即停止
                resetAction()
            } else if (state == STATE_PLAYING) {
                // 播放中，暂停播放
                mediaPlayer?.pause()
                state = STATE_PAUSED
            }
        } catch (ex: Exception) {
            // Any exception marks ERROR, and resetAction then tries to bring the player back to
            // IDLE; if reset throws too, the state stays ERROR.
            state = STATE_ERROR

            Logger2.warn("$tag pauseAction Exception: ${ex.message}")
            resetAction()
        }
    }

    // 播放
    fun playAction() {
        Logger2.info("$tag playAction state: $state")

        try {
            // Acts only in PREPARING, after prepareAsync has finished and preparedListener has
            // posted MSG_PLAY; a repeated MSG_PLAY finds PLAYING and does nothing.
            if (state == STATE_PREPARING) {
                // 获取播放进度
                val position = getSavedPosition()

                // 播放视频
                if (position > 0) {
                    mediaPlayer?.seekTo(position)
                } else {
                    mediaPlayer?.seekTo(0)
                }
                mediaPlayer?.isLooping = looping

                mediaPlayer?.start()
                state = STATE_PLAYING
                // onPlaying fires here once start() returns, and again with 0 from infoListener
                // when the first frame is rendered.
                callback?.onPlaying(300)
            }
        } catch (ex: Exception) {
            state = STATE_ERROR

            Logger2.warn("$tag playAction Exception: ${ex.message}")
            resetAction()
        }
    }

    // 停止播放，释放 MediaPlayer
    fun stopAction() {
        try {
            // audioManager is set to null, so the next startAction must fetch the service again
            // before it asks for focus.
            audioManager?.abandonAudioFocus(null)
            audioManager = null
            // The listeners are cleared before reset and release, so a player being torn down
            // posts no more messages or callbacks.
            mediaPlayer?.setOnPreparedListener(null)
            mediaPlayer?.setOnErrorListener(null)
            mediaPlayer?.setOnInfoListener(null)
            mediaPlayer?.setOnCompletionListener(null)
            mediaPlayer?.reset()
            mediaPlayer?.release()
            mediaPlayer = null
            // From here mediaPlayer is null, and every mediaPlayer?. call elsewhere does nothing
            // until startAction creates a new player.
            state = STATE_IDLE
        } catch (ex: Exception) {
            state = STATE_ERROR
        }
    }

    // 释放 Surface
    fun releaseSurface() {
        // Both fields are set to null, so the next startAction in texture mode builds a fresh
        // Surface from whatever texture setSurface supplies.
        surface?.apply {
            release()
            surface = null
        }
        surfaceTexture?.apply {
            release()
            surfaceTexture = null
        }
    }

    // 释放 SurfaceHolder
    fun releaseSurfaceHolder() {
        surfaceHolder = null
    }

    // 退出线程
    fun releaseThread() {
        Logger2.info("$tag releaseThread")
        // Quitting the looper drops messages still queued, and removeCallbacksAndMessages also
        // clears the handler's own queue.
        handlerThread?.quit()
        handlerThread = null

        handler?.removeCallbacksAndMessages(null)
        handler = null
        Logger2.info("$tag releaseThread-End")
    }

    fun resetAction() {
        Logger2.info("$tag resetAction state: $state")
        try {
            // reset keeps the same MediaPlayer and its listeners. Because state becomes IDLE, the
            // next restart goes through startAction, which releases this player and makes a new
            // one.
            mediaPlayer?.reset()
            state = STATE_IDLE
        } catch (ex: Exception) {
            state = STATE_ERROR
            Logger2.warn("$tag resetAction Exception: ${ex.message}")
        }
    }

    // 重新播放，重新拉流
    fun restart(videoSource: String?): Boolean {
        // Returns false only when the render target for the current renderType is missing. It
        // returns true even when handler is null and nothing is posted.
        if (!checkValid()) {
            Logger2.warn("$tag restart is not valid")
            return false
        }

        val message = obtainMessage(MSG_RESTART)
        message?.apply {
            obj = videoSource
            handler?.sendMessage(this)
        }
        return true
    }

    fun restartAction(videoSource: String) {
        Logger2.info("$tag restartAction state: $state")
        this.videoSource = videoSource

        try {
            // IDLE rebuilds the player through startAction. PAUSED reuses the current player and
            // starts it at once. PREPARING, PLAYING and ERROR only record the new source.
            if (state == STATE_IDLE) {
                startAction(videoSource)
            } else if (state == STATE_PAUSED) {
                mediaPlayer?.reset()
                mediaPlayer?.setDataSource(context.applicationContext, Uri.parse(this.videoSource))
                mediaPlayer?.isLooping = looping
                // prepare() blocks the handler thread until the source is ready, so messages
                // queued after this one wait behind it.
                mediaPlayer?.prepare()

                // 获取播放进度
                val position = getSavedPosition()
                if (position > 0) {
                    mediaPlayer?.seekTo(position)
                } else {
                    mediaPlayer?.seekTo(0)
                }
                mediaPlayer?.start()
                state = STATE_PLAYING
            }
        } catch (ex: Exception) {
            state = STATE_ERROR

            Logger2.warn("$tag restartAction Exception: ${ex.message}")
            resetAction()
        }
    }

    fun setOnCompletionListener(listener: MediaPlayer.OnCompletionListener?) {
        completionListener = listener
    }

    fun setCallback(newCallback: VideoPlayerCallback?) {
        callback = newCallback
    }

    /**
     * A null texture releases both the Surface and the old texture. A different texture releases
     * only the old Surface. The same texture keeps the existing Surface, which startAction then
     * reuses.
     */
    fun setSurface(texture: SurfaceTexture?, holder: SurfaceHolder?) {
        if (texture == null) {
            // 切换到 Surface 显示，释放 SurfaceTexture 资源
            releaseSurface()
        } else if (texture !== surfaceTexture) {
            surface?.release()
            surface = null
        }
        surfaceTexture = texture
        surfaceHolder = holder
    }

    fun setRenderType(type: Int) {
        renderType = type
    }

    // 回调 - 准备完成事件
    private val preparedListener = MediaPlayer.OnPreparedListener {
        // Posting MSG_PLAY rather than starting here makes playAction run on the handler thread,
        // in order with the other queued requests.
        val message = obtainMessage(MSG_PLAY)
        message?.apply {
            handler?.sendMessage(this)
        }
    }

    // 回调 - 错误事件
    private val errorListener = MediaPlayer.OnErrorListener { _, what, extra ->
        Logger2.info("$tag OnErrorListener state: $state ,what: $what ,extra: $extra")

        // Errors reach errorAction on the handler thread, which releases the player and reports
        // onError(0).
        val message = obtainMessage(MSG_ERROR)
        message?.apply {
            handler?.sendMessage(this)
        }

        // true: Prevent the MediaPlayer.OnCompletionListener from firing.
        true
    }

    // 回调 - 播放信息事件
    private val infoListener = MediaPlayer.OnInfoListener { _, what, extra ->
        if (what != 704) {
            Logger2.info("$tag OnInfoListener state: $state ,what: $what ,extra: $extra")
        }

        // Consumes the event only when video rendering starts while PLAYING; any other event
        // returns false.
        if (state == STATE_PLAYING && what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            callback?.onPlaying(0)
            true
        } else {
            false
        }
    }

    // 回调 - 播放完成事件
    private val internalCompletionListener = MediaPlayer.OnCompletionListener {
        // The listener receives the mediaPlayer field as it is when the main thread runs this,
        // which is null if stopAction has run in between.
        MainThreadUtils.runOnMainThread {
            completionListener?.onCompletion(mediaPlayer)
        }
    }

    // 开始播放，视频源
    fun startAction(videoSource: String, resetTime: Boolean = false) {
        Logger2.info("$tag startAction state: $state")

        this.videoSource = videoSource
        try {
            // Stopping first releases any earlier player and resets state, so a repeated MSG_START
            // replaces the current playback.
            stopAction()

            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            audioManager?.requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )

            mediaPlayer = MediaPlayer()
            mediaPlayer?.isLooping = looping
            mediaPlayer?.setOnPreparedListener(preparedListener)
            mediaPlayer?.setOnErrorListener(errorListener)
            mediaPlayer?.setOnInfoListener(infoListener)
            mediaPlayer?.setOnCompletionListener(internalCompletionListener)

            // 设置播放源
            mediaPlayer?.setDataSource(context.applicationContext, Uri.parse(videoSource))

            // 渲染到 surface 或 Display
            if (renderType == RENDER_TEXTURE) {
                // The Surface is built once from the current texture and reused across starts. It
                // is rebuilt only after releaseSurface or a new texture has cleared it.
                if (surface == null) {
                    surface = Surface(surfaceTexture)
                }
                mediaPlayer?.setSurface(surface)
            } else {
                mediaPlayer?.setDisplay(surfaceHolder)
            }

            // prepareAsync returns at once; the prepared callback then posts MSG_PLAY, and
            // playAction moves the state from PREPARING to PLAYING.
            mediaPlayer?.prepareAsync()
            state = STATE_PREPARING

        } catch (ex: Exception) {
            state = STATE_ERROR
            Logger2.warn("$tag startAction Exception: ${ex.message}")
            resetAction()
        }
    }

    /**
     * A null or empty source returns true without starting the thread or posting anything;
     * resetTime travels in arg1 as 1 or 0.
     */
    fun startPlay(videoSource: String?, resetTime: Boolean = false): Boolean {
        if (!checkValid()) {
            Logger2.warn("$tag startPlay is not valid")
            return false
        }

        Logger2.info("$tag startPlay state: $state ,resetTime: $resetTime ,videoSource: $videoSource")
        if (videoSource.isNullOrEmpty()) {
            return true
        }
        // The handler exists only after initThread, so startPlay is the only public path that
        // creates it; restart, requestPause and destroy called before it post nothing.
        initThread()

        val message = obtainMessage(MSG_START)
        message?.apply {
            obj = videoSource
            arg1 = if (resetTime) 1 else 0
            handler?.sendMessage(this)
        }
        return true
    }

    fun destroy() {
        Logger2.info("$tag destroy state: $state")

        val message = obtainMessage(MSG_DESTROY)
        message?.apply {
            handler?.sendMessage(this)
        }
    }

    /**
     * Runs on the handler thread. It stops the player there, then posts the Surface, holder and
     * thread release to the main thread, so the thread is quit only after this message has been
     * handled.
     */
    fun destroyAction() {
        Logger2.info("$tag destroyAction state: $state")

        // Clearing the callback first means no onPlaying or onError reaches the caller once
        // destroy has been handled.
        callback = null
        stopAction()
        try {
            MainThreadUtils.getMainHandler().post {
                releaseSurface()
                releaseSurfaceHolder()
                releaseThread()
            }
            Logger2.info("$tag destroyAction-End")
        } catch (ex: Exception) {
            Logger2.warn("$tag destroyAction Exception: ${ex.message}")
        }
    }

    fun errorAction() {
        Logger2.warn("$tag errorAction state: $state")
        stopAction()
        callback?.onError(0)
    }

    // 获取消息实例，先移除队列中同类型未处理的消息
    fun obtainMessage(what: Int): Message? {
        // Only the latest request of each kind stays queued; for example, two startPlay calls made
        // before the thread handles them leave only the second source.
        if (handler?.hasMessages(what) == true) {
            handler?.removeMessages(what)
        }
        return handler?.obtainMessage(what)?.apply {
            this.what = what
        }
    }

    fun getCallback(): VideoPlayerCallback? {
        return callback
    }

    fun getRenderType(): Int {
        return renderType
    }

    fun initThread() {
        // Repeat calls return early, so one thread serves every request until releaseThread sets
        // handlerThread to null.
        if (handlerThread != null) {
            return
        }
        handlerThread = HandlerThread("tv-video-thread-${VideoPlayer::class.java.simpleName}")
        handlerThread!!.start()

        handler = object : Handler(handlerThread!!.looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val what = msg.what
                val obj = msg.obj
                val arg1 = msg.arg1

                when (what) {
                    MSG_START -> startAction(obj as? String ?: "", arg1 == 1)
                    MSG_PLAY -> playAction()
                    MSG_RESTART -> restartAction(obj as? String ?: "")
                    MSG_PAUSE -> pauseAction()
                    MSG_ERROR -> errorAction()
                    MSG_STOP -> stopAction()
                    MSG_DESTROY -> destroyAction()
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Checks only the target that matches renderType, so after setRenderType changes the mode, the
     * other target must be set before requests are accepted again.
     */
    fun checkValid(): Boolean {
        return if (renderType == RENDER_TEXTURE) {
            surfaceTexture != null
        } else {
            surfaceHolder != null
        }
    }

    /**
     * onPlaying comes from playAction and infoListener and onError from errorAction, and these
     * handlers run off the main thread.
     */
    interface VideoPlayerCallback {
        fun onPlaying(time: Long)
        fun onError(time: Long)
    }
}
