package com.tencent.start.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.auth.CommandManager
import manager.PageManager
import app.auth.WelfareActListManager
import app.event.EventShowWelfareAct
import com.bumptech.glide.Glide
import android.view.View
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.constants.RouteKeys
import app.route.StartRoute
import app.toast.TextToastComponent
import app.ui.binding.MainActivityBinding
import app.util2.Logger2
import com.tencent.start.AppResources
import com.tencent.start.R
import com.tencent.start.fragment.AllGameFragment
import com.tencent.start.pc.view.HomeTabLayout
import com.tencent.start.ui.jalderel.StartHomeV3Fragment
import com.tencent.start.ui.jalderel.StartIxteNorFragment
import eq.HomeTabItemView
import home.events.StartHomeEventManager
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import plugin.download.PluginChecker
import start.norrevex.NorreVexChecker
import viewmodel2.InstanceViewModel3

/**
 * 主页面：底部标签栏切换首页、游戏页和我的页面
 */
class MainActivity : RecoverableActivity(), HomeTabLayout.OnTabClickListener {

    private lateinit var binding: MainActivityBinding
    private var tabLayout: HomeTabLayout? = null
    private var tabIndex = -1
    private var lastBackPressTime = 0L
    private var homeEventManager: StartHomeEventManager? = null

    private val mainViewModel: InstanceViewModel3 by viewModel()

    override val activityViewModel
        get() = mainViewModel

    override val pageName = "MainActivity"

    override fun layoutId(): Int = R.layout.activity_main_page

    companion object {
        const val TAG = "MainActivity"

        /**
         * Tab marks, in the order the tab bar shows them; StartRouteMap opens tab 3 for the user
         * centre.
         */
        val TAB_INDEXES = arrayOf(0, 1, 3)

        /** The all-games page (route /all_game_list): it shows in the tabs' place, with no button on the bar. */
        const val TAB_ALL_GAME = 4

        fun start(
            activity: Activity,
            tab: Int = 0,
            source: Int = -1,
            fromNotify: Boolean = false,
            deepLinkUri: Uri? = null
        ) {
            val intent = Intent(activity, MainActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "tab" to tab,
                        "source" to source,
                        "no_pop_dialog" to fromNotify
                    )
                )
                data = deepLinkUri
            }
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.info("MainActivity onCreate Bundle null = ${savedInstanceState == null}")
        super.onCreate(savedInstanceState)
        // After a redirect to the splash, nothing below may run.
        if (redirectedToSplash) {
            return
        }
        binding = DataBindingUtil.setContentView(this, layoutId())
        binding.lifecycleOwner = this
        binding.setViewModel(mainViewModel)
        tabLayout = binding.navView
        tabLayout?.setTabs(
            TAB_INDEXES,
            arrayOf(R.string.main_tab_home, R.string.main_tab_ixtenor, R.string.main_tab_mine),
            arrayOf(R.drawable.main_tab_home, R.drawable.main_tab_ixtenor, R.drawable.main_tab_mine),
            arrayOf("", "", "")
        )
        tabLayout?.setOnTabClickListener(this)
        homeEventManager = StartHomeEventManager(this).apply { register() }
        selectTab(intent.getIntExtra("tab", 0))
        handleIntent(intent)
        // The app plug-in and the dynamic so libraries are checked for updates once the main screen is up.
        get<PluginChecker>().startOnce(applicationContext)
        get<NorreVexChecker>().startOnce()
        // The dialogs of the platform's pushed dialog list show over the main screen, each once.
        get<CommandManager>().dialogListChangeCount.observe(this) { get<PageManager>().showPushedDialogs(this) }
        // The welfare activity the platform gave before the screen came up shows at once, a new one when it comes.
        showWelfareAct()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowWelfareAct(event: EventShowWelfareAct) = showWelfareAct()

    /**
     * The platform's welfare activity (the red point's answer; none after a logout) shows as the screen's
     * activity tag: its tag picture (an address) or its tag text; a tap opens the activity's page.
     */
    private fun showWelfareAct() {
        val welfare = get<WelfareActListManager>()
        val info = welfare.getWelfareActInfo()
        welfare.updateTagState(info)
        binding.tagLayout.visibility = if (info == null) View.GONE else View.VISIBLE
        info ?: return
        val picture = info.tag.startsWith("http")
        binding.tagImage.visibility = if (picture) View.VISIBLE else View.GONE
        if (picture) Glide.with(this).load(info.tag).into(binding.tagImage)
        binding.tagText.text = if (picture) "" else info.tag
        binding.tagLayout.setOnClickListener { openTarget(info.jumpUrl) }
    }

