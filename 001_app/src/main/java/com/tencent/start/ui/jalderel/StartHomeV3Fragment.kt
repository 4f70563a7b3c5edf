/*
 * Drives the home tab: createPageView inflates the data-bound layout and links the view model and
 * pendant manager, then readArguments observes the user, resumes downloads, starts the promo video
 * and loads the bottom banner config. The banner config is copied into one shared
 * bottomBannerItem. The banner view is inflated on first show, hidden by a delayed main-handler
 * runnable, and that timer is cancelled on close, click or destroy. Main-thread EventBus
 * subscribers handle click targets, the permission guide, toasts, push reporting and socket
 * pushes. A click that needs login is parked in pendingClickOperate and posted again when the
 * login request comes back with success.
 */
package com.tencent.start.ui.jalderel

import app.alerts.currentToast
import app.alerts.isTopActivity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.sysavo.download.SysaVoDownloadManager
import app.sysavo.download.ApkMaticManager
import app.auth.HomeBottomBannerManager
import app.auth.UserInterestsManager
import app.data2.User
import com.tencent.start.AppResources
import com.tencent.start.ui.BaseStartActivity
import com.tencent.start.ui.LoginDialogActivity
import com.tencent.start.ui.MainActivity
import app.binding.BooleanCommand
import app.ui.compat.runOnUiThread
import crash.CrashReporter
import app.ui.binding.HomeFragmentBinding2
import app.ui.binding.ItemDataBinding
import app.download.ApkDownloadManagerDecorator
import app.event.EventClickOperate
import app.event.EventMainShowGuide
import app.event.EventSDKGamePopupWindow
import app.event.EventSimpleToast
import floatball.FloatBallStatusEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import game.route.HomeBizPendantManager
import push.PushComponent
import event.push.EventPushResult
import event.push.EventSocketPushResult
import event.push.SocketRemoveEvent
import report2.BeaconApi
import checker.ResFetchChecker
import app.download2.PermissionCheckUtil
import app.route.StartRoute
import app.download2.MainThreadUtils
import app.toast.TextToastComponent
import video.PromoteVideoController
import app.viewitem.ViewItemBottomBanner
import viewmodel2.HomeViewModel
import app.ui2.CustomToastBuilder

class StartHomeV3Fragment : BaseJalderelFragment() {

    override var pageName: String = "HomePage"

    companion object {

        const val TAG = "StartHomeV3Fragment"

        @JvmStatic
        fun newInstance() = StartHomeV3Fragment()
    }

    /**
     * Assigned only in createPageView, so getPageContainer, initPageViews and the guide handlers
     * throw if they run before the view is created.
     */
    private lateinit var binding: HomeFragmentBinding2

    /**
     * Holds the last login-gated click made while logged out. onActivityResult posts it again
     * after a successful login, and the handler clears it once a gated event finds the user
     * authenticated.
     */
    private var pendingClickOperate: EventClickOperate? = null

    /**
     * Last user passed to onUserDataChanged. Equal emissions are compared with == and skip the
     * pendant re-attach and the list refresh.
     */
    private var currentUser: User? = null

    private var promoteVideoController: PromoteVideoController? = null

    /**
     * Set only by the close button. After that, later show events hide the guide for the lifetime
     * of this fragment instance.
     */
    private var guideDismissed = false

    private val bizPendantManager = HomeBizPendantManager()

    /**
     * Stays null until the banner is first shown. Later shows reuse it and only toggle its
     * visibility.
     */
    private var bottomBannerBinding: ItemDataBinding? = null

    val bottomBannerManager: HomeBottomBannerManager by inject()

    private val beaconApi: BeaconApi by inject()

    /**
     * One mutable item bound to the banner view. applyBannerItem copies fields into it rather than
     * replacing it, so the binding keeps pointing at the same object. isShown means the banner may
     * still be displayed.
     */
    private val bottomBannerItem = ViewItemBottomBanner()

    /**
     * Kept as a field so close, click and onDestroy can remove exactly the instance that was
     * posted.
     */
    private val hideBannerRunnable = Runnable { hideBannerAfterDelay() }

    override val viewModel: HomeViewModel by viewModel()

    override fun getPageContainer(): ViewGroup = binding.pageContainer

