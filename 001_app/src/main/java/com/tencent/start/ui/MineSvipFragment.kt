package com.tencent.start.ui

import account.LoginType
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import zennorio.ZennoRioInfoHelper
import zennorio.ZennoRioLauncher
import zennorio.DurationUtil
import zennorio.GameSettingsNavigator
import zennorio.GeneralCloudSwitch
import com.tencent.start.R
import com.tencent.start.base.common.utils.NetworkUtils
import com.tencent.start.common.extension.startToast
import com.tencent.start.fragment.StartBaseFragment
import com.tencent.start.web.InternalMessageActivity
import com.tencent.start.web.MyAssetsActivity
import com.tencent.start.web.NewUserBenefitCenterActivity
import com.tencent.start.web.VipCenterActivity
import app.binding.Pair2 as BiClickCommand
import app.binding.BindingCommand as ClickCommand
import crash.CrashReporter
import databinding.MineSvipBinding
import flavor.FlavorTypeUtil
import html.HtmlUtil
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import level.VipLevelViewModel
import livedata.LiveDataUtil
import log.AppLog
import manager.MenuManager
import menu.MenuItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import report.BeaconApi
import router.DeepLinkRouter
import util.DimensionUtil
import util.SafeUtil
import viewmodel.HomeViewModel
import viewmodel.MineViewModel
import viewmodel.SearchViewModel
import java.io.File
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class MineSvipFragment : StartBaseFragment(), KoinComponent {
    /**
     * Passed as the source type to every report and launched screen. Nothing here changes it from
     * 0.
     */
    private var fromType = 0

    private lateinit var _binding: MineSvipBinding
    private val binding: MineSvipBinding
        get() = _binding

    private var zennoRioLauncher: ZennoRioLauncher? = null
    val viewModel: MineViewModel by viewModel()
    val bannerRepository: HomeViewModel by activityViewModel()
    val userInfoViewModel: SearchViewModel by activityViewModel()
    val menuManager: MenuManager by inject()
    private val eventReporter: BeaconApi by inject()

    private var expandedText = ""
    private var collapsedText = ""

    private val vipLevelViewModel: VipLevelViewModel by inject()
    val accountManager: GeneralCloudSwitch by inject()

    /**
     * Default group id, replaced by refreshQqNumber when the remote value parses.
     */
    private var qqGroupId = "324721988"

    /**
     * Default group key, replaced together with qqGroupId.
     */
    private var qqGroupKey = "G8CRFVDE_HiRRfRnC8A49CEGGUaA2H_O"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.mine_svip,
            container,
            false
        )
        // Needed so LiveData expressions in the layout update.
        binding.setLifecycleOwner(this)
        binding.viewModel = viewModel
        binding.userInfoViewModel = userInfoViewModel
        binding.levelViewModel = vipLevelViewModel
        binding.userInfo = viewModel.userInfo
        return binding.root
    }

    override fun onDestroy() {
        // Release happens before super so the launcher is freed while the fragment is still
        // intact.
        zennoRioLauncher?.release()
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadBanner()
            // Posted so nick has been laid out, and has a width, once the fragment is shown again.
            binding.nick.post { updateParallaxHeader() }
        }
    }

    override fun onResume() {
        super.onResume()
        AppLog.info("MineFragment onResume")
        refreshQqNumber()
        viewModel.userInfo.setActive(true)
        loadBanner()
    }

    override fun onActivityResult(requestCode: Int, requestinfo: Int, data: Intent?) {
        AppLog.info("onActivityResult requestCode=$requestCode resultCode=$requestinfo")
        // Only a login started with REQUEST_CODE_LOGIN that returns 20001 resumes the cloud game
        // start.
        if (requestCode == REQUEST_CODE_LOGIN && requestinfo == 20001) {
            AppLog.info("onActivityResult login success")
            startZennoRio()
        }
        super.onActivityResult(requestCode, requestinfo, data)
    }

    override fun setupMenu() {
        val menuItems = arrayListOf(
            MenuItem(
                iconRes = R.drawable.menu_icon_feedback,
                titleRes = R.string.menu_title_insider_plan,
                onClick = ClickCommand(::onZennoRioInfoClick)
            ),
            MenuItem(
                iconRes = R.drawable.menu_icon_settings,
                titleRes = R.string.menu_title_settings,
                onClick = ClickCommand(::openSettings),
                onLongClick = ClickCommand(::openGameSettings)
            )
        )

        // The trial entry is inserted at index 1, between the feedback and settings items.
        if (FlavorTypeUtil.isTrialEnabled()) {
            menuItems.add(1, MenuItem(
                iconRes = R.drawable.goose_logo,
                titleRes = R.string.menu_title_free_trial_space,
                onClick = ClickCommand(::onFreeTrialClick)
            ))
        }

        menuManager.updateMenu(activity, menuItems)
        // The divider is hidden on whichever item ends up last, so this holds with or without the
        // trial entry.
        menuItems.last().setShowDivider(false)
        viewModel.setMenuItems(menuItems)
        viewModel.refreshMenu()
    }

    override fun observeLiveData() {
        // Logging in refreshes user info. Both login and logout update the logged-in flag and the
        // menu.
        viewModel.userInfo.observeLoginState(viewLifecycleOwner) {
            if (it.loginType != LoginType.NONE) {
                viewModel.userInfo.refreshUserInfo()
            }
            userInfoViewModel.setLoggedIn(it.loginType != LoginType.NONE)
            viewModel.refreshMenu()
        }
        viewModel.userInfo.observeUserTimeInfo(this) {
            val vipTimeEnd = it.vipLevel
            val sVipTimeEnd = it.svipLevel
            var vipTimeLeft = -1L
            var sVipTimeLeft = -1L
            // The remaining-days count is computed only when expiry is under seven days past
            // server time. Otherwise it stays -1, which selects the end-date text below. Example:
            // serverTime 1,000,000 and svipExpireTime 1,172,800 differ by 172,800 s, which is
            // under 604,800, so days are counted between 1,000,000,000 ms and 1,172,800,000 ms.
            if (sVipTimeEnd > 0 && it.svipExpireTime - it.serverTime < SEVEN_DAYS_IN_SECONDS) {
                sVipTimeLeft =
                    DurationUtil.daysBetween(it.serverTime * MILLIS_PER_SECOND, it.svipExpireTime * MILLIS_PER_SECOND)
            }
            if (vipTimeEnd > 0 && it.vipExpireTime - it.serverTime < SEVEN_DAYS_IN_SECONDS) {
                vipTimeLeft =
                    DurationUtil.daysBetween(it.serverTime * MILLIS_PER_SECOND, it.vipExpireTime * MILLIS_PER_SECOND)
            }
            AppLog.debug("StartBaseFragment observeUserTimeInfo vipInfo=(${vipTimeEnd}-${vipTimeLeft}) sVipInfo=(${sVipTimeEnd}-${sVipTimeLeft})")
            when {
                sVipTimeEnd > 0 && vipTimeEnd > 0 -> {
                    binding.card.setBackgroundResource(R.drawable.svip_border)
                    binding.svipHeadBg.setBackgroundResource(R.drawable.svip_dual_headbg)
                    binding.svipHeadBg.visibility = View.VISIBLE
                    binding.svipText.setText(R.string.DualMembership)
                    binding.ivVipIcon.setBackgroundResource(R.drawable.evoke_btn_dual)
                    viewModel.vipCardTheme.set(R.color.vip_card_theme)
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val vipEndDate = Date(it.vipExpireTime * MILLIS_PER_SECOND)
                    val sVipEndDate = Date(it.svipExpireTime * MILLIS_PER_SECOND)
                    // Equal expiry times collapse both memberships into one line, so the row is
                    // not expandable. Different times show both lines, expanded by default.
                    if (it.vipExpireTime == it.svipExpireTime) {
                        when {
                            // The three cases are: negative shows the end date, 0 shows the
                            // last-day text, and a positive value shows the day count.
                            sVipTimeLeft < 0 -> {
                                expandedText = ""
                                collapsedText =
                                    getString(R.string.EndDateSweetExpire, dateFormat.format(sVipEndDate))
                            }
                            sVipTimeLeft == 0L -> {
                                expandedText = ""
                                collapsedText = getString(R.string.VIPLastRestDateDesce1)
                            }
                            else -> {
                                expandedText = ""
                                collapsedText = getString(R.string.secondSweetExpire, sVipTimeLeft)
                            }
                        }
                        viewModel.vipInfoExpandable.set(false)
                        // Setting vipInfoExpanded fires its observer, which copies expandedText or
                        // collapsedText into vipExpireText. Both texts must therefore be assigned
                        // before this call.
                        LiveDataUtil.updateValue(viewModel.vipInfoExpanded, false)
                    } else {
                        val sVipText = when {
                            sVipTimeLeft < 0 -> getString(R.string.EndDateSweetRemark, dateFormat.format(sVipEndDate))
                            sVipTimeLeft == 0L -> getString(R.string.VIPLastRestDateDesce1)
                            else -> getString(R.string.secondSweetExpire, sVipTimeLeft)
                        }
                        val vipText = when {
                            vipTimeLeft < 0 -> getString(R.string.EndDateGSRemark, dateFormat.format(vipEndDate))
                            vipTimeLeft == 0L -> getString(R.string.VIPLastRestDateDesce2)
                            else -> getString(R.string.secondGSExpire, vipTimeLeft)
                        }
                        expandedText =
                            sVipText + "\n" + vipText
                        collapsedText = sVipText
                        viewModel.vipInfoExpandable.set(true)
                        LiveDataUtil.updateValue(viewModel.vipInfoExpanded, true)
                    }
                    viewModel.normalTimeVisible.set(false)
                }
                sVipTimeEnd > 0 && vipTimeEnd == 0 -> {
                    binding.card.setBackgroundResource(R.drawable.svip_border)
                    binding.svipHeadBg.setBackgroundResource(R.drawable.svip_dual_headbg)
                    binding.svipHeadBg.visibility = View.VISIBLE
                    binding.svipText.setText(R.string.DualMembership)
                    binding.ivVipIcon.setBackgroundResource(R.drawable.evoke_btn_dual)
                    viewModel.vipCardTheme.set(R.color.vip_card_theme)
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val sVipEndDate = Date(it.svipExpireTime * 1000)
                    val sVipText = when {
                        sVipTimeLeft < 0 -> getString(R.string.EndDateSweetExpire, dateFormat.format(sVipEndDate))
                        sVipTimeLeft == 0L -> getString(R.string.VIPLastRestDateDesce1)
                        else -> getString(R.string.secondSweetExpire, sVipTimeLeft)
                    }
                    expandedText = ""
                    collapsedText = sVipText
                    viewModel.vipInfoExpandable.set(false)
                    LiveDataUtil.updateValue(viewModel.vipInfoExpanded, false)
                    viewModel.normalTimeVisible.set(false)
                }
                vipTimeEnd > 0 && sVipTimeEnd == 0 -> {
                    binding.card.setBackgroundResource(R.drawable.vip_border)
                    binding.svipHeadBg.setBackgroundResource(R.drawable.vip_headbg)
                    binding.svipHeadBg.visibility = View.VISIBLE
                    binding.svipText.setText(R.string.DualMembership)
                    binding.ivVipIcon.setBackgroundResource(R.drawable.evoke_btn_gs)
                    viewModel.vipCardTheme.set(R.color.vip_card_theme)
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val vipEndDate = Date(it.vipExpireTime * 1000)
                    val vipText = when {
                        vipTimeLeft < 0 -> getString(R.string.EndDateSweetExpire, dateFormat.format(vipEndDate))
                        vipTimeLeft == 0L -> getString(R.string.VIPLastRestDateDesce2)
                        else -> getString(R.string.secondGSExpire, vipTimeLeft)
                    }
                    expandedText = ""
                    collapsedText = vipText
                    viewModel.vipInfoExpandable.set(false)
                    LiveDataUtil.updateValue(viewModel.vipInfoExpanded, false)
                    viewModel.normalTimeVisible.set(false)
                }
                else -> {
                    binding.card.setBackgroundResource(R.drawable.normal_vip_border)
                    binding.svipText.setText(R.string.appName_card_title)
                    // Normal users: a nonzero timesLeft takes precedence over daysLeft for both
                    // the text and the icon. With neither, the badge and expiry text are cleared.
                    if (it.daysLeft != 0 || it.timesLeft != 0) {
                        viewModel.normalTimeVisible.set(true)
                        binding.svipHeadBg.setBackgroundResource(R.drawable.income_card_head_bg)
                        expandedText = ""
                        val normalVipText = if (it.timesLeft != 0) getString(R.string.TimesLeftAmountStr, it.timesLeft.toString()) else getString(R.string.DayLeftAmountStr, it.daysLeft.toString())
                        collapsedText = normalVipText
                        // A hidden badge removes both the head background and the icon drawable.
                        if (it.badgeHidden.get()) {
                            binding.svipHeadBg.visibility = View.GONE
                            binding.ivVipIcon.setBackgroundResource(0)
                        } else {
                            binding.svipHeadBg.visibility = View.VISIBLE
                            binding.ivVipIcon.setBackgroundResource(if (it.timesLeft != 0) R.drawable.evoke_btn_normal else R.drawable.evoke_btn_normal_time)
                        }
                    } else {
                        viewModel.normalTimeVisible.set(false)
                        binding.svipHeadBg.visibility = View.GONE
                        expandedText = ""
                        collapsedText = ""
                        binding.ivVipIcon.setBackgroundResource(0)
                    }
                    viewModel.vipCardTheme.set(base.R.color.normal_card_theme)
                    viewModel.vipInfoExpandable.set(false)
                    LiveDataUtil.updateValue(viewModel.vipInfoExpanded, false)
                }
            }
            // Stats are only pushed while showUserStats is on. Otherwise the previous values
            // remain.
            if (viewModel.userInfo.showUserStats.get()) {
                viewModel.summaryText.set(it.summary)
                viewModel.playedGameCount.set(it.playedGameCount.toString())
                viewModel.playDayCount.set(it.playDayCount.toString())
                val totalMinutes = it.playMinutes
                // Example: 135 minutes gives hours 2 and minutes 15. Negative totals show as 0.
                // The hours row is hidden when hours is 0.
                val hours = if (totalMinutes / 60 > 0) totalMinutes / 60 else 0
                val minutes = if ((totalMinutes % 60) > 0) totalMinutes % 60 else 0
                viewModel.showPlayHours.set(hours != 0)
                viewModel.playHours.set(hours.toString())
                viewModel.playMinutes.set(minutes.toString())
                viewModel.benefitCount.set(it.benefitCount.toString())
                viewModel.hasNewBenefit.set(it.newBenefitCount > 0)
            }
            updateVipText()
            // Runs 100 ms later rather than inline because the positions depend on view widths
            // that the text updates above change.
            SafeUtil.getMainHandler().postDelayed({ updateParallaxHeader() }, 100)
        }
        // Picks the text matching the state. The arrow is only swapped while the row is
        // expandable, so non-expandable rows keep whatever image the layout gives them.
        viewModel.vipInfoExpanded.observe(viewLifecycleOwner) { isExpanded ->
            if (isExpanded) {
                viewModel.vipExpireText.set(expandedText)
                if (viewModel.vipInfoExpandable.get()) {
                    binding.vipExpireTimeArrow.setImageResource(R.drawable.payment_arrow_up)
                }
            } else {
                viewModel.vipExpireText.set(collapsedText)
                if (viewModel.vipInfoExpandable.get()) {
                    binding.vipExpireTimeArrow.setImageResource(R.drawable.mine_arrow_down)
                }
            }
        }
        vipLevelViewModel.levelLiveData.observe(viewLifecycleOwner) {
            updateVipText()
        }
    }

    override fun bindClickListeners() {
        viewModel.setOnLoginClick(ClickCommand(::onLoginRequired))
        viewModel.setOnQqGroupClick(ClickCommand(::onQqGroupClick))
        viewModel.setOnVipClick(ClickCommand(::onVipClick))
        viewModel.setOnNewUserBenefitClick(ClickCommand(::onNewUserBenefitClick))
        viewModel.setOnExpandClick(ClickCommand(::toggleRenewal))
        viewModel.setOnAssetClick(BiClickCommand(::openMyAssets))
        userInfoViewModel.setOnMessageClick(ClickCommand(::openInternalMessages))
        binding.svContent.viewTreeObserver.addOnScrollChangedListener(::onScrolled)
    }

    override fun getNotchView(): View {
        return binding.notchContainerMine
    }

    // Fades and shrinks the header and moves the nick row while the content scrolls
    fun updateParallaxHeader() {
        // alpha runs from 1 at the top to 0 once scrolled 33 dp, clamped to [0, 1]. At 3x density,
        // start is 99 px, so scrollY 49.5 gives 0.5 and anything from 99 up gives 0.
        val scrollY = binding.svContent.scrollY
        val start = DimensionUtil.dip(binding.svContent, 33)
        var alpha = (start - scrollY).toFloat() / start
        alpha = when {
            alpha > 1.0f -> 1.0f
            alpha <= 0.0f -> 0.0f
            else -> alpha
        }
        binding.card.alpha = alpha
        binding.background.run {
            // Scale goes from 0.625 when fully scrolled to 1.0 at the top. For example, alpha 0.5
            // gives 0.8125.
            val scale = 0.625f + alpha * 0.375f
            scaleX = scale
            scaleY = scale
        }
        // nick slides between 67 dp (alpha 0) and 76 dp (alpha 1) from the left.
        binding.nick.x = DimensionUtil.dip(binding.nick, 66) + DimensionUtil.dip(binding.nick, 1) +
            DimensionUtil.dip(binding.nick, 9) * alpha
        binding.nick2.x = binding.nick.x
        // Tags are chained after the preceding view's current width with a 5 dp gap. This is why
        // the header must be recomputed after text changes alter widths.
        if (binding.ivVipIcon.isVisible) {
            binding.ivVipIcon.x = binding.nick.x + binding.nick.width + DimensionUtil.dip(binding.nick, 5)
            binding.vipTag.x = binding.ivVipIcon.x + binding.ivVipIcon.width + DimensionUtil.dip(binding.ivVipIcon, 5)
        } else {
            binding.vipTag.x = binding.nick.x + binding.nick.width + DimensionUtil.dip(binding.nick, 5)
        }
        if (binding.nick.isVisible) {
            binding.nickTag.x = binding.nick.x + binding.nick.width + DimensionUtil.dip(binding.nick, 5)
        } else {
            binding.nickTag.x = binding.nick2.x + binding.nick2.width + DimensionUtil.dip(binding.nick2, 5)
        }
        // The header sits 1 dp below the notch container plus up to 22 dp more at the top of the
        // scroll.
        binding.clHeader.y = binding.notchContainerMine.y + binding.notchContainerMine.height +
            DimensionUtil.dip(binding.clHeader, 1) + alpha * DimensionUtil.dip(binding.clHeader, 22)
        binding.headerContent.y = binding.clHeader.y + DimensionUtil.dip(binding.clHeader, 33)
    }

    fun refreshQqNumber() {
        val context = activity ?: return
        // The remote value is expected as "id|key". Only a split into exactly two parts replaces
        // the defaults. Any other shape, or an empty value, keeps the current id and key.
        var fullQqNumber = accountManager.getString("android-phone-user-qq", "")
        if (fullQqNumber.contains("|")) {
            var qqInfo = fullQqNumber.split("|")
            if (qqInfo.size == 2) {
                qqGroupId = qqInfo[0]
                qqGroupKey = qqInfo[1]
            }
        }
        // Recomputed on every resume so a changed remote value is shown.
        val text = context.getString(R.string.start_qq_group, qqGroupId)
        binding.qqGroupNumber.text = HtmlUtil.fromHtml(text)
    }

    fun loadBanner() {
        val data = bannerRepository.getRemoteConfig(BANNER_KEY)
        if (data != null) {
            var id = BANNER_KEY
            // Without an "id" field, BANNER_KEY is used as the reported id.
            data.jsonObject.get("id")?.let {
                id = it.jsonPrimitive.content
            }
            val url: String? = data.jsonObject.get("target")?.jsonPrimitive?.content
            val image: String? = data.jsonObject.get("image")?.jsonPrimitive?.content
            val onBannerClick = ClickCommand {
                openBannerUrl(id, this, url)
            }
            // Report the impression only when the banner image was not shown yet
            if (!image.isNullOrEmpty() && viewModel.bannerImage.get().isNullOrEmpty()) {
                // The impression is reported before any click event for the same banner id.
                eventReporter.reportEvent(29036, 0, mapOf("id" to id))
            }
            // Must come after the impression check above, which reads the banner image currently
            // set.
            viewModel.setBanner(image, onBannerClick)
        } else {
            viewModel.setBanner(null, null)
        }
    }

    private fun openBannerUrl(id: String, fragment: MineSvipFragment, url: String?) {
        eventReporter.reportEvent(29037, 0, mapOf("id" to id))
        DeepLinkRouter.open(fragment.context, url)
    }

    /**
     * Returns false when no installed app handles the URI, because startActivity throws in that
     * case. The group id is reported even then.
     */
    fun openQqGroupChat(qqGroupId: String, qqGroupKey: String): Boolean {
        val map = mapOf("qq_group_id" to qqGroupId)
        eventReporter.reportEvent(28310, 0, map)
        val intent = Intent()
        // qqGroupKey is appended unencoded as the last value of the already-encoded inner URL.
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$qqGroupKey")
        return try {
            startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun showZennoRioInfo() {
        if (activity != null && context != null) {
            // Requires the hosting activity to be a ZennoRioBaseActivity; the cast throws
            // otherwise.
            ZennoRioInfoHelper.show(context as ZennoRioBaseActivity)
        }
    }

    fun startZennoRio() {
        // A logged-out user gets the login dialog first. A successful result comes back through
        // onActivityResult and calls this again.
        val context = activity ?: return
        if (!viewModel.userInfo.isLoggedIn()) {
            val map = mapOf("activity_id" to "",
                "game_id" to "")
            eventReporter.reportEvent(29010, fromType, map)
            LoginDialogActivity.startForResult(context, REQUEST_CODE_LOGIN, fromType)
        } else {
            // One launcher is created lazily and reused. It is released in onDestroy.
            if (zennoRioLauncher == null) {
                zennoRioLauncher = ZennoRioLauncher()
            }
            zennoRioLauncher?.launch(
                    activity as ZennoRioBaseActivity,
                    fromType,
                    channelId = "0",
                )
        }
    }

    /**
     * Returns an empty list when there is no activity, the logs directory is absent (listFiles
     * returns null), or listing throws.
     */
    fun getLogFiles(): ArrayList<File> {
        val context = activity
        if (context != null) {
            runCatching {
                File(context.cacheDir, "logs").listFiles()?.let {
                    return ArrayList(it.toList())
                }
            }.onFailure {
                CrashReporter.reportException(it)
                AppLog.error(it, "Error when getLogFiles")
            }
        }
        return ArrayList()
    }

    fun updateVipText() {
        val vipText = if (viewModel.userInfo.isSvip.get()) {
            if (vipLevelViewModel.upgradeInfo.first == 2) {
                viewModel.canUpgrade.set(true)
                // upgradeInfo.second is divided by 100 before formatting. For example, 250 shows
                // as "2.5" and 300 as "3".
                getString(R.string.IncomeCardContent01_Upgradable, formatPercent(vipLevelViewModel.upgradeInfo.second * 1.0f / 100))
            } else {
                viewModel.canUpgrade.set(false)
                getString(R.string.IncomeCardContent01_Highest)
            }
        } else if (viewModel.userInfo.isVip.get()) {
            when (vipLevelViewModel.upgradeInfo.first) {
                1 -> {
                    viewModel.canUpgrade.set(true)
                    getString(R.string.IncomeCardContentVip_UpgradableNG, formatPercent(vipLevelViewModel.upgradeInfo.second * 1.0f / 100))
                }
                2 -> {
                    viewModel.canUpgrade.set(true)
                    getString(R.string.IncomeCardContentVip_Upgradable, formatPercent(vipLevelViewModel.upgradeInfo.second * 1.0f / 100))
                }
                else -> {
                    getString(R.string.IncomeCardContentVip_Highest)
                }
            }
        } else {
            when (vipLevelViewModel.upgradeInfo.first) {
                1 -> {
                    viewModel.canUpgrade.set(true)
                    getString(R.string.IncomeCardContent01_UpgradableNG, formatPercent(vipLevelViewModel.upgradeInfo.second * 1.0f / 100))
                }
                2 -> {
                    viewModel.canUpgrade.set(true)
                    getString(R.string.IncomeCardContentNormal_Upgradable, formatPercent(vipLevelViewModel.upgradeInfo.second * 1.0f / 100))
                }
                else -> {
                    viewModel.canUpgrade.set(false)
                    getString(R.string.IncomeCardContentNormal_Highest)
                }
            }
        }
        viewModel.incomeCardText.set(vipText)
    }

    fun formatPercent(value: Float): String {
        // Going through value.toString() gives BigDecimal the float's short decimal form rather
        // than its binary expansion. For example, 0.1f gives "0.1". stripTrailingZeros with
        // toPlainString turns 3.0 into "3" and 100.0 into "100" rather than "1E+2".
        return BigDecimal(value.toString()).stripTrailingZeros().toPlainString()
    }

    private fun onLoginRequired() {
        if (!viewModel.userInfo.isLoggedIn()) {
            val map = mapOf("activity_id" to "",
                "game_id" to "")
            eventReporter.reportEvent(29010, fromType, map)
            activity?.let { LoginDialogActivity.startForResult(it, 10001, fromType) }
        }
    }

    private fun onQqGroupClick() {
        openQqGroupChat(qqGroupId, qqGroupKey)
    }

    /**
     * Does nothing when logged out. Without a network it only shows a toast. The last argument is
     * 2 only for non-members whose upgradeInfo.first is not 2, and 1 otherwise.
     */
    private fun onVipClick() {
        if (viewModel.userInfo.isLoggedIn()) {
            activity?.let {
                if (NetworkUtils.isNetworkAvailable(it)) {
                    if (viewModel.userInfo.isSvip.get()) {
                        VipCenterActivity.start(it, fromType, "ad.1", 1)
                    } else {
                        if (viewModel.userInfo.isVip.get()) {
                            VipCenterActivity.start(it, fromType, "ad.1", 1)
                        } else {
                            if (vipLevelViewModel.upgradeInfo.first == 2) {
                                VipCenterActivity.start(it, fromType, "ad.1", 1)
                            } else {
                                VipCenterActivity.start(it, fromType, "ad.1", 2)
                            }
                        }
                    }
                } else {
                    showStartToast(it)
                }
            }
        }
    }

    /**
     * Same login and network gating as onVipClick.
     */
    private fun onNewUserBenefitClick() {
        if (viewModel.userInfo.isLoggedIn()) {
            activity?.let {
                if (NetworkUtils.isNetworkAvailable(it)) {
                    NewUserBenefitCenterActivity.start(it, fromType)
                } else {
                    showStartToast(it)
                }
            }
        }
    }

    private fun onFreeTrialClick() {
        startZennoRio()
    }

    private fun openSettings() {
        activity?.let { it.startActivity(Intent(it, SettingsActivity::class.java)) }
    }

    private fun openGameSettings() {
        // The long-press entry only opens game settings when debugging is enabled.
        if (viewModel.debugConfig.isDebugEnabled()) {
            activity?.let {
                GameSettingsNavigator.openSettings(it as ZennoRioBaseActivity)
            }
        }
    }

    private fun onZennoRioInfoClick() {
        showZennoRioInfo()
    }

    private fun openMyAssets(key: String, value: Int) {
        activity?.let {
            MyAssetsActivity.start(
                it,
                fromType,
                key,
                value
            )
        }
    }

    private fun openInternalMessages() {
        activity?.let { InternalMessageActivity.start(it, fromType) }
    }

    private fun toggleRenewal() {
        if (viewModel.userInfo.isSvip.get() && viewModel.userInfo.isVip.get()) {
            // Only dual members can toggle. The `!!` relies on vipInfoExpanded already holding a
            // value from a user time info update.
            LiveDataUtil.updateValue(viewModel.vipInfoExpanded, !viewModel.vipInfoExpanded.value!!)
        }
    }

    private fun onScrolled() {
        updateParallaxHeader()
    }

    private fun showStartToast(context: FragmentActivity) {
        context.startToast(R.string.start_cloud_info_tip)
    }

    companion object {
        /**
         * Matched in onActivityResult to resume startZennoRio after login.
         */
        const val REQUEST_CODE_LOGIN = 10101

        const val BANNER_KEY = "mine_page_banner"

        /**
         * Server times are in seconds, while Date and DurationUtil.daysBetween receive
         * milliseconds.
         */
        const val MILLIS_PER_SECOND = 1000L

        /**
         * 7 × 24 × 3600 = 604,800 seconds.
         */
        const val SEVEN_DAYS_IN_SECONDS = 604800L

        @JvmStatic
        fun newInstance(): MineSvipFragment {
            return MineSvipFragment()
        }
    }
}
