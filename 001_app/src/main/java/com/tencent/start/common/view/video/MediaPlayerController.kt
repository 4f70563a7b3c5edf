/*
 * Plays one video source on a MediaPlayer and reports render and stop events through
 * StartMediaPlayerCallback. The video goes either to a Surface wrapped around a SurfaceTexture or
 * to a SurfaceHolder. The public methods check the render target and post a message. Every *Action
 * method then runs on one HandlerThread, and the MediaPlayer listeners post back into that same
 * thread, so mCurrentState is written on one looper. startPlay creates that thread, so a restart,
 * pause or destroy called before any startPlay sends nothing. setSurfaceTexture must be called
 * before startPlay, because isValidPlayer checks the target for the current viewMode.
 */
package com.tencent.start.common.view.video

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnInfoListener
import android.media.MediaPlayer.OnPreparedListener
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.view.Surface
import android.view.SurfaceHolder
import app.util2.Logger2 as AppLogger
import app.core.os.thread.util.handler.HandlerProvider

/**
 * viewMode decides which target isValidPlayer requires and whether startAction calls setSurface or
 * setDisplay. playLoop is applied through setLooping on every start, restart and play, and logTag
 * only prefixes log lines.
 */
class MediaPlayerController @JvmOverloads constructor(
        private val context: Context,
        var viewMode: Int = MODE_TEXTURE,
        var playerCallback: StartMediaPlayerCallback?,
        private var playLoop: Boolean = false,
        private var logTag: String? = ""
) {
    companion object {
        /**
         * Message codes handled by videoHandler; handleMessage maps each code to one *Action
         * method.
         */
        private const val MSG_START = 8193
        private const val MSG_PLAY = 8194
        private const val MSG_RESTART = 8195
        private const val MSG_PAUSE = 8196
        private const val MSG_ERROR = 8197
        private const val MSG_RELEASE = 8198
        private const val MSG_DESTROY = 8199

        /**
         * startAction moves IDLE to PREPARING, playAction moves PREPARING to PLAYING, pauseAction
         * moves PLAYING to PAUSED and restartAction moves PAUSED to PLAYING. releaseAction and
         * resetAction set IDLE. A caught exception sets EXCEPTION, and the following resetAction
         * replaces it with IDLE unless reset itself throws.
         */
        const val STATE_EXCEPTION = -1
        const val STATE_IDLE = 0
        const val STATE_PREPARING = 1
        const val STATE_PLAYING = 2
        const val STATE_PAUSED = 3

        const val MODE_TEXTURE = 0
        const val MODE_SURFACE = 1
    }

    private var mAudioManager: AudioManager? = null
    private var mMediaPlayer: MediaPlayer? = null

    private var mSurfaceTexture: SurfaceTexture? = null
    private var mSurface: Surface? = null
    private var mSurfaceHolder: SurfaceHolder? = null
    /**
     * Caller's listener. mOnCompletionListener forwards to it, so it does not have to be set again
     * on each newly created MediaPlayer.
     */
    private var mCompletionListener: OnCompletionListener? = null

    private var videoHandlerThread: HandlerThread? = null
    private var videoHandler: Handler? = null
    private var mVideoSource = ""
    /**
     * Written only inside the action methods on videoHandler's thread; other threads read it only
     * for logging.
     */
    private var mCurrentState = 0

    init {
        mVideoSource = ""
        // startAction repeats this lookup because releaseAction sets mAudioManager to null after
        // abandoning focus.
        if (mAudioManager == null) {
            mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        }
    }

    private val mOnCompletionListener = object : OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer) {
            // getCurrentPlayPos returns 0, so onPlayerStop gets 0 here, the same value errorAction
            // passes.
            val delay = getCurrentPlayPos()
            AppLogger.info("$logTag OnCompletionListener state: $mCurrentState, delay: $delay")

            mCompletionListener?.onCompletion(mp)

            if (playerCallback != null) {
                playerCallback!!.onPlayerStop(delay.toLong())
            }
        }
    }

    private val mOnPreparedListener = object : OnPreparedListener {
        override fun onPrepared(mp: MediaPlayer?) {
            AppLogger.info("$logTag OnPreparedListener state: $mCurrentState")
            // Playback does not start in this callback. playAction starts it only while
            // mCurrentState is still PREPARING, so a pause or reset that lands first cancels the
            // start.
            val msg = getMessage(MSG_PLAY)
            if (msg != null) {
                videoHandler?.sendMessage(msg)
            }
        }
    }

    private val mOnErrorListener = object : OnErrorListener {
        override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            AppLogger.info("$logTag OnErrorListener state: $mCurrentState ,what: $what ,extra: $extra")

            // An error whose what or extra is Integer.MIN_VALUE is a system-level error. It is
            // logged and then handled like any other error through MSG_ERROR.
            if (what == Integer.MIN_VALUE || extra == Integer.MIN_VALUE) {
                AppLogger.error("$logTag OnErrorListener system error")
            }

            val msg = getMessage(MSG_ERROR)
            if (msg != null) {
                videoHandler?.sendMessage(msg)
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true
        }
    }

    private val mOnInfoListener = object : OnInfoListener {
        override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            if (what != 704) {
                AppLogger.info("$logTag OnInfoListener state: $mCurrentState ,what: $what ,extra: $extra")
            }

            var result = false;
            // The first-frame event is reported, with delay 0, only while PLAYING. playAction has
            // already sent onPlayerRender(300), so the callback can receive both.
            if (mCurrentState == STATE_PLAYING) {
                when (what) {
                    MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                        playerCallback?.onPlayerRender(0)
                        result = true
                    }
                }
            }

            return result
        }
    }

    private fun initVideoMsgLooper() {
        // Runs once per controller; later calls reuse the thread until releaseThread clears it.
        if (videoHandlerThread != null) {
            return
        }
        val s = "tv-video-thread-${MediaPlayerController::class.java.simpleName}"
        videoHandlerThread = HandlerThread(s)
        videoHandlerThread!!.start()

        videoHandler = object : Handler(videoHandlerThread!!.looper) {

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val what = msg.what
                val obj = msg.obj
                val arg1 = msg.arg1

                AppLogger.info("$logTag handleMessage what: $what")
                when (what) {
                    // arg1 carries resetTime as 1 or 0 from startPlay. A null or non-String obj
                    // becomes an empty source.
                    MSG_START -> startAction(if (obj is String) obj else "", arg1 == 1)
                    MSG_PLAY -> playAction()
                    MSG_RESTART -> restartAction(if (obj is String) obj else "")
                    MSG_PAUSE -> pauseAction()
                    MSG_ERROR -> errorAction()
                    MSG_RELEASE -> releaseAction()
                    MSG_DESTROY -> destroyAction()
                    else -> Unit
                }
            }
        }
    }

    private fun getMessage(msgName: Int): Message? {
        // Removing a queued message with the same code merges rapid calls. For example, two
        // startPlay calls before the looper runs leave only the second MSG_START. Returns null
        // while no handler exists.
        if (videoHandler?.hasMessages(msgName) == true) {
            videoHandler?.removeMessages(msgName)
        }
        return videoHandler?.obtainMessage(msgName)?.apply {
            what = msgName
        }
    }

    private fun getCurrentPlayPos(): Int {
        return 0;
    }

    private fun startAction(mVideoSource: String, resetTime: Boolean = false) {
        AppLogger.info("$logTag startAction state: $mCurrentState")
        this.mVideoSource = mVideoSource

        try {
            // Frees any previous player, so each start builds a fresh MediaPlayer. This also sets
            // mAudioManager to null, which is why it is looked up again below.
            releaseAction()

            //Audio-focus
            if (mAudioManager == null) {
                mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            }
            mAudioManager?.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)

            mMediaPlayer = MediaPlayer()
            mMediaPlayer?.apply {
                setLooping(playLoop)
                setOnPreparedListener(mOnPreparedListener)
                setOnErrorListener(mOnErrorListener)
                setOnInfoListener(mOnInfoListener)
                setOnCompletionListener(mOnCompletionListener)

                setDataSource(context.applicationContext, Uri.parse(mVideoSource))
                if (viewMode == MODE_TEXTURE) {
                    // The Surface is created once from the current texture and reused on later
                    // starts. setSurfaceTexture with null or a new texture clears it.
                    if (mSurface == null) {
                        mSurface = Surface(mSurfaceTexture)
                    }
                    setSurface(mSurface)
                } else {
                    setDisplay(mSurfaceHolder)
                }
                // prepareAsync returns at once, and mOnPreparedListener later posts MSG_PLAY.
                prepareAsync() //准备开始
            }

            mCurrentState = STATE_PREPARING
        } catch (e: Exception) {
            mCurrentState = STATE_EXCEPTION
            AppLogger.error("$logTag startAction Exception: ${e.message}")
            // Returns the controller to IDLE so that a later startPlay or restart can begin again
            // from a full start.
            resetAction()
        }
    }

    private fun restartAction(mVideoSource: String) {
        AppLogger.info("$logTag restartAction state: $mCurrentState")
        this.mVideoSource = mVideoSource

        try {
            // From IDLE a full start runs. From PAUSED the existing player is reset and prepared
            // again. PREPARING, PLAYING and EXCEPTION leave everything as it is.
            when (mCurrentState) {
                STATE_IDLE -> {
                    startAction(mVideoSource)
                }
                STATE_PAUSED -> {
                    mMediaPlayer?.apply {
                        reset()
                        setDataSource(context.applicationContext, Uri.parse(this@MediaPlayerController.mVideoSource))
                        setLooping(playLoop)
                        // prepare blocks the video thread until the source is ready, so start can
                        // follow directly without waiting for MSG_PLAY.
                        prepare()
                        val mCurrentPosition = getCurrentPlayPos()
                        if (mCurrentPosition > 0) {
                            seekTo(mCurrentPosition)
                        } else {
                            seekTo(0)
                        }
                        start()
                    }
                    mCurrentState = STATE_PLAYING
                }
                else -> Unit
            }
        } catch (e: Exception) {
            mCurrentState = STATE_EXCEPTION
            AppLogger.error("$logTag restartAction Exception: ${e.message}")
            resetAction()
        }
    }

    private fun playAction() {
        AppLogger.info("$logTag playAction state: $mCurrentState")

        try {
            // A MSG_PLAY that arrives after a pause, release or error finds another state and is
            // ignored.
            if (mCurrentState == STATE_PREPARING) {
                val mCurrentPosition = getCurrentPlayPos()
                if (mCurrentPosition > 0) {
                    mMediaPlayer?.seekTo(mCurrentPosition)
                } else {
                    mMediaPlayer?.seekTo(0)
                }
                mMediaPlayer?.setLooping(playLoop)
                mMediaPlayer?.start()
                mCurrentState = STATE_PLAYING

                playerCallback?.onPlayerRender(300) //delay after first frame
            }
        } catch (e: Exception) {
            mCurrentState = STATE_EXCEPTION
            AppLogger.error("$logTag playAction Exception: ${e.message}")
            resetAction()
        }
    }

    private fun pauseAction() {
        AppLogger.info("$logTag pauseAction state: $mCurrentState")

        try {
            when (mCurrentState) {
                // A player that is still preparing is reset to IDLE instead of paused, so a later
                // restart goes through the full startAction path.
                STATE_PREPARING -> { //正在装载数据源,停止
                    resetAction()
                }
                STATE_PLAYING -> { //正常播放,暂停
                    mMediaPlayer?.pause()
                    mCurrentState = STATE_PAUSED
                }
                else -> Unit
            }
        } catch (e: Exception) {
            mCurrentState = STATE_EXCEPTION
            AppLogger.error("$logTag pauseAction Exception: ${e.message}")
            resetAction()
        }
    }

    private fun errorAction() {
        AppLogger.error("$logTag errorAction state: $mCurrentState")
        // An error frees the player entirely. The controller is then IDLE and needs a new
        // startPlay or restart.
        releaseAction()
        if (playerCallback != null) {
            playerCallback!!.onPlayerStop(0)
        }
    }

    private fun releaseAction() {
        AppLogger.info("$logTag releaseAction state: $mCurrentState")

        try {
            //Audio-focus
            mAudioManager?.abandonAudioFocus(null)
            mAudioManager = null

            mMediaPlayer?.apply {
                // The listeners are detached before reset and release, so a late callback cannot
                // post messages about a player that no longer exists.
                setOnPreparedListener(null)
                setOnErrorListener(null)
                setOnInfoListener(null)
                setOnCompletionListener(null)
                reset()
                release()
            }
            mMediaPlayer = null

            // mSurface and mSurfaceTexture stay, so the next startAction can reuse them.
            mCurrentState = STATE_IDLE
            AppLogger.info("$logTag releaseAction-End")
        } catch (e: Exception) {
            mCurrentState = STATE_EXCEPTION
            AppLogger.error("$logTag releaseAction2 Exception: ${e.message}")
        }
    }

    private fun resetAction() {
        AppLogger.info("$logTag resetAction state: $mCurrentState")
        try {
            // Unlike releaseAction, this keeps the MediaPlayer instance and audio focus and only
            // returns the player to its idle state.
            mMediaPlayer?.reset()
            mCurrentState = STATE_IDLE
        } catch (e: Exception) {
            mCurrentState = STATE_EXCEPTION
            AppLogger.error("$logTag resetAction Exception: ${e.message}")
        }
    }

    private fun releaseSurfaceHolder() {
        mSurfaceHolder = null
    }

    private fun releaseSurface() {
        // The Surface is released before the SurfaceTexture it wraps.
        mSurface?.release()
        mSurface = null
        mSurfaceTexture?.release()
        mSurfaceTexture = null
    }

    private fun releaseThread() {
        AppLogger.info("$logTag releaseThread")
        // quit stops the looper and drops any messages still queued, so nothing posted after
        // destroy runs.
        videoHandlerThread?.quit()
        videoHandlerThread = null
        videoHandler?.removeCallbacksAndMessages(null)
        videoHandler = null
        AppLogger.info("$logTag releaseThread-End")
    }

    private fun destroyAction() {
        AppLogger.info("$logTag destroyAction state: $mCurrentState")

        // The callback is cleared first, so no pending listener event reaches the caller after
        // destroy.
        playerCallback = null
        releaseAction()

        try {
            // This teardown runs on a handler from HandlerProvider, not inline, so releaseThread
            // does not quit this thread's looper from inside its own handleMessage.
            HandlerProvider.instance.obtainHandler().post {
                releaseSurface()
                releaseSurfaceHolder()
                releaseThread()
            }
            AppLogger.info("$logTag destroyAction-End")
        } catch (e: Exception) {
            AppLogger.error("$logTag destroyAction Exception: ${e.message}")
        }
    }

    private fun isValidPlayer(): Boolean {
        // Any mode other than MODE_TEXTURE is treated as MODE_SURFACE.
        return when (viewMode) {
            MODE_TEXTURE -> mSurfaceTexture != null
            else -> mSurfaceHolder != null
        }
    }

    fun setSurfaceTexture(surfaceTexture: SurfaceTexture?, surfaceHolder: SurfaceHolder?) {
        AppLogger.info("$logTag setSurfaceTexture")
        // A null texture releases both the Surface and the old texture. A different texture
        // releases only the Surface, and startAction wraps the new texture the next time it runs.
        // The same texture passed again keeps the current Surface.
        if (surfaceTexture == null) {
            releaseSurface()
        } else if (surfaceTexture !== mSurfaceTexture) {
            mSurface?.release()
            mSurface = null
        }
        this.mSurfaceTexture = surfaceTexture
        this.mSurfaceHolder = surfaceHolder
    }

    fun setOnCompletionListener(listener: OnCompletionListener?) {
        mCompletionListener = listener
    }

    fun startPlay(videoSource: String?, resetTime: Boolean = false): Boolean {
        // The only false return is an invalid render target. A null or empty source returns true
        // without posting anything.
        if (!isValidPlayer()) {
            AppLogger.error("$logTag startPlay is not valid")
            return false;
        }

        AppLogger.info("$logTag startPlay state: $mCurrentState ,resetTime: $resetTime ,videoSource: $videoSource")

        if (videoSource == null || videoSource.isEmpty()) {
            return true;
        }
        initVideoMsgLooper()

        val msg = getMessage(MSG_START)
        if (msg != null) {
            msg.obj = videoSource
            msg.arg1 = if (resetTime) 1 else 0
            videoHandler?.sendMessage(msg)
        }
        return true
    }

    fun restart(videoSource: String?): Boolean {
        if (!isValidPlayer()) {
            AppLogger.error("$logTag restart is not valid")
            return false;
        }

        AppLogger.info("$logTag restart state: $mCurrentState")
        val msg = getMessage(MSG_RESTART)
        if (msg != null) {
            // A null source reaches restartAction as an empty string.
            msg.obj = videoSource
            videoHandler?.sendMessage(msg)
        }

        return true
    }

    fun pause(activityPause: Boolean) {
        if (!isValidPlayer()) {
            AppLogger.error("$logTag pause is not valid")
            return;
        }

        AppLogger.info("$logTag pause state: $mCurrentState")
        // activityPause chooses a full release (player freed, state IDLE) over a plain pause. In
        // both cases a later restart works: from IDLE through startAction, or from PAUSED through
        // the reset-and-prepare path.
        val msg = if (activityPause) {
            getMessage(MSG_RELEASE)
        } else {
            getMessage(MSG_PAUSE)
        }
        if (msg != null) {
            videoHandler?.sendMessage(msg)
        }
    }

    fun destroy() {
        AppLogger.info("$logTag destroy state: $mCurrentState")
        // destroy does not check isValidPlayer, so it still runs after the surface was cleared. If
        // startPlay never created the handler, nothing is sent.
        var msg = getMessage(MSG_DESTROY)
        if (msg != null) {
            videoHandler?.sendMessage(msg)
        }
    }

    /**
     * onPlayerRender gets 300 from playAction and 0 on the first-frame info event. onPlayerStop
     * gets 0 both on completion and on error.
     */
    interface StartMediaPlayerCallback {
        fun onPlayerRender(delayTime: Long)

        fun onPlayerStop(delayTime: Long)
    }
}
