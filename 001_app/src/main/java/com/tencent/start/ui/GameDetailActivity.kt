/*
 * Shows one game's detail page: it reads the game id and an optional target game from the
 * launching intent, loads the game, and configures a header, tag views, two tabbed fragments and a
 * bottom launch bar chosen by the game's level. Lifecycle drives the flow: onCreate parses the
 * intent and wires commands and tabs, and onResume fetches the game. A successful fetch runs
 * initGameData, which binds tags, applies the level and sets up the pager. Launch buttons either
 * start a game or cloud PC screen directly or first open a login dialog, and that choice is
 * resumed in onActivityResult. Observable callbacks, delayed handler work and the suggestion popup
 * are all released in onDestroy.
 */
package com.tencent.start.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewStubProxy
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.tencent.start.R
import com.tencent.start.base.api.report.BeaconAPI
import com.tencent.start.base.common.binding.DelegateCommand
import com.tencent.start.base.common.data.DataResourceStatus
import com.tencent.start.base.common.error.DataResourceHelper
import com.tencent.start.base.common.toast.CustomToast
import com.tencent.start.base.db.GameInfo
import com.tencent.start.base.view.scroll.ScrollableHelper
import com.tencent.start.base.view.scroll.ScrollableLayout
import com.tencent.start.baselayout.utils.CompatUtil
import com.tencent.start.baselayout.utils.WeakHandler
import com.tencent.start.common.extension.currentToast
import com.tencent.start.common.extension.isLoggedIn
import com.tencent.start.common.extension.safeUiThread
import com.tencent.start.component.toast.ToastInfo
import com.tencent.start.databinding.ActivityCloudGameDetailLayoutBinding
import com.tencent.start.databinding.LayoutCpcSuggestTipsBinding
import com.tencent.start.event.EventSDKGamePopupWindow
import com.tencent.start.fragment.BaseScrollStartFragment
import com.tencent.start.fragment.detail.GameDetailIntroductionFragment
import com.tencent.start.fragment.detail.GameDetailNewsFragment
import com.tencent.start.manager.CommandManager
import com.tencent.start.manager.PopupWindowManager
import com.tencent.start.manager.SDKGamePopupManager
import com.tencent.start.pc.ui.ObnoDexMainActivity
import com.tencent.start.report.ErrorReporter
import com.tencent.start.route.GameDetailClickRoute
import com.tencent.start.viewmodel.GameDetailViewModel
import com.tencent.start.vo.GameItem
import com.tencent.start.vo.GameItemSource
import com.tencent.start.vo.TagItem
import com.tencent.start.web.QuickObnoDexIndexActivity
import f.m.a.j_2
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.attempt
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList

/**
 * Also serves as the view model's click listener, so the view model can switch tabs and route
 * header item targets through this activity.
 */
class GameDetailActivity : RecoverableActivity(), GameDetailViewModel.OnDetailPageItemClickListener {

    private lateinit var binding: ActivityCloudGameDetailLayoutBinding

    override val _viewModel: GameDetailViewModel by viewModel()

    private val commandManager: CommandManager by inject()

    private val popupWindowManager: PopupWindowManager by inject()

    private val report: BeaconAPI by inject()

    /**
     * Each ObservableBoolean paired with the callback added to it, kept so onDestroy can detach
     * every callback and stop it touching views after the activity is gone.
     */
    private val propertyChangedCallbacks =
        ArrayList<Pair<ObservableBoolean, Observable.OnPropertyChangedCallback>>()

    /**
     * Runs every delayed task here (login resume, suggestion popup, child scroll reset), and all
     * of them are dropped in onDestroy.
     */
    private val weakHandler: WeakHandler = WeakHandler()

    /**
     * Passed as the source id to every screen and report this page starts.
     */
    private val launchSourceId = 58

    /**
     * Caller-supplied source from the intent, -1 when absent, and sent with the page report in
     * initListener.
     */
    private var source = -1

    /**
     * Previous vertical offset of the scroll container, compared with the new one in the scroll
     * listener to detect a small upward scroll.
     */
    private var lastScrollY = 0

    /**
     * Starts at 0, so the first fetchGame always passes the interval check.
     */
    private var lastFetchGameInfoTime = 0L