    override fun createPageView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container; the fragment framework adds the returned root.
        binding = DataBindingUtil.inflate(
            inflater,
            AppResources.LayoutIds.fragmentStartHome,
            container,
            false
        )
        // Needed so LiveData-backed binding expressions refresh while the fragment is alive.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.pageCommand = bizPendantManager
        return binding.root
    }

    override fun readArguments() {
        // Tied to the view lifecycle, so the observer stops when the view is destroyed even if the
        // fragment survives.
        viewModel.userAuthManager.observeUser(viewLifecycleOwner) {
            onUserDataChanged(it)
        }
        dispatchFilterEvent()
        // 重启下载任务
        restartDownloader()
        // 初始化并启动视频播放
        setupPromoteVideo()
        initPageViews()
        get<UserInterestsManager>().fetchUserInterestProperty()
    }

    /**
     * 初始化并启动视频播放
     */
    private fun setupPromoteVideo() {
        // Guards against creating a second player when readArguments runs again; start is still
        // called every time.
        if (promoteVideoController == null) {
            promoteVideoController = PromoteVideoController(
                viewModel,
                binding.promoteVideoPlayer,
                0
            )
        }
        promoteVideoController?.start()
    }

    fun dispatchFilterEvent() {
        viewModel.dispatchFilterEvent()
    }

    fun refreshGameList() {
        // Captures the activity before the coroutine starts; if the fragment is detached, nothing
        // is fetched.
        val activity = activity ?: return
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val token = viewModel.userAuthManager.awaitToken()
            activity.runOnUiThread {
                // The token is awaited on IO, so the activity may have closed by the time this
                // runs; fetching is skipped in that case.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // 重新获取游戏列表数据
                    viewModel.fetchGames(true, token)
                }
            }
        }
    }

    fun showBottomBannerIfNeeded() {
        // Returns when no config has been applied yet, or the banner was already timed out, closed
        // or clicked. The next check stops a visible banner from being shown and reported twice.
        if (!bottomBannerItem.isShown) return
        val binding = bottomBannerBinding
        if (binding != null && binding.root.isVisible) return
        Logger2.info("$TAG checkAndShowBottomBanner")
        val context = context ?: return
        // Only the first show inflates the view, posts the auto-hide timer and calls
        // showBannerUpload. The reuse branch just rebinds the item and makes it visible.
        if (binding == null) {
            // Handler.postDelayed treats this value as milliseconds.
            val delayTime = bottomBannerItem.shownTime
            bottomBannerItem.clickCmd = BooleanCommand {
                onBannerClick(it)
            }
            bottomBannerItem.closeClickCmd = BooleanCommand {
                onBannerClose(it)
            }
            val mainLayout = this.binding.root as ConstraintLayout
            val screenWidth: Int = viewModel.deviceMatrix.getScreenWidth()
            // Screen width minus a 16dp margin on each side. For example, 1080px at 3x density
            // gives 1080 - 48*2 = 984.
            val width = screenWidth - viewModel.deviceMatrix.dpToPx(16f) * 2
            // 按 343:57 的宽高比计算高度
            val height = width * 57 / 343
            val params = ConstraintLayout.LayoutParams(width, height)
            // All three constraints use the same anchor view, so the banner sits on the anchor's
            // bottom edge, centred between its start and end.
            params.bottomToBottom = AppResources.ViewIds.bottomBannerAnchor
            params.startToStart = AppResources.ViewIds.bottomBannerAnchor
            params.endToEnd = AppResources.ViewIds.bottomBannerAnchor

            val inflater = LayoutInflater.from(context)
            bottomBannerBinding =
                DataBindingUtil.inflate(inflater, AppResources.LayoutIds.itemBottomBanner, null, false)
            bottomBannerBinding?.item = bottomBannerItem
            mainLayout.addView(bottomBannerBinding?.root, params)
            // 延迟隐藏
            MainThreadUtils.getMainHandler().postDelayed(
                hideBannerRunnable,
                delayTime
            )
            bottomBannerManager.showBannerUpload()
        } else {
            binding.item = bottomBannerItem
            binding.root.isVisible = true
        }
        // The exposure report (29027) fires on every show that gets past the early returns,
        // including re-shows of the reused view.
        beaconApi.reportEventWithArgs(
            29027,
            21,
            mapOf("id" to bottomBannerItem.subtitle, "name" to bottomBannerItem.buttonText)
        )
    }

    fun initPageViews() {
        // Logged-out users get the pendant here; onUserDataChanged attaches it again when a
        // different user arrives.
        if (!viewModel.userAuthManager.isAuthenticated()) {
            bizPendantManager.attach(activity)
        }
        binding.floatingLayout.setCanAlphaView(false)

        bottomBannerManager.loadConfig {
            onBannerLoaded(it)
        }
    }

    private fun onBannerLoaded(item: ViewItemBottomBanner) {
        // Moves onto the UI thread before any view work. If the fragment has no context, the
        // loaded config is dropped.
        context?.runOnUiThread {
            applyBannerItem(item)
        }
    }

    private fun applyBannerItem(item: ViewItemBottomBanner) {
        bottomBannerItem.url = item.url
        bottomBannerItem.target = item.target
        bottomBannerItem.shownTime = item.shownTime
        bottomBannerItem.subtitle = item.subtitle
        bottomBannerItem.buttonText = item.buttonText
        // Marks the banner as allowed to show; this flag is what showBottomBannerIfNeeded checks
        // first.
        bottomBannerItem.isShown = true
        showBottomBannerIfNeeded()
    }

    private fun hideBannerAfterDelay() {
        // Runs when the timer fires. The three ways the banner can leave all report 29029, told
        // apart by exit_type: "0" timeout, "1" close, "2" click.
        bottomBannerItem.isShown = false
        bottomBannerBinding?.root?.isVisible = false
        beaconApi.reportEventWithArgs(
            29029,
            21,
            mapOf(
                "id" to bottomBannerItem.subtitle,
                "name" to bottomBannerItem.buttonText,
                "exit_type" to "0"
            )
        )
    }

    private fun onBannerClose(item: ViewItemBottomBanner) {
        // Cancels the pending timeout so the banner does not also report a second 29029 with
        // exit_type "0".
        MainThreadUtils.getMainHandler().removeCallbacks(hideBannerRunnable)
        bottomBannerItem.isShown = false
        bottomBannerBinding?.root?.isVisible = false
        beaconApi.reportEventWithArgs(
            29029,
            21,
            mapOf(
                "id" to bottomBannerItem.subtitle,
                "name" to bottomBannerItem.buttonText,
                "exit_type" to "1"
            )
        )
    }

    private fun onBannerClick(item: ViewItemBottomBanner) {
        MainThreadUtils.getMainHandler().removeCallbacks(hideBannerRunnable)
        bottomBannerItem.isShown = false
        bottomBannerBinding?.root?.isVisible = false
        // The target is routed through EventClickOperate, so it goes through the same login check
        // and target dispatch as other home clicks.
        EventBus.getDefault().post(EventClickOperate(target = item.target))
        // A click reports 29028 first and then the 29029 exit with exit_type "2".
        beaconApi.reportEventWithArgs(
            29028,
            21,
            mapOf("id" to bottomBannerItem.subtitle, "name" to bottomBannerItem.buttonText)
        )
        beaconApi.reportEventWithArgs(
            29029,
            21,
            mapOf(
                "id" to bottomBannerItem.subtitle,
                "name" to bottomBannerItem.buttonText,
                "exit_type" to "2"
            )
        )
    }

    private fun onUserDataChanged(user: User) {
        Logger2.info("$TAG userDataChanged to $user")
        // 更新 push 自定义参数
        (StartRoute.getComponentSnapshot("/component/push") as? PushComponent)
            ?.initPushCustomInfoWithAccounts(context, viewModel.userRepository.getId(), beaconApi.deviceId)
        // A repeated equal user stops here, so the pendant and game list are only refreshed when
        // the user actually changes.
        if (currentUser == user) return
        this.currentUser = user
        bizPendantManager.attach(activity)
        refreshGameList()
    }

    fun restartDownloader() {
        // Resolved through the delegate on each call, since the property is local to this method.
        val downloader: ApkDownloadManagerDecorator by inject()
        // Errors are reported and logged rather than rethrown, so readArguments continues on to
        // the video and page setup.
        try {
            // 重启继续下载
            val activity = activity
            if (activity != null) {
                downloader.resumeHistoryTasksAfterRestart(activity, viewModel.viewModelScope, true, true)
            }
        } catch (it: Throwable) {
            CrashReporter.report(it)
            Logger2.error("$TAG restartDownloader error it is ${it.message}")
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        when (requestCode) {
            // 10010 is the request code passed to LoginDialogActivity in onEventClickOperate.
            // Result 20001 posts the parked click again, and the handler then finds the user
            // authenticated.
            10010 -> {
                if (resultCode == 20001) {
                    pendingClickOperate?.let {
                        EventBus.getDefault().post(it)
                    }
                }
            }
            8888 -> {
                when (resultCode) {
                    // Any of these four result codes logs the user out and, when the host is
                    // MainActivity, switches it to tab index 3.
                    101, 100, 8, 12 -> {
                        viewModel.userAuthManager.logout()
                        if (activity is MainActivity) {
                            (activity as MainActivity).selectTab(3)
                        }
                    }
                }
            }
        }
        // The base class receives every result after the local handling, including unmatched
        // request codes.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        promoteVideoController?.release() // 释放视频播放器资源
        // Removes the pending auto-hide so it cannot touch the banner or report after the fragment
        // is gone.
        MainThreadUtils.getMainHandler().removeCallbacks(hideBannerRunnable)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventClickOperate(event: EventClickOperate) {
        // Failures inside the block are logged and reported, not thrown to EventBus. Because
        // runCatching is inline, the return below leaves the whole handler.
        runCatching {
            Logger2.debug("$TAG onEventClickOperate $event")
            // Only events flagged needCheckLogin are gated. A logged-out user gets the login
            // screen, and the target is not dispatched now.
            if (event.needCheckLogin) {
                if (!viewModel.userAuthManager.isAuthenticated()) {
                    pendingClickOperate = event
                    activity?.let {
                        LoginDialogActivity.startLoginActivity(it, 10010, event.fromSource)
                    }
                    return
                } else {
                    pendingClickOperate = null
                }
            }
            when {
                // Targets are routed by case-insensitive prefix. "http" (which covers "HTTPS" too)
                // opens the browser route, "start" goes to StartRoute, any other non-null target
                // is only logged, and a null target does nothing.
                event.target?.startsWith("http", ignoreCase = true) == true -> {
                    val url = event.target
                    val uri = mapOf(
                        "url" to url
                    )
                    StartRoute.dispatchNavigate(activity, "/open_in_browser", uri)
                }
                event.target?.startsWith("start", ignoreCase = true) == true -> {
                    val target = event.target
                    val code = StartRoute.navigate(activity, target, source = event.fromSource).resultType
                    // A resultType of 1 counts as a successful navigation; any other value is
                    // logged as an error.
                    if (code == 1) {
                        Logger2.debug("$TAG ViewItemIntent navigate activity success target = $target")
                    } else {
                        Logger2.error("$TAG ViewItemIntent navigate activity error target = $target")
                    }
                }
                event.target != null -> {
                    Logger2.warn("$TAG ViewItemIntent unsupported target ${event.target}")
                }
            }
        }.onFailure {
            Logger2.error(it, "$TAG Error when onClickItemPageIntent ${it.message}")
            CrashReporter.report(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventFloatBallStatusChange(event: FloatBallStatusEvent) {
        // Only the show transition refreshes the pendant; hide events are ignored.
        if (event.isShow) {
            bizPendantManager.refresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainShowGuide(event: EventMainShowGuide) {
        if (event.show) {
            // Once the user has closed the guide, later show requests keep it hidden and are not
            // tracked.
            if (guideDismissed) {
                binding.homeGuideLayout.isVisible = false
                return
            }

            ResFetchChecker.trackEvent(ResFetchChecker.Scene.GUIDE_TIPS, ResFetchChecker.Action.SHOW)
            binding.homeGuideLayout.isVisible = true
            // Listeners are set again on every show; setOnClickListener replaces the previous
            // ones.
            binding.guideOpenButton.setOnClickListener(::onGuideOpenClick)
            binding.guideCloseLayout.setOnClickListener(::onGuideCloseClick)
        } else {
            binding.homeGuideLayout.isVisible = false
        }
    }

    private fun onGuideCloseClick(v: View) {
        guideDismissed = true
        binding.homeGuideLayout.isVisible = false
        ResFetchChecker.trackEvent(ResFetchChecker.Scene.GUIDE_TIPS, ResFetchChecker.Action.CLOSE)
    }

    private fun onGuideOpenClick(v: View) {
        // Settings only open when the host is a BaseStartActivity, but the OPEN action is tracked
        // either way.
        if (activity is BaseStartActivity) {
            PermissionCheckUtil.openAppSettings(activity as BaseStartActivity)
        }
        ResFetchChecker.trackEvent(ResFetchChecker.Scene.GUIDE_TIPS, ResFetchChecker.Action.OPEN)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Keeps the pendant in step with tab visibility. Becoming visible also asks for the home
        // popup, alongside the onResume path.
        bizPendantManager.setHidden(hidden)
        if (!hidden) {
            requestHomePopupWindowIfNeeded()
        }
    }

    override fun onPause() {
        super.onPause()
        bizPendantManager.setResumed(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPopupWindowShow(event: EventSDKGamePopupWindow) {
        val sceneValue = event.scene
        // Only the home-page scene is handled, and handling it means logging it.
        if (sceneValue != "entry_home_page") {
            return
        }
        Logger2.info("$TAG onPopupWindowShow $event")
    }

    override fun onResume() {
        super.onResume()
        bizPendantManager.setResumed(true)
        // A resume while hidden behind another tab does not request the popup; onHiddenChanged
        // requests it when the tab is shown.
        if (!isHidden) {
            requestHomePopupWindowIfNeeded()
        }
    }

    fun requestHomePopupWindowIfNeeded() {
        // 检查登录状态
        val isValidAuth = viewModel.userAuthManager.isAuthenticated()
        Logger2.info("$TAG requestHomePopupWindowIfNeeded isValidAuth=$isValidAuth")
        if (isValidAuth) {
            // 已登录，请求弹窗
            viewModel.requestHomePopupWindow()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushResult(event: EventPushResult) {
        val pushType = event.pushType
        val params = event.rawParams
        val pushChannel = event.channelId
        Logger2.debug("$TAG onPushResult resultType: $pushType ,pushChannel: $pushChannel ,params: $params")
        // Types 1 to 4 map to separate beacon events. Type 1 reports the raw params as push_token
        // with 0 as the second argument, types 2 to 4 pass the channel id, and any other type is
        // only logged.
        when (pushType) {
            1 -> {
                beaconApi.reportEventWithArgs(28311, 0, mapOf("push_token" to params))
            }
            2 -> {
                beaconApi.reportEventWithArgs(28307, pushChannel)
            }
            3 -> {
                beaconApi.reportEventWithArgs(28308, pushChannel)
            }
            4 -> {
                beaconApi.reportEventWithArgs(28309, pushChannel)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSimpleToast(eventSimpleToast: EventSimpleToast) {
        // Toasts are shown only while the host activity is on top.
        if (activity?.isTopActivity() != true) return
        val activity = activity ?: return
        val toastContent = eventSimpleToast.content
        if (activity is BaseStartActivity) {
            // Start activities queue a 2000 ms, priority-10 toast through their view helper.
            activity.startViewHelper.showToast(
                TextToastComponent(text = toastContent, duration = 2000, priority = 10)
            )
        } else {
            // Other hosts cancel the previous global toast before showing a new one, so these
            // events never stack toasts.
            currentToast?.cancel()
            val toastBuilder =
                CustomToastBuilder(activity, layoutRes = AppResources.LayoutIds.layoutSimpleToast)
            toastBuilder.setText(toastContent)
            currentToast = toastBuilder.build().show()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSocketPushRemove(event: SocketRemoveEvent) {
        Logger2.debug("$TAG onSocketPushRemove id is ${event.removeId}")
        // A socket removal clears both download managers, while a socket push result clears only
        // SysaVoDownloadManager after navigating.
        get<SysaVoDownloadManager>().clear()
        get<ApkMaticManager>().clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSocketPushResult(event: EventSocketPushResult) {
        Logger2.debug("$TAG onSocketPushResult url is ${event.route}")
        // Navigation happens before the clear, and only SysaVoDownloadManager is cleared here.
        StartRoute.navigate(activity, event.route)
        get<SysaVoDownloadManager>().clear()
    }

}
