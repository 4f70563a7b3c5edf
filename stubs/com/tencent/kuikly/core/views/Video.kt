// Stand-in for the dynamic-page framework's video view: keeps the page's play requests and state; no video is decoded.
package com.tencent.kuikly.core.views

import com.tencent.kuikly.core.base.Attr
import com.tencent.kuikly.core.base.DeclarativeBaseView
import com.tencent.kuikly.core.base.Event
import com.tencent.kuikly.core.base.ViewContainer

enum class VideoPlayControl { NONE, PLAY, PAUSE, STOP }
enum class VideoPlayState { NONE, PLAYING, BUFFERING, PAUSE, PLAY_END, FAILED }

class VideoAttr : Attr() {
    fun src(url: String) = apply { setProp(ImageAttr.SRC, url) }
    fun muted(muted: Boolean) = apply { setProp("muted", muted) }
    fun playControl(control: VideoPlayControl) = apply { setProp("playControl", control) }
    fun resizeModeToCover() = apply { setProp("resize", "cover") }
    fun autoPlay() = apply { setProp("autoPlay", true) }
    // the same members under the other names that the tree calls them by
    fun Z3(url: String) = src(url)
    fun T3(muted: Boolean) = muted(muted)
    fun U3(control: VideoPlayControl) = playControl(control)
    fun X3() = resizeModeToCover()
    fun setPlayControl(control: VideoPlayControl) = playControl(control)
    fun setMuted(muted: Boolean) = muted(muted)
}

class VideoEvent : Event() {
    fun playStateDidChanged(handler: (VideoPlayState, Any?) -> Unit) = register(STATE) { handler(it as? VideoPlayState ?: VideoPlayState.NONE, null) }
    // the same members under the other names that the tree calls them by
    fun B2(handler: (VideoPlayState, Any?) -> Unit) = playStateDidChanged(handler)
    companion object { const val STATE = "playStateDidChanged" }
}

class VideoView : DeclarativeBaseView<VideoAttr, VideoEvent>() {
    override fun createAttr() = VideoAttr()
    override fun createEvent() = VideoEvent()
    fun g() = attr
}

fun ViewContainer<*, *>.Video(init: VideoView.() -> Unit) = addChild(VideoView(), init)