    private val fragmentList = ArrayList<BaseScrollStartFragment>()

    /**
     * Empty unless the intent names another game, and when set it replaces the page's own game id
     * for cloud PC launches and enables the suggestion popup.
     */
    private var targetGameId: String = ""

    /**
     * Launch type the user chose before being sent to log in, and LAUNCH_TYPE_NONE when nothing is
     * pending.
     */
    private var realLaunchType: Int = LAUNCH_TYPE_NONE

    private var gameSuggestPopWindow: PopupWindow? = null

    override fun getPageSnapshot(): String = "GameDetailActivityV2"

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is created before the needRecover check, so onPause and onResume can use it
        // even when setup stops early.
        super.onCreate(savedInstanceState)
        j_2.c("$TAG onCreate $this")
        CompatUtil.transparentStatusBar(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cloud_game_detail_layout)
        binding.lifecycleOwner = this
        binding.viewModel = _viewModel
        CompatUtil.fillStatusBar(this, binding.layoutAppbar)
        if (needRecover()) {
            return
        }
        // parseIntent must come before initListener, because the page report sent there reads
        // source and the view model's game id.
        parseIntent()
        observeLoginState()
        initListener()
        setupIndicator()
        // setupIndicator has already run, but finish still closes the page when the intent had no
        // usable game id.
        if (_viewModel.gameId.isEmpty()) {
            Toast.makeText(this, R.string.game_detail_load_param_error, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onDestroy() {
        j_2.c("$TAG onDestroy $this")
        // fragmentList is also read by pending adjustChildScrollPosRunnable posts, which return
        // early once it is empty.
        fragmentList.clear()
        gameSuggestPopWindow?.dismiss()
        // Passing null removes every pending runnable and message from the handler.
        weakHandler.removeCallbacksAndMessages(null)
        unBindViewStubAndDataBinding()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        j_2.c("$TAG onPause")
        // The header is paused here and unpaused at the end of onResume.
        binding.gameDetailHeaderLayout.setPause(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPopupWindowShow(event: EventSDKGamePopupWindow) {
        j_2.c("$TAG onPopupWindowShow $event")
        // Events for other pages are ignored, and only game_detail_page events show a popup for
        // the current game.
        if (event.pageName != "game_detail_page") {
            return
        }
        get<SDKGamePopupManager>().show(this@GameDetailActivity, "game_detail_page", _viewModel.gameId, event.popupData)
    }

    override fun onResume() {
        super.onResume()
        j_2.c("$TAG onResume")
        // When the activity must recover, onCreate skipped parsing and wiring, so nothing is
        // fetched.
        if (needRecover()) {
            return
        }
        // Fetched on every resume, subject to the FETCH_INTERVAL_MS throttle in fetchGame.
        fetchGame()
        popupWindowManager.showPendingPopup(this)
        binding.gameDetailHeaderLayout.setPause(false)
    }

    override fun onChangeSubPage(index: Int) {
        val adapter = binding.scrollViewPager.adapter
        // Before the first successful fetch the pager has no adapter, so requests made then are
        // dropped, and indexes beyond the page count are ignored.
        if (adapter != null && index < adapter.count) {
            binding.scrollViewPager.currentItem = index
        }
    }

    override fun onDetailPageItemClickListener(target: String?) {
        j_2.c("$TAG onDetailPageItemClickListener: $target")
        if (target.isNullOrEmpty()) {
            return
        }
        attempt {
            when {
                target.startsWith("http", true) -> {
                    GameDetailClickRoute.navigate(this, "/open_in_browser", mapOf("url" to target))
                }
                // Targets beginning with "start" in any case go to the app's own URL handler,
                // tagged with this page's source id.
                target.startsWith("start", true) -> {
                    GameDetailClickRoute.handleUrl(this, target, launchSourceId)
                }
                else -> {
                    j_2.e("GameDetailActivity GameDetailClickRoute unsupported target $target")
                }
            }
        }.error?.let {
            j_2.a(it, "$TAG Error when onEventClickOperate ${it.message}")
            ErrorReporter.report(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        j_2.c("$TAG onActivityResult requestCode=$requestCode resultCode=$resultCode")
        // 登录弹窗返回登录成功后，继续之前选择的启动方式
        if (requestCode == 10004 && resultCode == 20001) {
            // The launch waits a second, and if a popup is showing then it does not launch and
            // realLaunchType stays pending.
            weakHandler.postDelayed({
                if (!popupWindowManager.isShowing()) {
                    launchGameWithType(realLaunchType)
                    realLaunchType = LAUNCH_TYPE_NONE
                }
            }, 1000)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Detaches every callback recorded by bindViewStubAndDataBinding, then empties the list.
     */
    private fun unBindViewStubAndDataBinding() {
        propertyChangedCallbacks.forEach {
            it.first.removeOnPropertyChangedCallback(it.second)
        }
        propertyChangedCallbacks.clear()
    }

    private fun applyGameLevelIfNeeded() {
        // Binding runs on every initGameData call, and each call records another callback pair for
        // onDestroy to remove.
        bindViewStubAndDataBinding(binding.stubZennoRioB, _viewModel.zennoRioBVisible)
        bindViewStubAndDataBinding(binding.stubZennoRioC, _viewModel.zennoRioCVisible)
        val gameLevel = _viewModel.gameItem.gameLevel
        // For level 0 or 101, the id "980000" stays here with the C layout, and any other game
        // closes this page and opens GameActivity directly.
        if (gameLevel == 0 || gameLevel == 101) {
            // 无效等级：980000 展示 C 布局，其它游戏直接进入游戏页
            j_2.b("$TAG invalidGameLevel[${_viewModel.gameId}-$gameLevel]")
            if (_viewModel.gameId == "980000") {
                showBottomLayoutWithC()
            } else {
                finish()
                GameActivity.open(this, _viewModel.gameId, gameLevel = gameLevel)
            }
        } else {
            // Levels 201 and 202 show only the B bar, 203 shows neither bar, 301 switches to the C
            // bar, and any other level leaves both flags as they were.
            when (gameLevel) {
                201, 202 -> {
                    _viewModel.zennoRioBVisible.set(true)
                    _viewModel.zennoRioCVisible.set(false)
                }
                203 -> {
                    _viewModel.zennoRioBVisible.set(false)
                    _viewModel.zennoRioCVisible.set(false)
                }
                301 -> {
                    showBottomLayoutWithC()
                }
            }
        }
    }

    private fun parseIntent() {
        // Missing string extras become empty strings, so the empty-id check in onCreate covers a
        // missing gameId.
        val gameId = intent.getStringExtra("gameId") ?: ""
        source = intent.getIntExtra("source", -1)
        targetGameId = intent.getStringExtra("targetGameId") ?: ""
        val targetGameName = intent.getStringExtra("targetGameName") ?: ""
        j_2.c("$TAG parseIntent [gameId:$gameId][targetGameId:$targetGameId][targetGameName:$targetGameName]")
        _viewModel.gameId = gameId
        _viewModel.targetGameName.set(targetGameName)
    }

    private fun fetchGame() {
        val currentTime = System.currentTimeMillis()
        // Calls less than 3000 ms after the last accepted one are dropped, for example a fetch at
        // 10000 ms then one at 11500 ms, where the gap of 1500 is below 3000 and the second is
        // ignored.
        if (currentTime - lastFetchGameInfoTime < FETCH_INTERVAL_MS) {
            j_2.e("$TAG fetchGame time interval is too short, ignore it!!!")
            return
        }
        lastFetchGameInfoTime = currentTime
        _viewModel.fetchGameInfo(_viewModel.gameId).observe(this@GameDetailActivity, Observer {
            when (it.status) {
                DataResourceStatus.SUCCESS -> {
                    j_2.c("$TAG fetchGame success")
                    // The item source lookup runs off the main thread, and the views are then
                    // built back on the UI thread through safeUiThread.
                    it.data?.let { gameInfo ->
                        doAsync {
                            val gameItemSource = _viewModel.queryGameItemSource(_viewModel.gameId)
                            safeUiThread {
                                initGameData(gameInfo, GameItem(gameInfo, gameItemSource))
                            }
                        }
                    }
                }
                DataResourceStatus.ERROR -> {
                    j_2.b("$TAG fetchGame Error $it")
                    // An expired login logs the account out and toasts only if the user still
                    // appears logged in, and other errors show a load error, and the page closes
                    // either way.
                    if (DataResourceHelper.isLoginExpired(it.errorCode, it.subErrorCode, it.errorMessage)) {
                        if (this@GameDetailActivity.isLoggedIn()) {
                            showErrorToast(R.string.toast_login_expired)
                        }
                        _viewModel.account.logout()
                    } else {
                        showErrorToast(R.string.game_detail_load_error)
                    }
                    finish()
                }
                // Exceptions and loading states are only logged, and the page stays open.
                DataResourceStatus.EXCEPTION -> {
                    j_2.a(it.throwable, "$TAG fetchGame EXCEPTION $it")
                }
                DataResourceStatus.LOADING -> {
                    j_2.a("$TAG fetchGame Loading")
                }
            }
        })
    }

    private fun observeLoginState() {
        // A change in login state refetches the game, which is still subject to the fetch
        // throttle.
        _viewModel.account.addLoginObserver(this@GameDetailActivity) {
            fetchGame()
        }
    }

    private fun initGameData(gameInfo: GameInfo, gameItem: GameItem) {
        j_2.c("$TAG initGameData: ${gameInfo.gameName}-${gameInfo.gameId} ,gameLevel: ${gameInfo.gameLevel}")
        // Order matters: the view model must hold the game before tags and level are read from it,
        // and the pager is built after the level has chosen the bottom bar.
        binding.gameItem = gameItem
        _viewModel.bindGame(gameInfo, gameItem)
        initGameTags(gameItem)
        applyGameLevelIfNeeded()
        setupPager()
        // The exposure report is skipped for level 301 games.
        if (gameInfo.gameLevel != 301) {
            _viewModel.reportExposure()
        }
        if (_viewModel.settings.isDebugMode()) {
            Toast.makeText(this, "GameLevel-${gameInfo.gameLevel}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun initGameTags(gameItem: GameItem) {
        _viewModel.clearHeadData()
        val tags = ArrayList<String>()
        // Empty tag strings are dropped, and the tag group is hidden when nothing is left.
        gameItem.tags.forEach { tag ->
            if (tag.isNotEmpty()) {
                tags.add(tag)
            }
        }
        binding.topGameTagGroup.setTags(tags)
        binding.topGameTagGroup.visibility = if (tags.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        _viewModel.tagItems.clear()
        gameItem.labels.forEach {
            _viewModel.tagItems.add(TagItem(it))
        }
        // With no labels, one empty TagItem is added, so the tag list always holds at least one
        // item.
        if (_viewModel.tagItems.isEmpty()) {
            _viewModel.tagItems.add(TagItem(""))
        }
        // The header label is the first label, or an empty string when there are none, and is
        // shown only when the view model enables the header.
        val dollHeader = if (gameItem.labels.isEmpty()) "" else gameItem.labels[0]
        if (_viewModel.isHeaderEnabled()) {
            _viewModel.headerLabelVisible.set(true)
            _viewModel.headerLabel.set(dollHeader)
        } else {
            _viewModel.headerLabelVisible.set(false)
            _viewModel.headerLabel.set("")
        }
    }

    private fun initListener() {
        // The isRegistered guard avoids registering the same subscriber twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        _viewModel.setOnDetailPageItemClickListener(this@GameDetailActivity as GameDetailViewModel.OnDetailPageItemClickListener)
        _viewModel.backCommand.set(DelegateCommand {
            finish()
        })
        _viewModel.launchBCommand.set(DelegateCommand {
            // Only levels 201 (game launch) and 202 (cloud PC) react, and other levels do nothing
            // on a B click.
            when (_viewModel.gameItem.gameLevel) {
                201 -> {
                    j_2.c("$TAG click level-B1")
                    // Logged-out users go to openLoginPage, which stores the chosen type so
                    // onActivityResult can launch it after login.
                    if (_viewModel.account.isLogin()) {
                        launchGameWithType(LAUNCH_TYPE_CLOUD_GAME)
                    } else {
                        openLoginPage(LAUNCH_TYPE_CLOUD_GAME)
                    }
                }
                202 -> {
                    j_2.c("$TAG click level-B2")
                    if (_viewModel.account.isLogin()) {
                        launchGameWithType(LAUNCH_TYPE_CLOUD_PC)
                    } else {
                        openLoginPage(LAUNCH_TYPE_CLOUD_PC)
                    }
                }
            }
        })
        _viewModel.closeSuggestCommand.set(DelegateCommand {
            _viewModel.suggestTipsVisible.set(false)
        })
        // The C button always requests the cloud PC launch, with the same login gate as B.
        _viewModel.launchCCommand.set(DelegateCommand {
            j_2.c("$TAG click level-C")
            if (_viewModel.account.isLogin()) {
                launchGameWithType(LAUNCH_TYPE_CLOUD_PC)
            } else {
                openLoginPage(LAUNCH_TYPE_CLOUD_PC)
            }
        })
        _viewModel.obnoDexCommand.set(DelegateCommand {
            j_2.c("$TAG click - PCC")
            ObnoDexMainActivity.open(this, source = launchSourceId)
        })
        // Each command event gives any queued popup a chance to show.
        commandManager.commandEvent.observe(
            this@GameDetailActivity,
            Observer<Int> {
                popupWindowManager.showPendingPopup(this@GameDetailActivity)
            }
        )
        //上报
        val params = mapOf("game_id" to _viewModel.gameId)
        report.reportEvent(29006, source, params)
    }

    private fun setupIndicator() {
        val titles = ArrayList<String>().also {
            it.add(getString(R.string.game_detail_category_news))
            it.add(getString(R.string.game_detail_category_intro))
        }
        val commonNavigator = CommonNavigator(this)
        // Two tabs, news then introduction, in the same order as the fragments setupPager adds, so
        // tab index and page index match.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.contentDescription = titles[index]
                context?.let {
                    titleView.normalColor = ContextCompat.getColor(it, R.color.white_50)
                    titleView.selectedColor = ContextCompat.getColor(it, R.color.white)
                }
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                titleView.text = titles[index]
                // Tapping a title only changes the pager page, and ViewPagerHelper keeps the
                // indicator in step.
                titleView.setOnClickListener {
                    binding.scrollViewPager.currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setColors(ContextCompat.getColor(this@GameDetailActivity, R.color.blue_selected))
                return indicator
            }
        }
        binding.scrollPagerIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.scrollPagerIndicator, binding.scrollViewPager)
        binding.scrollViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The scroll container follows the selected page, and the size check covers selections
            // before setupPager has filled fragmentList.
            override fun onPageSelected(position: Int) {
                if (position < fragmentList.size) {
                    binding.scrollContainerLayout.helper.setCurrentScrollableContainer(fragmentList[position])
                }
            }
        })

        // The scroll listener is installed only when the header is enabled.
        if (_viewModel.isHeaderEnabled()) {
            binding.scrollContainerLayout.setOnScrollListener(object : ScrollableLayout.OnScrollListener {
                override fun onScroll(currentY: Int, maxY: Int) {
                    // Because && binds before ||, this fires at the top (currentY 0) or on a small
                    // upward step not near the bottom, for example lastScrollY 50, currentY 48,
                    // maxY 200, where 48 < 50, 200 - 48 = 152 > 6 and 50 - 48 = 2 < 3.
                    if (currentY < lastScrollY && currentY != maxY && maxY - currentY > 6 && (lastScrollY - currentY < 3) || currentY == 0) {
                        // Removing the earlier post first means a burst of scroll events leaves
                        // only one reset, 100 ms after the last event.
                        weakHandler.removeCallbacks(adjustChildScrollPosRunnable)
                        weakHandler.postDelayed(adjustChildScrollPosRunnable, 100)
                    }
                    lastScrollY = currentY
                }
            })
        }
    }

    private fun setupPager() {
        // The fragments are created once, and later successful fetches reuse them.
        if (fragmentList.isEmpty()) {
            fragmentList.add(GameDetailNewsFragment.newInstance())
            fragmentList.add(GameDetailIntroductionFragment.newInstance())
        }
        // The adapter is created on the first fetch, and later fetches only refresh it.
        if (binding.scrollViewPager.adapter == null) {
            binding.scrollViewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
                override fun getCount(): Int {
                    return fragmentList.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragmentList[position]
                }
            }
        } else {
            binding.scrollViewPager.adapter?.notifyDataSetChanged()
        }
        // Every successful fetch, including one on resume, returns to the first tab and points the
        // scroll container at its fragment.
        binding.scrollViewPager.currentItem = 0
        binding.scrollContainerLayout.helper.setCurrentScrollableContainer(fragmentList[0])
    }

    /**
     * Scrolls every fragment except the visible one back to its top, so a hidden tab never starts
     * mid-list when the header has been collapsed and restored.
     */
    private val adjustChildScrollPosRunnable = Runnable {
        if (fragmentList.isEmpty()) {
            return@Runnable
        }
        val pos = binding.scrollViewPager.currentItem
        for (i in fragmentList.indices) {
            if (i != pos) {
                val view = fragmentList[i].getScrollableView()
                if (view != null) {
                    // Only RecyclerView and ScrollView are reset, and other scrollable view types
                    // are left where they are.
                    if (view is RecyclerView) {
                        if (!ScrollableHelper.isTop(view)) {
                            view.layoutManager?.scrollToPosition(0)
                        }
                    } else if (view is ScrollView) {
                        if (!ScrollableHelper.isTop(view)) {
                            view.scrollY = 0
                        }
                    }
                }
            }
        }
    }

    private fun showSuggestWithZennoRioC() {
        // Reads the C bar's quick launch view from the inflated stub, so it must run after the C
        // stub has been made visible.
        val childView = binding.stubZennoRioC.root.findViewById<View>(R.id.quick_launch_layout)
        val location = IntArray(2)
        childView.getLocationOnScreen(location)
        val width = childView.measuredWidth
        // This local binding shadows the activity's binding inside this method.
        val binding = DataBindingUtil.inflate<LayoutCpcSuggestTipsBinding>(
            LayoutInflater.from(this), R.layout.layout_cpc_suggest_tips, null, false
        )
        binding.viewModel = _viewModel
        // Each call dismisses and replaces the stored window, which is also dismissed in onDestroy.
        gameSuggestPopWindow?.dismiss()
        gameSuggestPopWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Measuring with UNSPECIFIED gives the tip's natural size before it is shown, which the
        // position math below needs.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popWidth = binding.root.measuredWidth
        val popHeight = binding.root.measuredHeight

        // Centres the tip horizontally over the anchor and places it just above, for example x 100
        // + 400/2 - 200/2 = 200 and y 1500 - 80 = 1420.
        gameSuggestPopWindow?.showAtLocation(childView, Gravity.NO_GRAVITY, location[0] + width / 2 - popWidth / 2, location[1] - popHeight)
    }

    /**
     * Ties a stub's visibility to an ObservableBoolean, and the change applies when the boolean is
     * next set, not when it is bound.
     */
    private fun bindViewStubAndDataBinding(
        viewStub: ViewStubProxy,
        observableBoolean: ObservableBoolean,
        callback: ((Int) -> Unit)? = null
    ) {
        val viewStorage = observableBoolean
        val callbackFunc = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                // After destroy, a late property change is ignored instead of touching views.
                if (isDestroyed) {
                    return
                }
                try {
                    val visible = if (viewStorage.get()) View.VISIBLE else View.GONE
                    // Before inflation the stub itself is toggled, and setting it VISIBLE inflates
                    // it, while afterwards the proxy's stub is null and the inflated root is
                    // toggled.
                    if (viewStub.viewStub != null) {
                        viewStub.viewStub?.visibility = visible
                    } else {
                        viewStub.root?.visibility = visible
                    }
                    // The optional callback receives the resulting View visibility constant.
                    callback?.invoke(visible)
                } catch (ex: Exception) {
                    j_2.a(ex, "GameDetailActivity bindViewStubAndDataBinding")
                }
            }
        }
        observableBoolean.addOnPropertyChangedCallback(callbackFunc)
        propertyChangedCallbacks.add(Pair(observableBoolean, callbackFunc))
    }

    private fun showErrorToast(messageRes: Int) {
        attempt {
            val message = getString(messageRes)
            // Activities that are not BaseStartActivity cancel the current toast and show a custom
            // one, and others go through toastManager with a two-second toast.
            if (this !is BaseStartActivity) {
                currentToast?.cancel()
                val customToast = CustomToast(this, R.layout.layout_custom_toast)
                customToast.setText(message)
                currentToast = customToast.build().toast
            } else {
                toastManager.show(ToastInfo(text = message, duration = 2000, type = 9))
            }
        }.error?.let {
            j_2.a(it, "Context.startToast")
        }
    }

    private fun launchGameWithType(launchType: Int) {
        j_2.c("$TAG launchGameWithType realLaunchType: $launchType")
        when (launchType) {
            // A cloud game launch opens LaunchActivity marked with QUICK_CPC_LAUNCH_TYPE as its
            // origin.
            LAUNCH_TYPE_CLOUD_GAME -> {
                LaunchActivity.open(this, _viewModel.gameId, "", comeFrom = QUICK_CPC_LAUNCH_TYPE)
            }
            LAUNCH_TYPE_CLOUD_PC -> {
                //打开云电脑
                val param = if (targetGameId.isEmpty())
                    _viewModel.gameId
                else
                    targetGameId
                QuickObnoDexIndexActivity.open(this, param, launchSourceId)
                //上报
                val params = mapOf("game_id" to param, "login_state" to _viewModel.account.loginState.toString())
                report.reportEvent(29623, launchSourceId, params)
            }
            else -> {
            }
        }
    }

    private fun openLoginPage(launchType: Int) {
        j_2.c("$TAG openLoginPage realLaunchType: $launchType")
        // Stored before the dialog opens, so onActivityResult knows which launch to resume.
        realLaunchType = launchType
        LoginDialogActivity.open(this, 10004, launchSourceId, _viewModel.gameId)
    }

    private fun showBottomLayoutWithC() {
        j_2.b("$TAG showBottomLayoutWithC")
        _viewModel.zennoRioCVisible.set(true)
        _viewModel.zennoRioBVisible.set(false)
        // The suggestion tip is shown only when a target game was given in the intent.
        if (!targetGameId.isEmpty()) {
            val targetGameName = _viewModel.targetGameName.get()
            // Without a known name the target game is fetched first, and the tip appears only
            // after that succeeds and the name is set.
            if (targetGameName.isNullOrEmpty()) {
                _viewModel.fetchGameInfo(targetGameId).observe(
                    this@GameDetailActivity,
                    Observer { gameData ->
                        when (gameData.status) {
                            DataResourceStatus.SUCCESS -> {
                                j_2.c("$TAG showBottomLayoutWithC[$targetGameId] success")
                                gameData.data?.let { gameInfo ->
                                    _viewModel.targetGameName.set(gameInfo.gameName)
                                    showSuggestWithZennoRioC()
                                }
                            }
                            else -> {
                                j_2.e("$TAG showBottomLayoutWithC[$targetGameId] ERROR=${gameData.status}")
                            }
                        }
                    }
                )
            } else {
                // With a known name the tip waits 200 ms, which gives the C stub time to lay out
                // before its position is read.
                weakHandler.postDelayed({
                    showSuggestWithZennoRioC()
                }, 200)
            }
        }
    }

    companion object {
        const val TAG = "GameDetailActivity"
        const val QUICK_CPC_LAUNCH_TYPE = "quick_cpc"
        const val LAUNCH_TYPE_NONE = 0
        const val LAUNCH_TYPE_CLOUD_GAME = 1
        const val LAUNCH_TYPE_CLOUD_PC = 2
        /**
         * Minimum gap in milliseconds between accepted fetchGame calls.
         */
        const val FETCH_INTERVAL_MS = 3000

        /**
         * Puts all five values into the intent as extras, and a null target id or name is read
         * back as an empty string by parseIntent.
         */
        fun Activity.openGameDetailActivity(
            gameId: String,
            source: Int = -1,
            noPopDialog: Boolean = false,
            targetGameId: String? = "",
            targetGameName: String? = ""
        ) = startActivity<GameDetailActivity>(
            "gameId" to gameId,
            "source" to source,
            "no_pop_dialog" to noPopDialog,
            "targetGameId" to targetGameId,
            "targetGameName" to targetGameName
        )
    }

}
