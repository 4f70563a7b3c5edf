/*
 * A looping banner carousel built on a ViewPager that auto-advances every five seconds and plays a
 * video for the selected page when video is allowed. A list arrives through onEvent and replaces
 * the items. The pager adapter maps its virtual positions to real items through wrapIndex. When a
 * swipe settles, playAndIndicatorRunnable either restarts the auto-scroll or starts the video, and
 * the end or failure of playback moves the pager on at once. The shared state is currentIndex,
 * resumed and fetchJob, together with the handler's pending runnables, and host lifecycle pause
 * and resume events stop and restart playback.
 */
package banner2

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager
import app.common.VirtualLayoutCacheRepository
import app.common.VodStreamHelper
import app.download2.viewDpIntToPx
import app.storage.KeyValueStore
import app.ui.binding.PlayerPagerBinding
import app.ui2.ConstraintContainer
import zennorio.bridge.ZennoRioBridge
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.tencent.start.BR
import com.tencent.start.R
import com.tencent.start.baselayout.utils.WeakHandler
import game.search.ViewVideoWithImage
import app.util2.Logger2
import kotlin.jvm.JvmOverloads
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import report2.BeaconApi

/**
 * 轮播图
 */
class StartPageBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintContainer(context, attrs, defStyle),
    KoinComponent, LifecycleObserver, Player.Listener {

    /**
     * Receives the image URL of the newly selected page, sent 0.5 s after the selection and only
     * when that image is non-empty.
     */
    interface OnSwitchBannerBgListener {
        fun onBgChanged(url: String)
    }

    companion object {
        /**
         * Delay between automatic page advances, also used as the restart delay when no play event
         * is reported.
         */
        const val SWITCH_INTERVAL_MS = 5_000L

        const val TAG = "StartPageBannerView"

        /**
         * Stored sound flag; it defaults to false, so the voice-off icon is shown until the user
         * toggles it.
         */
        const val VOICE_SWITCH_KEY = "key_video_voice_switch"
    }

    /** 存储本地数据的接口 */
    private val storageAPI: KeyValueStore by inject()

    /** 全局云游遥测 */
    private val report: BeaconApi by inject()

    /** 云游适配层 */
    private val startApi: ZennoRioBridge by inject()

    /**
     * Carries every delayed runnable here; releasePlayer clears all of them at once.
     */
    private val handler = WeakHandler()

    /**
     * Replaced as a whole in onEvent rather than mutated, and the pager adapter is handed each new
     * list.
     */
    private var items: ObservableArrayList<Any> = ObservableArrayList()

    /** 轮播数量 */
    private var bannerCount: Int = 0

    /** 视频播放云控开关 */
    private var playerSwitchEnabled: Boolean = true

    /** 当前页面是否onResume */
    private var resumed = false

    /** 当前页面位置 */
    private var currentIndex: Int = 0

    /** 获取视频链接job */
    private var fetchJob: Job? = null

    /**
     * Main.immediate lets the fetch coroutine touch the binding after its IO step, and
     * SupervisorJob keeps one failed child from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val generalCloudSwitch: VirtualLayoutCacheRepository by inject()

    private val binding: PlayerPagerBinding

    private val adapter: OnItemBindClass<Any>


    /**
     * Non-null only when video can play and the item at currentIndex is a ViewVideoWithImage with
     * a non-empty video; null means the page is treated as a plain image on the auto-scroll timer.
     */
    private val selectItem: ViewVideoWithImage?
        get() {
            return items.filterIndexed { index, item ->
                canPlayVideo() && item is ViewVideoWithImage && item.video.isNotEmpty() && index == currentIndex
            }.firstOrNull()?.let { return it as ViewVideoWithImage }
        }

    /** 轮播主图 */
    private val autoScrollRunnable = Runnable {
        // 轮播主图
        binding.itemPager.currentItem = binding.itemPager.currentItem + 1
        // Re-posts itself, so the advance repeats every interval until cancelAutoScroll removes
        // it.
        postAutoScroll(SWITCH_INTERVAL_MS)
    }

    /**
     * Reads currentIndex when it runs, so after several quick selections within 0.5 s only the
     * last page's image is reported; getOrNull guards against a shorter list.
     */
    private val notifyBgRunnable: Runnable = Runnable {
        val dataItem = items.getOrNull(wrapIndex(currentIndex))
        if (dataItem is ViewVideoWithImage && dataItem.image.isNotEmpty()) {
            switchBannerBgListener?.onBgChanged(dataItem.image)
        }
    }

    /**
     * Exposes a very large virtual range for looping; every position is folded by wrapIndex, so
     * with 3 banners position 7 shows item 1.
     */
    private val pagerAdapter = object : BindingViewPagerAdapter<Any>() {
        override fun getAdapterItem(pos: Int): Any {
            return super.getAdapterItem(wrapIndex(pos))
        }


        override fun getCount(): Int {
            return if (bannerCount > 1) {
                // With one or zero banners the real size is used, so there is no looping.
                Int.MAX_VALUE // 无限轮播
            } else {
                super.getCount()
            }
        }

        override fun getPageTitle(pos: Int): CharSequence? {
            return super.getPageTitle(wrapIndex(pos))
        }

        override fun instantiateItem(container: ViewGroup, pos: Int): Any {
            return super.instantiateItem(container, wrapIndex(pos))
        }
    }


    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            // Once scrolling stops, the video logic runs after 200 ms with resumed cleared,
            // forcing a fresh load; a drag or settle stops the player and the timer.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                resumed = false
                handler.removeCallbacks(playAndIndicatorRunnable)
                handler.postDelayed(playAndIndicatorRunnable, 200L)
            } else {
                pauseBanner()
            }
        }

        override fun onPageScrolled(positon: Int, positionOffset: Float, positionOffsetPx: Int) = Unit

        override fun onPageSelected(position: Int) {
            //根据item位置背景图延时切换
            val index = wrapIndex(position)
            // Ignores a reselection of the same real item, such as the setCurrentItem issued in
            // onEvent.
            if (index == currentIndex) {
                return
            }
            currentIndex = index
            handler.apply {
                removeCallbacks(notifyBgRunnable)
                postDelayed(notifyBgRunnable, 500) //延时0.5s切换背景
            }
        }
    }

    /**
     * Decides, for the settled page, between auto-scroll and video, and loads a video by URL or
     * through VodStreamHelper.
     */
    private val playAndIndicatorRunnable = Runnable {
        val item = selectItem
        val itemVideo = item?.video
        // Cancels any earlier fetch first so its result cannot replace the current page's video.
        fetchJob?.cancel()
        if (item == null) { //不播放视频，拦截
            // No playable video, so the full interval is restarted.
            resetAutoScroll(isReportPlayEvent = false)
            return@Runnable
        }

        // Video pages do not auto-advance; the next page comes from onPlaybackStateChanged or
        // onPlayerError.
        cancelAutoScroll()
        binding.itemVoiceLayout.visibility = View.VISIBLE
        binding.itemPlayer.visibility = View.VISIBLE

        // Set only by onPause, which only pauses the player, so the existing playback
        // continues instead of reloading.
        if (resumed) {
            // Keeps the position of the paused player instead of reloading it.
            binding.itemPlayer.resumePlayback()
            item.imageVisible.set(false)
            return@Runnable
        }

        // Strings starting with "http" are played directly; anything else is treated as a path
        // resolved into a stream.
        if (item.video.startsWith("http")) {
            binding.itemPlayer.setPlayData(item.video)
            binding.itemPlayer.play()
            item.imageVisible.set(false)
            reportVideo()
            return@Runnable
        }

        // 有videoPath
        try {
            fetchJob = scope.launch {
                val realVideoBgItem = withContext(Dispatchers.IO) {
                    get<VodStreamHelper>().fetchVodStream(item.video)
                }
                // 请求期间已切换到其他轮播项，不再播放
                if (selectItem?.video != itemVideo) return@launch
                // A null fetch result passes null play data.
                binding.itemPlayer.setPlayData(realVideoBgItem?.normal)
                binding.itemPlayer.play()
                item.imageVisible.set(false)
                reportVideo()
            }
        } catch (e: CancellationException) {
            Logger2.warn("$TAG fetch job cancelled")
        } catch (e: Throwable) {
            Logger2.error("$TAG fetch error:${e.message}")
            resetAutoScroll(true)
        } finally {
            // Clears the job only once it has finished; a running job stays referenced so
            // pauseBanner and onPause can cancel it or check it.
            if (fetchJob?.isCompleted == true || fetchJob?.isCancelled == true) {
                fetchJob = null
            }
        }
    }

    /**
     * The cloud switch is read once here, so later changes apply only to new instances.
     */
    init {
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.start_banner_layout, this, true
        ) as PlayerPagerBinding


        adapter = OnItemBindClass<Any>().apply {
            map(ViewVideoWithImage::class.java, BR.item, R.layout.item_video_with_image)
        }

        binding.itemPager.pageMargin = viewDpIntToPx(8) // 同UI, 8dp页面边距
        binding.itemPager.addOnPageChangeListener(pageChangeListener)

        pagerAdapter.setItemBinding(ItemBinding.of(adapter))
        pagerAdapter.setItems(items)
        binding.itemPager.adapter = pagerAdapter

        binding.itemPlayer.setPlayerListener(this)
        binding.itemVoiceLayout.setOnClickListener { toggleVoice() }
        binding.itemPlayer.setPlayerVoiceVolume(applyVoiceSwitch())
        // Absent key means video is enabled.
        playerSwitchEnabled = generalCloudSwitch.getBoolean("android-phone-video-player-switch", true)
    }

    /**
     * Handles only lists; an empty list becomes one placeholder item with an empty video, so
     * bannerCount becomes 1.
     */
    override fun <T> onEvent(value: T) {
        if (value is List<*>) {
            val newItems = ObservableArrayList<Any>()

            when {
                value.isEmpty() -> {
                    newItems.add(ViewVideoWithImage(""))
                }

                // A list is reloaded when its size differs from bannerCount or at most one banner
                // is shown; a list of the same size over several banners returns early with
                // nothing changed.
                value.size != bannerCount || bannerCount <= 1 -> value
                else -> {
                    return
                }
            }

            pauseBanner()

            // Drops entries that are not ViewVideoWithImage, so bannerCount counts kept items
            // only; a 3-entry list holding 2 banners gives bannerCount 2.
            value.forEach { if (it is ViewVideoWithImage) newItems.add(it) }
            bannerCount = newItems.size
            items = newItems
            pagerAdapter.setItems(newItems)
            Logger2.debug("$TAG >>>>>bindDataSource1 lastPosition=$currentIndex")
            binding.itemPager.setCurrentItem(currentIndex, false)

            // Forces a fresh load after a longer 1.5 s delay, so the pager can lay out the new
            // items first.
            resumed = false
            handler.apply {
                removeCallbacks(playAndIndicatorRunnable)
                postDelayed(playAndIndicatorRunnable, 1500L)
            }
        }

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            // A finger on the banner holds auto-scroll; lifting or cancelling restarts the full
            // interval unless a video page is selected.
            MotionEvent.ACTION_DOWN -> cancelAutoScroll()
            MotionEvent.ACTION_UP -> if (selectItem == null) resetAutoScroll(false)
            MotionEvent.ACTION_CANCEL -> if (selectItem == null) resetAutoScroll(false)
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Folds a virtual position into the item range, for example 10 with 4 banners gives 2; with
     * one banner or none the position passes through.
     */
    private fun wrapIndex(pos: Int): Int {
        return if (bannerCount > 1) {
            pos % bannerCount
        } else {
            pos
        }
    }

    /** 切换视频轮播是否静音 */
    fun toggleVoice() {
        // Flips the stored flag, then updates the icon, the volume and the store.
        val hasVoice = !storageAPI.getBoolean2(VOICE_SWITCH_KEY, false)
        val backgroundId = if (hasVoice) {
            R.drawable.ic_voice_on
        } else {
            R.drawable.ic_voice_off
        }
        binding.itemVoiceLayout.setBackgroundResource(backgroundId)
        binding.itemPlayer.setPlayerVoiceVolume(hasVoice)
        storageAPI.putBoolean2(VOICE_SWITCH_KEY, hasVoice)
    }

    /**
     * Drops the query and returns the text after the last dot, for example "a/b.m3u8?x=1" gives
     * "m3u8"; with no dot it returns the whole text, and an empty result becomes null.
     */
    fun getFileExtension(url: String?): String? {
        return url?.substringBefore('?')?.substringAfterLast('.')?.takeIf { it.isNotEmpty() }
    }

    /** 现在是否能播放视频 */
    private fun canPlayVideo(): Boolean {
        // Needs Android 10 (API 29) or later and the cloud switch.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && playerSwitchEnabled
    }

    /**
     * true means a video finished or failed, so the pager advances immediately (delay 0); false
     * waits the full interval.
     */
    private fun resetAutoScroll(isReportPlayEvent: Boolean) {
        handler.removeCallbacks(autoScrollRunnable)
        postAutoScroll(if (isReportPlayEvent) 0 else SWITCH_INTERVAL_MS)
    }

    private fun postAutoScroll(delay: Long) {
        handler.postDelayed(autoScrollRunnable, delay)
    }

    /** 彻底释放播放器 */
    fun releasePlayer() {
        // Also drops any pending background and play runnables.
        cancelAutoScroll()
        fetchJob?.cancel()
        binding.itemPlayer.releasePlayer()
        handler.removeCallbacksAndMessages(null)
    }

    /** m3u8视频播放时上报曝光事件 */
    fun reportVideo() {
        val mediaItem = binding.itemPlayer.player?.currentMediaItem
        // A missing URI becomes the text "null", which never matches m3u8, so nothing is reported.
        val playUri = mediaItem?.playbackProperties?.uri.toString()
        if (getFileExtension(playUri) == "m3u8") {
            // Runs outside the view's scope, so the report still goes out after the view is
            // released.
            GlobalScope.launch(Dispatchers.IO) {
                report.reportVideoEvent(
                    29366, 0, mapOf(
                        "tag" to "startAndroid", "exposeTime" to startApi.getTickCount().toString(), "source" to "gameDetail"
                    )
                )
            }
        }
    }

    /** 切换后台前后台播放 */
    fun pauseBanner(needRelease: Boolean = false) {
        // Shows every item's image again and hides the player; needRelease true pauses the player
        // so it can continue later, and false stops it.
        handler.removeCallbacks(playAndIndicatorRunnable)
        fetchJob?.cancel()
        val list = items
        list.forEach { if (it is ViewVideoWithImage) it.imageVisible.set(true) }
        binding.itemPlayer.visibility = View.GONE
        binding.itemVoiceLayout.visibility = View.GONE

        if (needRelease) {
            binding.itemPlayer.pause()
        } else {
            binding.itemPlayer.stop()
        }

        cancelAutoScroll()
    }

    private fun cancelAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable)
    }

    /** 获取本地存储的声音开关状态 */
    private fun applyVoiceSwitch(): Boolean {
        // Sets the icon from the stored flag and returns the flag for the player volume.
        return storageAPI.getBoolean2(VOICE_SWITCH_KEY, false).also { hasVoice ->
            val voiceIconId = if (hasVoice) {
                R.drawable.ic_voice_on
            } else {
                R.drawable.ic_voice_off
            }
            binding.itemVoiceLayout.setBackgroundResource(voiceIconId)
        }
    }

    override fun onAttachedToWindow() {
        // Registers only when the context itself is a ComponentActivity; a wrapped context gets no
        // pause or resume handling.
        if (context is ComponentActivity) {
            (context as ComponentActivity).lifecycle.addObserver(this)
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        releasePlayer()
        if (context is ComponentActivity) {
            (context as ComponentActivity).lifecycle.removeObserver(this)
        }
        super.onDetachedFromWindow()
    }

    private var switchBannerBgListener: OnSwitchBannerBgListener? = null

    fun setOnSwitchBannerBgListener(listener: OnSwitchBannerBgListener?) {
        switchBannerBgListener = listener
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Read before pauseBanner cancels the fetch: a fetch in progress leaves resumed false, so
        // onResume loads again instead of resuming a player with no data.
        val fetching = fetchJob?.isActive == true
        pauseBanner(true)
        resumed = !fetching
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The play runnable uses resumed to choose between continuing playback and loading afresh.
        handler.apply {
            removeCallbacks(playAndIndicatorRunnable)
            postDelayed(playAndIndicatorRunnable, 200L)
        }
    }

    /** 播放错误，轮播到下一个视频 */
    override fun onPlayerError(error: PlaybackException) {
        Logger2.warn("$TAG onPlayerError: ${error.errorCode}-${error.errorCodeName}")
        // Moves to the next page at once.
        resetAutoScroll(true)
    }

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            // Only the end of playback is handled, and it advances without delay.
            Player.STATE_ENDED -> { //播放视频结束,进入下一轮循环
                resetAutoScroll(true)
            }
        }
    }
}