    /**
     * The dialogs of the list show one after another in index order, each in the look of its type; a
     * button, or the picture of a dialog without buttons, goes to its target.
     */
    private fun openTarget(target: String?) {
        if (!target.isNullOrEmpty()) StartRoute.open(this, target)
    }

    override fun onTabClick(index: Int) {
        Logger2.info("MainActivity onTabClick index: $index")
        if (index == tabIndex) {
            return
        }
        tabIndex = index
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.forEach { transaction.hide(it) }
        val tag = "main_tab_$index"
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            transaction.add(binding.fragmentContainer.id, createTabFragment(index), tag)
        } else {
            transaction.show(fragment)
        }
        transaction.commitAllowingStateLoss()
        homeEventManager?.apply {
            markTabSelected(index)
            sendIndexTabClick(index)
        }
    }

    private fun createTabFragment(index: Int): Fragment = when (index) {
        0 -> StartHomeV3Fragment()
        1 -> StartIxteNorFragment.newInstance(
            intent.getStringExtra(RouteKeys.LAUNCH_GAME_ID).orEmpty(),
            intent.getBooleanExtra(RouteKeys.LAUNCH_GAME_NOW, false)
        )
        TAB_ALL_GAME -> AllGameFragment.newInstance()
        else -> MineSvipFragment()
    }

    /**
     * Selects the tab with the given mark; of the marks the bar does not show, only the all-games
     * page's selects its page.
     */
    fun selectTab(index: Int) {
        val position = TAB_INDEXES.indexOf(index)
        if (position >= 0) {
            tabLayout?.clickTab(position)
        } else if (index == TAB_ALL_GAME) {
            onTabClick(index)
        }
    }

    /**
     * Shows the picture at url on the tab with the given mark (the newest game on the game tab).
     */
    fun showCustomUrl(index: Int, url: String) {
        val layout = tabLayout ?: return
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            if (child.getTag(AppResources.ViewIds.home_tab_index) == index) {
                (child as? HomeTabItemView)?.showCustomUrl(url)
            }
        }
    }

    /**
     * A deep link opens its page on top; the user centre's pages need a signed-in user.
     */
    fun handleIntent(intent: Intent?) {
        val uri = intent?.data ?: return
        val source = intent.getIntExtra("source", -1)
        if (!StartRoute.hasRoute(uri)) {
            Logger2.warn("MainActivity navigate unsupported $uri")
            return
        }
        if (StartRoute.isUserCenterRoute(uri) && !activityViewModel.userAuthManager.isLoggedIn()) {
            startViewHelper.enqueue(TextToastComponent(getString(R.string.main_need_login), duration = 2000, priority = 10))
        } else {
            StartRoute.navigate(this, uri.toString(), source, intent.getBooleanExtra("no_pop_dialog", false))
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { setIntent(it) }
        // A game for the Games tab: a tab still to be made takes it from the intent, an open one is handed it.
        intent?.getStringExtra(RouteKeys.LAUNCH_GAME_ID)?.takeIf { supportFragmentManager.findFragmentByTag("main_tab_1") != null }?.let {
            homeEventManager?.sendLaunchGameToIxteNorPage(it, intent.getBooleanExtra(RouteKeys.LAUNCH_GAME_NOW, false))
        }
        intent?.getIntExtra("tab", 0)?.also { selectTab(it) }
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        homeEventManager?.sendRefreshNewestMyGameEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        // A second press within 2 s leaves; the first only shows the tip.
        if (now - lastBackPressTime > 2000L) {
            lastBackPressTime = now
            startViewHelper.enqueue(TextToastComponent(getString(R.string.main_press_again_exit), duration = 2000, priority = 10))
            return
        }
        super.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Tab fragments are made again by the tab bar, not restored by the framework.
        outState.remove("android:support:fragments")
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        homeEventManager?.release()
        super.onDestroy()
    }
}
