/*
 * Switches video playback as keyed video views appear and disappear, tracking one current key.
 * Views are registered under a key. onVideoDidAppear pauses the current view and plays the new
 * one, and onVideoDidDisappear pauses a view only if it is current. A global pause flag blocks
 * switching until it is toggled back. The mute setting is applied to each view when it is
 * registered and to all views when it changes. release stops every view, while resetHost drops
 * them without stopping them.
 */
package app.home

import com.tencent.kuikly.core.views.VideoPlayControl as VideoAction
import com.tencent.kuikly.core.views.VideoView as VideoHolder
import com.tencent.kuikly.core.log.KLog
import do_banner.VideoHost

class VideoPlayManager {
    /**
     * Key treated as playing; set to null once that video disappears or is unregistered.
     */
    private var currentKey: String?= null
    /**
     * Fallback that playCurrentVideo starts when no registered current view exists.
     */
    private var host: VideoHost? = null
    private val videoViews = mutableMapOf<String, VideoHolder>()
    /**
     * While true, appearances are ignored, so currentKey does not follow new videos.
     */
    private var isGlobalPaused: Boolean = false
    /**
     * Starts true, so new videos are muted until setAllMuted(false).
     */
    private var allMuted = true

    fun resetHost(host:VideoHost? = null){
        this.host = host
        this.currentKey = ""
        this.videoViews.clear()
    }

    fun isGlobalPaused(): Boolean {
        return this.isGlobalPaused
    }

    fun onVideoDidAppear(key: String) {
        KLog.d(TAG, "onVideoDidAppear key=${key} currentPlaying=${this.currentKey} isGlobalPaused=${this.isGlobalPaused}" )
        if (this.isGlobalPaused) {
            return
        }
        // A current key that appears again is not restarted.
        if (this.currentKey == key) return
        this.pauseCurrentVideo()
        // Set even when no view is registered for the key; a later registerVideo does not start
        // it, but playCurrentVideo and toggleGlobalPause will.
        this.currentKey = key
        if (this.videoViews.containsKey(key)) {
            val view = videoViews[key]
            if (view != null) {
                KLog.d(TAG, "play video key=${key}" )
                view.g().setPlayControl(VideoAction.STOP)
                view.g().setPlayControl(VideoAction.PLAY)
            }
        }
    }

    fun onVideoDidDisappear(key: String) {
        KLog.d(TAG, "onVideoDidDisappear key=${key} currentPlaying=${this.currentKey}" )
        // Disappearance of a key that is not current is ignored.
        if (this.currentKey == key && this.videoViews.containsKey(key)) {
            videoViews[key]?.g()?.setPlayControl(VideoAction.PAUSE)
            this.currentKey = null
        }
    }

    /**
     * Leaves currentKey and the pause flag unchanged, so the next appearance of another key still
     * plays.
     */
    fun pauseAll() {
        KLog.d(TAG, "pauseAll" )
        videoViews.values.forEach { videoView ->
            videoView.g().setPlayControl(VideoAction.PAUSE)
        }
    }

    fun pauseCurrentVideo() {
        currentKey?.let {
            if (videoViews.containsKey(it)) {
                val videoView = videoViews[it]
                KLog.d(TAG, "pauseCurrentVideo key=$it" )
                videoView?.g()?.setPlayControl(VideoAction.PAUSE)
            }
        }
    }

    /**
     * Replaces any view already under the key and applies the current mute setting.
     */
    fun registerVideo(key: String, videoView: VideoHolder) {
        KLog.d(TAG, "registerVideo key=$key" )
        videoViews[key] = videoView
        videoView.g().setMuted(if(allMuted) true else false)
    }

    fun release() {
        host = null
        videoViews.values.forEach { videoView ->
            videoView.g().setPlayControl(VideoAction.STOP)
        }
        this.videoViews.clear()
        this.currentKey = ""
    }

    fun playCurrentVideo() {
        val key = currentKey
        if (key != null && videoViews.containsKey(key)) {
            val holder = videoViews[key]
            KLog.d(TAG, "pauseCurrentVideo key=$key" )
            holder?.g()?.setPlayControl(VideoAction.PLAY)
        }else{
            // Also taken when currentKey is null.
            this.host?.startPlayback()
        }
    }

    fun setAllMuted(muted: Boolean) {
        KLog.d(TAG, "setAllMuted muted=$muted" )
        allMuted = muted
        videoViews.values.forEach { videoView ->
            videoView.g().setMuted(muted)
        }
    }

    fun toggleGlobalPause() {
        isGlobalPaused = !isGlobalPaused
        KLog.d(TAG, "toggleGlobalPause isGlobalPaused=$isGlobalPaused" )

        if (isGlobalPaused) {
            pauseCurrentVideo()
        }else{
            val key = currentKey
            // Resuming plays only a registered current view, with no host fallback.
            if (key!=null && videoViews.containsKey(key)) {
                val holder = videoViews[key]
                holder?.g()?.setPlayControl(VideoAction.PLAY)
            }
        }
    }

    /**
     * The view is removed without being paused or stopped.
     */
    fun unregisterVideo(key: String) {
        KLog.d(TAG, "unregisterVideo key=$key" )
        if (currentKey == key) {
            currentKey = null
        }
        videoViews.remove(key)
    }

    companion object {
        const val TAG = "VideoPlayManager"
    }
}
