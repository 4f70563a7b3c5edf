/*
 * Shows BannerItem entries in a ViewPager that loops by reporting a huge page count and mapping
 * each pager position back to a list index by modulo. A WeakHandler drives every delayed step:
 * auto-advance every 5 s, a debounced background-colour callback on page change, and a delayed
 * video load once scrolling settles. When the selected page has a video URL and playback is
 * allowed, the player runs and holds auto-scroll until the video ends or fails. When attached to a
 * ComponentActivity, the view follows its lifecycle: onPause pauses the player so the next load
 * can resume it, and detaching releases the player and drops all pending callbacks. The sound
 * on/off choice is kept in storage and restored at construction.
 */
package com.tencent.start.view.banner

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager
import api.StartApi
import base.BaseView
import beacon.BeaconApi
import cloud.GeneralCloudSwitch
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.tencent.start.BR
import com.tencent.start.R
import com.tencent.start.baselayout.utils.WeakHandler
import databinding.BannerBinding
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.AppLog
import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import model.BannerItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.StorageApi
import util.dp

class StartPageBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseView(context, attrs, defStyleAttr), KoinComponent, LifecycleObserver, Player.Listener {

    companion object {
        const val TAG = "StartPageBannerView"
        /**
         * Gap between automatic advances, and the wait restarted after a touch or a load on a page
         * without video.
         */
        const val AUTO_SCROLL_DELAY_MS = 5000L
        /**
         * Storage key for the sound flag; a missing value reads as false, so video starts muted.
         */
        const val KEY_VIDEO_VOICE_SWITCH = "key_video_voice_switch"
    }

    private val generalCloudSwitch: GeneralCloudSwitch by inject()
    private var isVideoPlayerEnabled = true // 云开关，MediaPlayer是否可以使用

    private val storageApi: StorageApi by inject()
    /**
     * Every runnable in this view is posted here, so stopPlayback can drop them all at once.
     */
    private val handler = WeakHandler()
    private val report by inject<BeaconApi>()
    private val startApi: StartApi by inject()

    // 协程片段
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Set only by the async branch of playOrFetchVideo. It is cancelled before each new load, in
     * pausePlayback and in stopPlayback, and onPause reads its isActive.
     */
    private var fetchJob: Job? = null

