/*
 * Builds the account page: onCreateView binds two view models and the auth manager into the
 * layout, and the menu and click hooks hand commands to the view model. observeLiveData turns user
 * and membership-time updates into expiry text, icon and visibility flags. The expiry row keeps
 * its state in expandedText, collapsedText and vipInfoExpanded: the time observer fills both
 * texts, and showVipExpire or toggleRenewal choose which one is shown. onResume reloads the
 * group-chat target from a remote switch and requests fresh membership info, which arrives through
 * the same observer. Because _binding is lateinit, any callback that touches binding must run
 * after onCreateView.
 */
package com.tencent.start.ui

import login2.LoginType
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.start.common.utils.GeneralCloudSwitch
import app.ui.binding.MinePageBinding
import app.user.assets.UserAssetsUtils
import com.tencent.start.R
import com.tencent.start.fragment.StartBaseFragment
import com.tencent.start.web.InternalMessageActivity.Companion.openInternalMessageActivityForZennoRio
import com.tencent.start.web.MyAssetsActivity
import com.tencent.start.web.PointMallActivity
import app.binding.Pair2 as BiClickCommand
import app.binding.BindingCommand as ClickCommand
import app.util2.Logger2 as AppLog
import crash.CrashReporter
import game.search.MenuItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import report2.BeaconApi
import viewmodel2.MainMenuViewModel
import viewmodel2.NotificationViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class MineSvipFragment : StartBaseFragment(), KoinComponent {
    /**
     * Never reassigned in this class, so every report and launch below passes 0.
     */
    private var fromType = 0

    /**
     * Backing property for binding; reading either one before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: MinePageBinding
    private val binding: MinePageBinding
        get() = _binding

    /**
     * Koin scopes viewModel to this fragment, while userInfoViewModel comes from the host activity
     * and is shared with its other fragments.
     */
    val viewModel: MainMenuViewModel by viewModel()
    val userInfoViewModel: NotificationViewModel by activityViewModel()
    private val eventReporter: BeaconApi by inject()

    /**
     * expandedText holds two lines only when both tiers are active with different end dates, and
     * collapsedText holds the first line; vipInfoExpanded records which one is on screen so
     * toggleRenewal can flip it.
     */
    private var expandedText = ""
    private var collapsedText = ""
    private var vipInfoExpanded = false

    val accountManager: GeneralCloudSwitch by inject()

    /**
     * These are defaults; refreshQqNumber replaces both only when the switch value splits into
     * exactly two parts.
     */
    private var qqGroupId = "324721988"

    private var qqGroupKey = "G8CRFVDE_HiRRfRnC8A49CEGGUaA2H_O"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MinePageBinding.inflateView(
            inflater,
            container,
            false
        )
        // Setting a lifecycle owner lets bound LiveData fields update the views while this
        // fragment is active.
        binding.setLifecycleOwner(this)
        binding.setUserInfo(viewModel)
        binding.setVipInfo(userInfoViewModel)
        binding.setVersionInfo(viewModel.userAuthManager)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AppLog.info("MineFragment onResume")
        refreshQqNumber()
        // The loaded times come back through userTimeLiveData, which observeLiveData handles.
        viewModel.userAuthManager.loadUserVipInfo(false)
    }

    override fun setupMenu() {
        val menuItems = arrayListOf(
            MenuItem(
                iconId = R.drawable.menu_icon_settings,
                textId = R.string.menu_title_settings,
                clickCommand = ClickCommand(::openSettings)
            )
        )

        // The divider is hidden on whichever item ends up last.
        menuItems.last().dividerShow = false
        viewModel.setMenuItems(menuItems)
        viewModel.updateVersionText()
    }

    override fun observeLiveData() {
        viewModel.userAuthManager.observeUser(viewLifecycleOwner) {
            // A platform of NONE counts as logged out, so only logged-in users trigger a profile
            // refresh.
            if (it.platform != LoginType.NONE) {
                viewModel.userAuthManager.refreshUserInfo()
            }
            userInfoViewModel.setLoggedIn(it.platform != LoginType.NONE)
        }
        viewModel.userAuthManager.userTimeLiveData.observe(this) {
            // Logout clears the times (null) until the next user's load.
            if (it == null) return@observe
            // A flag above zero marks that tier as active; the when below picks its branch from
            // these two flags.
            val vipTimeEnd = it.vipFlag
            val sVipTimeEnd = it.svipFlag
            var vipTimeLeft = -1L
            var sVipTimeLeft = -1L
            // The remaining-days count is computed only when expiry is under seven days past
            // server time. Otherwise it stays -1, which selects the end-date text below. Example:
            // baseServeTs 1,000,000 and svipCloseTs 1,172,800 differ by 172,800 s, which is
            // under 604,800, so 2 whole days are left.
            if (sVipTimeEnd > 0 && it.svipCloseTs - it.baseServeTs < SEVEN_DAYS_IN_SECONDS) {
                sVipTimeLeft =
                    TimeUnit.SECONDS.toDays(it.svipCloseTs - it.baseServeTs)
            }
            if (vipTimeEnd > 0 && it.vipCloseTs - it.baseServeTs < SEVEN_DAYS_IN_SECONDS) {
                vipTimeLeft =
                    TimeUnit.SECONDS.toDays(it.vipCloseTs - it.baseServeTs)
            }
            AppLog.debug("StartBaseFragment observeUserTimeInfo vipInfo=(${vipTimeEnd}-${vipTimeLeft}) sVipInfo=(${sVipTimeEnd}-${sVipTimeLeft})")
            // Branch order: both tiers, premium only, standard only, otherwise none. For example,
            // svipFlag 1 and vipFlag 0 reach the second branch, which also shows the dual icon.
            when {
                sVipTimeEnd > 0 && vipTimeEnd > 0 -> {
                    binding.ivVipIcon.setBackgroundResource(R.drawable.evoke_btn_dual)
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val vipEndDate = Date(it.vipCloseTs * MILLIS_PER_SECOND)
                    val sVipEndDate = Date(it.svipCloseTs * MILLIS_PER_SECOND)
                    // With equal end timestamps one line covers both tiers, so no second line is
                    // set and the row cannot expand.
                    if (it.vipCloseTs == it.svipCloseTs) {
                        when {
                            // -1 is the value left by the seven-day check above, so the end-date
                            // text is shown.
                            sVipTimeLeft < 0 -> {
                                expandedText = ""
                                collapsedText =
                                    getString(R.string.EndDateSweetExpire, dateFormat.format(sVipEndDate))
                            }
                            // Fewer than 86,400 s remaining truncates to 0 days, which selects the
                            // last-day text. For example, 50,000 s gives 0.
                            sVipTimeLeft == 0L -> {
                                expandedText = ""
                                collapsedText = getString(R.string.VIPLastRestDateDesce1)
                            }
                            else -> {
                                expandedText = ""
                                collapsedText = getString(R.string.secondSweetExpire, sVipTimeLeft)
                            }
                        }
                        viewModel.vipExpireDateStr2.set("")
                        showVipExpire(false)
                    } else {
                        // The dates differ, so the premium line comes first and the standard line
                        // second; only the premium line is shown when collapsed.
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
                        // This is set before showVipExpire, because that method checks
                        // vipExpireDateStr2 when deciding whether to swap the arrow, and
                        // toggleRenewal requires it to be non-empty.
                        viewModel.vipExpireDateStr2.set(vipText)
                        // The row starts expanded, showing both lines.
                        showVipExpire(true)
                    }
                }
                sVipTimeEnd > 0 && vipTimeEnd == 0 -> {
                    binding.ivVipIcon.setBackgroundResource(R.drawable.evoke_btn_dual)
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val sVipEndDate = Date(it.svipCloseTs * 1000)
                    val sVipText = when {
                        sVipTimeLeft < 0 -> getString(R.string.EndDateSweetExpire, dateFormat.format(sVipEndDate))
                        sVipTimeLeft == 0L -> getString(R.string.VIPLastRestDateDesce1)
                        else -> getString(R.string.secondSweetExpire, sVipTimeLeft)
                    }
                    expandedText = ""
                    collapsedText = sVipText
                    viewModel.vipExpireDateStr2.set("")
                    showVipExpire(false)
                }
                vipTimeEnd > 0 && sVipTimeEnd == 0 -> {
                    binding.ivVipIcon.setBackgroundResource(R.drawable.evoke_btn_gs)
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val vipEndDate = Date(it.vipCloseTs * 1000)
                    val vipText = when {
                        vipTimeLeft < 0 -> getString(R.string.EndDateGSRemark, dateFormat.format(vipEndDate))
                        vipTimeLeft == 0L -> getString(R.string.VIPLastRestDateDesce2)
                        else -> getString(R.string.secondGSExpire, vipTimeLeft)
                    }
                    expandedText = ""
                    collapsedText = vipText
                    viewModel.vipExpireDateStr2.set("")
                    showVipExpire(false)
                }
                else -> {
                    // Normal users have no expiry text; the icon is the expired level's badge, or
                    // none.
                    expandedText = ""
                    collapsedText = ""
                    // This branch also covers flags at or below zero; the badge is chosen from the
                    // raw flags, expiry days and level.
                    binding.ivVipIcon.setBackgroundResource(UserAssetsUtils.getVipBadgeRes(it.vipFlag, it.vipExpireDays, it.svipFlag, it.svipExpireDays, it.vipLevel))
                    viewModel.vipExpireDateStr2.set("")
                    showVipExpire(false)
                }
            }
            // True whenever a member branch produced a collapsed line, and false in the branch
            // without membership.
            viewModel.isExpire.set(collapsedText.isNotEmpty())
            viewModel.vipIconVisible.set(sVipTimeEnd > 0 || vipTimeEnd > 0)
            // The buy guide needs both flags to be exactly zero.
            viewModel.vipBuyGuideVisible.set(sVipTimeEnd == 0 && vipTimeEnd == 0)
            // Both time values are in seconds and are formatted as hours and minutes.
            viewModel.generalTimeInfo.set(UserAssetsUtils.formatHoursMinutes(it.generalTimeSeconds))
            viewModel.exclusiveTimeInfo.set(UserAssetsUtils.formatHoursMinutes(it.exclusiveTimeSeconds))
            viewModel.pintsDataInfo.set(it.pointsData.toString())
        }
    }

    // Picks the text matching the state. The arrow is only swapped while the row is
    // expandable (a second line is set), so non-expandable rows keep the layout's image.
    private fun showVipExpire(isExpanded: Boolean) {
        vipInfoExpanded = isExpanded
        if (isExpanded) {
            viewModel.vipExpireDateStr1.set(expandedText)
            if (!viewModel.vipExpireDateStr2.get().isNullOrEmpty()) {
                binding.ivSvipVipSwitch.setImageResource(R.drawable.payment_arrow_up)
            }
        } else {
            viewModel.vipExpireDateStr1.set(collapsedText)
            if (!viewModel.vipExpireDateStr2.get().isNullOrEmpty()) {
                binding.ivSvipVipSwitch.setImageResource(R.drawable.mine_arrow_down)
            }
        }
    }

    override fun bindClickListeners() {
        // Each command wraps a function reference, so the layout calls the private handlers below.
        viewModel.clickLoginCommand.set(ClickCommand(::onLoginRequired))
        viewModel.joinQQGroupCommand.set(ClickCommand(::onQqGroupClick))
        viewModel.clickVipAndSvipSwitchCommand.set(ClickCommand(::toggleRenewal))
        viewModel.setMenuSelection(BiClickCommand(::openMyAssets))
        viewModel.clickPointMallCommand.set(ClickCommand(::openPointMall))
        userInfoViewModel.setOnMessageClick(ClickCommand(::openInternalMessages))
    }

    override fun getNotchView(): View {
        return binding.notchContainerMine
    }

    fun refreshQqNumber() {
        val context = activity ?: return
        // The expected value has the form id|key; the empty default contains no separator and
        // keeps the current values.
        var fullQqNumber = accountManager.getGraySwitchValue("android-phone-user-qq", "")
        if (fullQqNumber.contains("|")) {
            var qqInfo = fullQqNumber.split("|")
            // Exactly two parts are required. For example, "a|b|c" splits into three and leaves
            // the previous id and key in place.
            if (qqInfo.size == 2) {
                qqGroupId = qqInfo[0]
                qqGroupKey = qqInfo[1]
            }
        }
    }

    fun openQqGroupChat(qqGroupId: String, qqGroupKey: String): Boolean {
        val map = mapOf("qq_group_id" to qqGroupId)
        // The event is reported before the launch, so it is sent even when no app can handle the
        // intent.
        eventReporter.reportEvent(28310, 0, map)
        val intent = Intent()
        // Only the key goes into the URI; the id appears only in the event report above.
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$qqGroupKey")
        // When no app handles the scheme, startActivity throws and this returns false;
        // onQqGroupClick ignores the result.
        return try {
            startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns every entry in cacheDir/logs. An empty list comes back when there is no activity,
     * when listFiles returns null, or after a failure, which is reported and logged.
     */
    fun getLogFiles(): ArrayList<File> {
        val context = activity
        if (context != null) {
            runCatching {
                File(context.cacheDir, "logs").listFiles()?.let {
                    // runCatching is inline, so this return leaves getLogFiles directly with the
                    // listed files.
                    return ArrayList(it.toList())
                }
            }.onFailure {
                CrashReporter.reportException(it)
                AppLog.error(it, "Error when getLogFiles")
            }
        }
        return ArrayList()
    }

    private fun onLoginRequired() {
        // Logged-in users get no action. Otherwise the event is reported, then the login screen
        // opens with request code 10001.
        if (!viewModel.userAuthManager.isLoggedIn()) {
            val map = mapOf("activity_id" to "",
                "game_id" to "")
            eventReporter.reportEvent(29010, fromType, map)
            activity?.let { LoginDialogActivity.startLoginActivity(it, 10001, fromType) }
        }
    }

    private fun onQqGroupClick() {
        openQqGroupChat(qqGroupId, qqGroupKey)
    }

    private fun openSettings() {
        activity?.let { it.startActivity(Intent(it, SettingsActivity::class.java)) }
    }

    /**
     * The key and value come unchanged from the menu-selection command bound in
     * bindClickListeners.
     */
    private fun openMyAssets(key: String, value: Int) {
        activity?.let {
            MyAssetsActivity.openMyAssetsActivity(
                it,
                fromType,
                key,
                value
            )
        }
    }

    private fun openInternalMessages() {
        activity?.let { it.openInternalMessageActivityForZennoRio(fromType) }
    }

    private fun openPointMall() {
        activity?.let { PointMallActivity.openPointMallActivity(it, fromType) }
    }

    private fun toggleRenewal() {
        // vipExpireDateStr2 is non-empty only after the branch where both tiers end on different
        // dates, so in every other state taps do nothing.
        if (viewModel.userAuthManager.isSvip.get() && viewModel.userAuthManager.isVip.get() &&
            !viewModel.vipExpireDateStr2.get().isNullOrEmpty()) {
            // Only dual members can toggle.
            showVipExpire(!vipInfoExpanded)
        }
    }

    companion object {
        /**
         * Server times are in seconds, while Date receives milliseconds.
         */
        const val MILLIS_PER_SECOND = 1000L

        /**
         * Seven days of 86,400 s each; expiries closer than this show a day count instead of a
         * date.
         */
        const val SEVEN_DAYS_IN_SECONDS = 604800L

        @JvmStatic
        fun newInstance(): MineSvipFragment {
            return MineSvipFragment()
        }
    }
}
