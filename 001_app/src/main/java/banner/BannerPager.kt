package banner

import app.components.BannerBlock as SliderView
import com.tencent.kuikly.core.base.ViewRef
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.views.VideoPlayControl
import com.tencent.kuikly.core.views.VideoView
import do_banner.VideoHost

/**
 * The home banner's carousel control: the page shown, its slider and the videos of its pages (by
 * data position). Only the shown page's video plays, and the slider waits while it plays.
 */
class BannerPager(val block: BannerBlock) : VideoHost {
    private var index by observable(0)
    lateinit var current: ViewRef<SliderView>
    val pagerMap = HashMap<Int, VideoView>()

    fun bindSlider(ref: ViewRef<SliderView>) {
        current = ref
    }

    fun currentIndex(): Int = index

    fun setCurrent(index: Int) {
        this.index = index
    }

    /** Moves the slider to the page; a change the slider reported itself needs no animation. */
    fun setIndex(index: Int, animated: Boolean) {
        if (::current.isInitialized) {
            current.view?.scrollToPage(index, animated)
        }
    }

    /** The shown page changed: its video plays in place of the last one's. */
    fun updateIndex(index: Int) {
        stop()
        setCurrent(index)
        startPlayback()
    }

    /** Pauses the shown page's video. */
    fun stop() {
        pagerMap[index]?.g()?.setPlayControl(VideoPlayControl.PAUSE)
    }

    override fun startPlayback() {
        val video = pagerMap[index] ?: return
        if (::current.isInitialized) {
            current.view?.cancelAutoScroll()
        }
        video.g().setPlayControl(VideoPlayControl.PLAY)
    }
}