    // 布局绑定
    private val binding: BannerBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_start_page_banner, this, true)
    // 列表数据
    private var dataList = ObservableArrayList<Any>()
    // 渲染数据
    private val itemBinding = OnItemBindClass<Any>().apply {
        // Only BannerItem has a layout mapping, which is why bindDataSource drops every other
        // element type.
        map(BannerItem::class.java, BR.item, R.layout.item_start_page_banner)
    }

    // 自动滚动
    private val autoScrollRunnable = Runnable {
        // Each advance posts the next one, so auto-scroll runs as a self-renewing chain until it
        // is cancelled.
        advanceToNextBanner()
    }
    // 背景颜色切换
    private val bgSwitchRunnable = Runnable {
        notifyBgSwitch()
    }
    // 视频加载自动播放
    private val loadVideoRunnable = Runnable {
        playOrFetchVideo()
    }
    // 数据项个数
    private var itemCount = 0
    // 当前pager位置
    private var currentPosition = 0
    // 是否从onResume触发
    private var isResumed = false

    // 背景颜色切换监听器
    private var bgSwitchListener: BgSwitchListener? = null

    /**
     * Pager positions run up to Int.MAX_VALUE and are folded into list indexes. For example, with
     * 3 items pager position 7 shows item 7 % 3 = 1.
     */
    private val pagerAdapter = object : BindingViewPagerAdapter<Any>() {

        /**
         * 保持PagerAdapter.count的最大值为Int.MAX_VALUE
         */
        override fun getCount(): Int {
            // With 0 or 1 items the real count is used, so a single page does not loop.
            return if (itemCount > 1) Int.MAX_VALUE else super.getCount()
        }

        override fun getAdapterItem(position: Int): Any {
            return super.getAdapterItem(getRealPosition(position))
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return super.getPageTitle(getRealPosition(position))
        }

        // Passes the real index, so item binding reads dataList at that index.
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return super.instantiateItem(container, getRealPosition(position))
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
        }

        // Moving by a multiple of itemCount selects the same real item and is ignored. The colour
        // callback is debounced by 500 ms, so after rapid swipes only the last page notifies.
        override fun onPageSelected(position: Int) {
            val realPosition = getRealPosition(position)
            if (realPosition == currentPosition) {
                return
            }
            currentPosition = realPosition
            handler.removeCallbacks(bgSwitchRunnable)
            handler.postDelayed(bgSwitchRunnable, 500)
        }

        override fun onPageScrollStateChanged(state: Int) {
            // The load runs 200 ms after settling. Clearing isResumed makes it start the video
            // afresh rather than resume a paused one.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                isResumed = false
                handler.removeCallbacks(loadVideoRunnable)
                handler.postDelayed(loadVideoRunnable, 200)
            } else {
                // Any drag or settle stops the player (pause = false) and cancels auto-scroll; the
                // idle branch starts it again.
                pausePlayback()
            }
        }
    }

    /**
     * Receives the selected item's bgColor unchanged, and only when it is non-empty.
     */
    interface BgSwitchListener {
        fun onBgSwitch(color: String)
    }

    /**
     * The adapter gets its item binding and list before it is set on the pager. The stored sound
     * flag is applied to the player before any video loads.
     */
    init {
        binding.viewPager.pageMargin = dp(8)
        binding.viewPager.addOnPageChangeListener(pageChangeListener)
        pagerAdapter.setItemBinding(ItemBinding.of(itemBinding))
        pagerAdapter.setItems(dataList)
        binding.viewPager.adapter = pagerAdapter
        binding.videoPlayer.setPlayerListener(this)
        binding.voiceSwitch.setOnClickListener { toggleVoice() }
        val enableVoice = restoreVoiceState()
        binding.videoPlayer.setPlayerVoiceVolume(enableVoice)
        isVideoPlayerEnabled = generalCloudSwitch.getSwitch("android-phone-video-player-switch", true)
    }

    /**
     * Passing null stops background-colour callbacks.
     */
    fun setOnSwitchBannerBgListener(listener: BgSwitchListener?) {
        bgSwitchListener = listener
    }

    /**
     * Anything other than a List is ignored. A list whose size equals the current count (with more
     * than one item) counts as unchanged, without comparing contents, so 3 new items replacing 3
     * old ones are not shown. An empty list gives one placeholder page.
     */
    override fun <T> bindDataSource(dataSource: T) {
        if (dataSource is List<*>) {
            val newDataList = ObservableArrayList<Any>()
            if (dataSource.size == 0) {
                newDataList.add(BannerItem(""))
            } else if (dataSource.size == itemCount && itemCount > 1) {
                return
            }
            pausePlayback()
            dataSource.forEach {
                if (it is BannerItem) {
                    newDataList.add(it)
                }
            }
            // Counted after filtering, so itemCount can be smaller than dataSource.size.
            itemCount = newDataList.size
            dataList = newDataList
            pagerAdapter.setItems(dataList)
            AppLog.d("StartPageBannerView >>>>>bindDataSource1 lastPosition=$currentPosition")
            // Jumps without animation to the real index kept from before the rebind.
            binding.viewPager.setCurrentItem(currentPosition, false)
            isResumed = false
            handler.removeCallbacks(loadVideoRunnable)
            // A longer 1.5 s delay before the first video load after new data.
            handler.postDelayed(loadVideoRunnable, 1500)
        }
    }

    /**
     * 滚动到下一个banner
     */
    private fun advanceToNextBanner() {
        // Smooth move to the next page. The resulting scroll-state callbacks stop playback and
        // post a fresh delayed load.
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
        scheduleAutoScroll(AUTO_SCROLL_DELAY_MS)
    }

    /**
     * 触发背景颜色切换
     */
    private fun notifyBgSwitch() {
        // currentPosition is already below itemCount, so this leaves it unchanged; the size check
        // guards a list that has since shrunk.
        val position = getRealPosition(currentPosition)
        if (position < dataList.size) {
            val item = dataList[position]
            if (item is BannerItem && item.bgColor.isNotEmpty()) {
                bgSwitchListener?.onBgSwitch(item.bgColor)
            }
        }
    }

    /**
     * 当前播放video
     */
    private fun playOrFetchVideo() {
        // A null item means the page has no playable video, so the pager advances after the normal
        // 5 s. A video page cancels auto-scroll, and advancing then waits for the player to end or
        // fail.
        val item = getSelectItem()
        val url = item?.videoUrl
        fetchJob?.cancel()
        if (item == null) {
            scheduleNextBanner(false)
            return
        } else {
            cancelAutoScroll()
        }
        binding.voiceSwitch.isVisible = true
        binding.videoPlayer.isVisible = true
        if (isResumed) {
            // Set only by onPause: the player was paused, not stopped, so playback continues from
            // where it was.
            binding.videoPlayer.resume()
            item.coverVisible.set(false)
        } else if (item.videoUrl.startsWith("http")) {
            binding.videoPlayer.loadUrl(item.videoUrl)
            binding.videoPlayer.play()
            item.coverVisible.set(false)
            reportVideoExposure()
        } else {
            try {
                // Runs on the main dispatcher. The IO block hands back the URL only if it starts
                // with "http", otherwise null, and a null or empty result advances to the next
                // banner immediately.
                fetchJob = scope.launch {
                    val videoUrl = withContext(Dispatchers.IO) {
                        if (url?.startsWith("http") == true) url else null
                    }
                    if (!videoUrl.isNullOrEmpty()) {
                        binding.videoPlayer.loadUrl(videoUrl)
                        binding.videoPlayer.play()
                        item.coverVisible.set(false)
                        reportVideoExposure()
                    } else {
                        scheduleNextBanner(true)
                    }
                }
            } catch (e: CancellationException) {
                AppLog.w("$TAG fetch job cancelled")
            } catch (e: Throwable) {
                AppLog.e("$TAG fetch error:${e.message}")
                scheduleNextBanner(true)
            } finally {
                // Drops the reference only if the job has already finished or been cancelled by
                // this point.
                if (fetchJob?.isCompleted == true || fetchJob?.isCancelled == true) {
                    fetchJob = null
                }
            }
        }
    }

    /**
     * Removes any query, then takes the text after the last dot: "a/b.m3u8?x=1" gives "m3u8". Text
     * without a dot comes back whole, and null or empty input gives null.
     */
    private fun getFileExtension(url: String?): String? {
        val path = url?.substringBefore('?')?.substringAfterLast('.')
        if (path.isNullOrEmpty()) return null
        return path
    }

    /**
     * Reads the stored flag (default false), sets the matching icon and returns the flag so init
     * can apply it to the player.
     */
    fun restoreVoiceState(): Boolean {
        val voice = storageApi.getBoolean(KEY_VIDEO_VOICE_SWITCH, false)
        if (voice) {
            binding.voiceSwitch.setBackgroundResource(R.drawable.bt_video_volume_enable)
        } else {
            binding.voiceSwitch.setBackgroundResource(R.drawable.bt_video_volume_disable)
        }
        return voice
    }

    /**
     * Modulo only while looping. With 0 or 1 items the position is returned as is.
     */
    private fun getRealPosition(position: Int): Int {
        val count = itemCount
        return if (count > 1) position % count else position
    }

    fun scheduleAutoScroll(delay: Long) {
        // Adds a post without removing earlier ones; scheduleNextBanner removes the pending one
        // first.
        handler.postDelayed(autoScrollRunnable, delay)
    }

    fun cancelAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable)
    }

    /**
     * True gives 0 ms and is used after a video ends, fails or has no usable URL; false waits the
     * full 5 s.
     */
    fun scheduleNextBanner(immediate: Boolean) {
        handler.removeCallbacks(autoScrollRunnable)
        scheduleAutoScroll(if (immediate) 0 else AUTO_SCROLL_DELAY_MS)
    }

    /**
     * Cancels the pending load and any fetch, shows every cover again and hides the player. pause
     * = true keeps the playback position for a later resume; otherwise the player is stopped.
     * Auto-scroll is cancelled too, so the caller must restart it.
     */
    fun pausePlayback(pause: Boolean = false) {
        handler.removeCallbacks(loadVideoRunnable)
        fetchJob?.cancel()
        dataList.forEach {
            if (it is BannerItem) {
                it.coverVisible.set(true)
            }
        }
        binding.videoPlayer.isVisible = false
        binding.voiceSwitch.isVisible = false
        if (pause) {
            binding.videoPlayer.pause()
        } else {
            binding.videoPlayer.stop()
        }
        cancelAutoScroll()
    }

    /**
     * Releases the player and removes every pending callback on the handler. Used on detach.
     */
    fun stopPlayback() {
        cancelAutoScroll()
        fetchJob?.cancel()
        binding.videoPlayer.release()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onAttachedToWindow() {
        // Only a ComponentActivity context is observed; with any other context onResume and
        // onPause are never called from here.
        if (context is ComponentActivity) {
            (context as ComponentActivity).lifecycle.addObserver(this)
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        stopPlayback()
        if (context is ComponentActivity) {
            (context as ComponentActivity).lifecycle.removeObserver(this)
        }
        super.onDetachedFromWindow()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Runs the same delayed load as a settled scroll, which resumes or reloads depending on
        // isResumed.
        handler.removeCallbacks(loadVideoRunnable)
        handler.postDelayed(loadVideoRunnable, 200)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Read before pausePlayback, because that cancels the job.
        val fetching = fetchJob?.isActive == true
        pausePlayback(true)
        // Tells the delayed load on resume to resume the paused player instead of reloading the
        // video, unless its stream was still being fetched.
        isResumed = !fetching
    }

    fun toggleVoice() {
        // Flips the stored value rather than the player's state, then updates the icon, the player
        // volume and storage.
        val voice = !storageApi.getBoolean(KEY_VIDEO_VOICE_SWITCH, false)
        val resource = if (voice) R.drawable.bt_video_volume_enable else R.drawable.bt_video_volume_disable
        binding.voiceSwitch.setBackgroundResource(resource)
        binding.videoPlayer.setPlayerVoiceVolume(voice)
        storageApi.putBoolean(KEY_VIDEO_VOICE_SWITCH, voice)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Holds auto-scroll while a finger is down. On up or cancel the full 5 s delay
                // starts again unless a video page is selected. The event is still passed on to the
                // pager.
                cancelAutoScroll()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (getSelectItem() == null) scheduleNextBanner(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * A failed video advances to the next banner at once.
     */
    override fun onPlayerError(error: PlaybackException) {
        AppLog.w("$TAG onPlayerError: ${error.errorCode}-" + error.getErrorCodeName())
        scheduleNextBanner(true)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Video pages advance only when playback reaches its end.
        if (playbackState == Player.STATE_ENDED) {
            scheduleNextBanner(true)
        }
    }

    /**
     * Reports only when the current media URI ends in the m3u8 extension. A null URI becomes the
     * text "null", which does not match. The event is sent on GlobalScope, not this view's scope,
     * with the server time.
     */
    fun reportVideoExposure() {
        val player = binding.videoPlayer.player
        val url = player?.currentMediaItem?.playbackProperties?.uri
        if (getFileExtension(url.toString()) == "m3u8") {
            GlobalScope.launch(Dispatchers.IO) {
                report.reportEvent(
                    reportKey = 29366,
                    reportSrc = 0,
                    values = mapOf(
                        "tag" to "startAndroid",
                        "exposeTime" to startApi.getServerTime().toString(),
                        "source" to "gameDetail"
                    )
                )
            }
        }
    }

    /**
     * 系统版本和云开关是否允许播放视频
     */
    private fun canPlayVideo(): Boolean {
        // Video needs Android 10 (API 29) or later and the cloud switch read in init.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isVideoPlayerEnabled
    }

    /**
     * 获取当前位置可播放视频的数据项
     */
    private fun getSelectItem(): BannerItem? {
        // Picks the item at currentPosition if it is a BannerItem with a non-empty videoUrl.
        // Returns null when video is not allowed or no item qualifies.
        var select: BannerItem? = null
        dataList.forEachIndexed { index, data ->
            if (canPlayVideo() && data is BannerItem && data.videoUrl.isNotEmpty() && index == currentPosition) {
                select = data
            }
        }
        return select
    }
}
