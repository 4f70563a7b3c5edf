/*
 * A settings screen that binds a SettingsViewModel to a data-binding layout and wires each menu
 * row to an action through BindingCommand callbacks stored on the view model. onCreate returns
 * early when isRedirectedToSplash() is true. Otherwise it inflates the binding, registers for
 * EventBus events, shows an optional tip passed in the intent, and re-checks the phone-bind status
 * whenever the user-info change counter emits. That check fetches user info with the account token
 * on the IO dispatcher, reads the "phone" field and pushes a 0/1 bind state back into the view
 * model. The bind-phone, VM-info, account-security, information, permission and logout rows each
 * report a click with their TYPE_ constant before acting.
 */
package com.tencent.start.pc.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.alerts.currentToast
import app.binding.BindingCommand
import app.binding.Pair2
import app.obnodex.home.SettingsViewModel
import app.dialog.DialogPriority
import app.errormsg.ErrorMessages.isRecoverableError
import app.auth.CommandManager as StartUserInfoProvider
import app.hangup.VmResetManager
import app.toast.TextToastComponent
import app.ui.binding.SettingsBinding2 as SettingsBinding
import app.ui2.DialogBuilder
import app.ui.compat.openUrl
import obnodex.event.ObnoDexEventHomeUnInit
import obnodex.event.ObnoDexEventTabSwitch
import obnodex.event.ShortcutAutoAddSwitchResultEvent
import com.tencent.start.R
import com.tencent.start.baselayout.utils.CompatUtil
import com.tencent.start.web.BindPhoneActivity.Companion.openPhoneBindActivityForZennoRio
import com.tencent.start.web.WebViewActivity.Companion.openUrl as openWebPage
import com.tencent.start.ui.AccountSecurityActivity as ObnoDexAccountSecurityActivity
import com.tencent.start.web.InformationActivity.Companion.openInformationActivity
import com.tencent.start.sdk.listener.CGStartUserInfoListener
import com.tencent.start.ui.LoginDialogActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.util2.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import uikit.R as UikitR

class ObnoDexSettingsActivity : ObnoDexRecoverableActivity() {
    companion object {
        const val TAG = "ObnoDexSettingsActivity"

        /**
         * An intent string extra; onCreate shows a non-empty value as a 2000 ms toast and ignores
         * an absent or empty one.
         */
        const val EXTRA_SHOW_TIPS = "showTips"

        // item types reported on click
        const val TYPE_ENTER = 0
        /**
         * These values are sent as the "type" parameter by reportItemClick: 1 to 6 from the
         * matching row handlers, and TYPE_ENTER from each onCreate that gets past the splash
         * check.
         */
        const val TYPE_BIND_PHONE = 1
        const val TYPE_VM_INFO = 2
        const val TYPE_ACCOUNT_SECURITY = 3
        const val TYPE_INFORMATION = 4
        const val TYPE_PERMISSION = 5
        const val TYPE_LOGOUT = 6
    }
    /**
     * Besides the screen state, this view model stores the commands that the layout invokes.
     */
    override val activityViewModel: SettingsViewModel by viewModel()
    /**
     * Its userInfoChangeCount drives refreshPhoneBindStatus; the emitted value itself is only
     * logged.
     */
    val userInfoProvider: StartUserInfoProvider by inject()

    /**
     * Assigned only in onCreate after the splash check; onPostCreate and onResume read it.
     */
    lateinit var _binding: SettingsBinding

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.info("${ObnoDexSettingsActivity::class.java.simpleName} onCreate Bundle null = ${savedInstanceState == null}")
        super.onCreate(savedInstanceState)

        // Returning here skips the binding setup, the EventBus registration and the enter report.
        if (isRedirectedToSplash()) {
            return
        }

        _binding = DataBindingUtil.setContentView(this, R.layout.obnodex_activity_settings)
        _binding.userModel = activityViewModel
        _binding.menuModel = activityViewModel.accountModel()
        // Setting a lifecycle owner lets LiveData used in the layout update the views.
        _binding.lifecycleOwner = this

        CompatUtil.fillStatusBar(this, _binding.notchContainer)

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // 展示提示toast
        intent.getStringExtra(EXTRA_SHOW_TIPS)?.let { tip ->
            if (tip.isNotEmpty()) {
                startViewHelper.show(TextToastComponent(tip, duration = 2000, priority = 10))
            }
        }

        userInfoProvider.userInfoChangeCount.observe(this) {
            Logger2.info("ObnoDexSettingsActivity userInfoChangeNotify ${it}")
            refreshPhoneBindStatus()
        }
        reportItemClick(TYPE_ENTER)
    }

    override fun onDestroy() {
        // currentToast is app-wide, so it is cancelled and cleared here so that a toast started
        // from this screen does not outlive it.
        EventBus.getDefault().unregister(this)
        currentToast?.cancel()
        currentToast = null
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // setupItems runs after onCreate, so the binding and view model already exist when the
        // commands are attached.
        setupItems()
    }

    override fun onResume() {
        super.onResume()

        activityViewModel.onPageResume()

        CompatUtil.fillStatusBar(this, _binding.notchContainer)
    }

    fun refreshPhoneBindStatus() {
        // The work runs in the view model's scope on Dispatchers.IO, so awaitToken can suspend off
        // the main thread.
        activityViewModel.viewModelScope.launch(Dispatchers.IO) {
            val token = activityViewModel.accountModel().awaitToken()
            // With an empty token, no request is made and the bind state stays as it was.
            if (token.isNotEmpty()) {
                activityViewModel.startApi().getUserInfo(
                    1,
                    token,
                    object : CGStartUserInfoListener {
                        override fun onError(module: Int, errorCode: Int, subCode: Int) {
                            Logger2.error("ObnoDexSettingsActivity refreshPhoneBindStatus error module=$module, errorCode=$errorCode, subCode=$subCode")
                            // Only recoverable errors log the user out; any other error is only
                            // logged.
                            if (isRecoverableError(module, errorCode, subCode)) {
                                activityViewModel.accountModel().logout()
                            }
                        }

                        override fun onSuccess(userInfo: String) {
                            // A missing key, a JSON null or a non-primitive-content value all
                            // become "", e.g. {"phone":null} gives "". A body that is not a JSON
                            // object makes jsonObject throw.
                            val phone: String = Json.parseToJsonElement(userInfo).jsonObject["phone"]?.jsonPrimitive?.contentOrNull ?: ""
                            Logger2.info("ObnoDexSettingsActivity refreshPhoneBindStatus onSuccess phone: $phone")

                            // 检测排除空手机号
                            if (phone.isBlank()) {
                                // isBlank also counts a phone of spaces as unbound. "" reports
                                // result "1" and sets state 0, while a real number reports "0" and
                                // sets state 1.
                                reportPhoneBindResult(false)
                                activityViewModel.setPhoneBindState(0)
                            } else {
                                reportPhoneBindResult(true)
                                activityViewModel.setPhoneBindState(1)
                            }
                        }
                    }
                )
            }
        }
    }

    // 手机是否已绑定
    fun reportPhoneBindResult(isBound: Boolean) {
        val params = mutableMapOf<String, String>()
        // The reported result is the inverse of the bind state: "0" means bound and "1" means
        // unbound.
        params["result"] = if (isBound) "0" else "1"
        activityViewModel.reporter().report(
            30042,
            0,
            params
        )
    }

    fun reportItemClick(type: Int) {
        activityViewModel.reporter().report(
            30092,
            -1,
            mapOf("type" to type.toString())
        )
    }

    /**
     * Each row's action is stored on the view model as a BindingCommand, and the layout invokes it
     * on click.
     */
    private fun setupItems() {
        // 退出按钮
        activityViewModel.setBackCommand(BindingCommand { finishSelf() })

        // 绑定手机
        activityViewModel.setBindPhoneCommand(BindingCommand { openBindPhone() })

        // The VM-info row runs a VM reset check instead of opening a page.
        activityViewModel.setVmInfoCommand(BindingCommand { showVmInfoDialog() })

        // 账号安全
        activityViewModel.setAccountSecurityCommand(BindingCommand { openAccountSecurity() })

        activityViewModel.setInformationCommand(BindingCommand { openInformation() })

        // 系统权限设置
        activityViewModel.setPermissionCommand(BindingCommand { openPermission() })

        // 退出登录
        activityViewModel.setLogoutCommand(BindingCommand { showLogoutDialog() })

        // 重试按钮
        activityViewModel.setRetryCommand(BindingCommand { onRetryClick() })

        // ICP备案内容
        val icpStr = getString(R.string.cloud_pc_settings_icp_filing, getString(R.string.cloud_pc_settings_icp_filing_content))
        // Html.fromHtml renders any markup in the formatted ICP string instead of showing it as
        // raw text.
        _binding.textAppIcp.text = Html.fromHtml(icpStr)
        activityViewModel.setIcpCommand(BindingCommand { openBeianPage() })

        // The layout supplies both a release URL and a testing URL, and the choice between them is
        // made at click time.
        activityViewModel.setOpenUrlCommand(Pair2 { releaseUrl, testingUrl ->
            openUrl(releaseUrl, testingUrl)
        })
    }

    private fun openUrl(releaseUrl: String, testingUrl: String) {
        // isTestEnv() selects the testing URL; otherwise the release URL is used.
        val uri = if (configService.isTestEnv()) testingUrl else releaseUrl
        // With one argument, this call resolves to the imported compat openUrl, not to this
        // two-argument member.
        openUrl(uri)
    }

    private fun openBeianPage() {
        // Opens the page in the in-app web view through the openWebPage alias.
        openWebPage("https://beian.miit.gov.cn/#/home")
    }

    private fun onLogoutConfirmed() {
        // Order matters: the account is logged out and the home tab reset to index 0 before this
        // screen finishes and the login activity starts.
        activityViewModel.accountModel().logout()
        EventBus.getDefault().post(ObnoDexEventTabSwitch(0))
        finish()
        LoginDialogActivity.startLoginActivity(this@ObnoDexSettingsActivity, 10009, 108)
    }

    private fun onLogoutCancel() {
    }

    private fun openInformation() {
        reportItemClick(TYPE_INFORMATION)
        openInformationActivity(25)
    }

    private fun openPermission() {
        reportItemClick(TYPE_PERMISSION)
        // start() is called within ObnoDexPermissionActivity's scope.
        ObnoDexPermissionActivity.run { start() }
    }

    private fun finishSelf() {
        finish()
    }

    private fun onRetryClick() {
        activityViewModel.retry()
    }

    private fun openAccountSecurity() {
        reportItemClick(TYPE_ACCOUNT_SECURITY)
        ObnoDexAccountSecurityActivity.run { start(25) }
    }

    private fun openBindPhone() {
        reportItemClick(TYPE_BIND_PHONE)
        openPhoneBindActivityForZennoRio(25)
    }

    private fun showLogoutDialog() {
        reportItemClick(TYPE_LOGOUT)
        // 显示退出确认对话框
        val message = getString(R.string.cloud_pc_logout_dialog_message)
        // The first button is cancel and the second is confirm, matching the handlers attached in
        // configureLogoutAlert.
        DialogBuilder(
            this,
            R.layout.dialog_layout_alert,
            UikitR.style.QrDlgBackground,
            -1,
            -1,
            sessionManager,
            DialogPriority.TWO
        ).apply {
            setTitleRes(R.string.cloud_pc_logout_dialog_title)
            setMessage(message)
            setFirstRes(R.string.cloud_pc_logout_dialog_cancel)
            setSecondRes(R.string.cloud_pc_logout_dialog_confirm)
            configureLogoutAlert(this)
        }.build().show()
    }

    private fun configureLogoutAlert(startAlert: DialogBuilder) {
        // Cancel only closes the dialog; confirm runs the whole logout sequence.
        startAlert.onFirstClick { onLogoutCancel() }
        startAlert.onSecondClick { onLogoutConfirmed() }
    }

    private fun showVmInfoDialog() {
        reportItemClick(TYPE_VM_INFO)
        // vmInfo may be null; it is logged through safe calls and passed to VmResetManager as it
        // is.
        val vmInfo = activityViewModel.vmInfoHolder().get()
        Logger2.info("ObnoDexSettingsActivity vmInfo ${vmInfo?.vmId}|${vmInfo?.vmStatus}")
        // onStart shows a loading indicator and both outcomes hide it. On error, a failure toast
        // is attempted and ObnoDexEventHomeUnInit is posted afterwards, even if the toast threw.
        // On a result, the returned text is shown as a toast.
        VmResetManager(vmInfo = vmInfo).execute(
            context = this,
            resetType = 1,
            onStart = {
                showLoading(true)
            },
            onError = {
                showLoading(false)
                try {
                    val message = getString(R.string.cloud_pc_vm_check_error)
                    startViewHelper.show(TextToastComponent(message, duration = 2000, priority = 10))
                } catch (e: Throwable) {
                    Logger2.exception(e, "Context.startToast")
                }
                EventBus.getDefault().post(ObnoDexEventHomeUnInit())
            },
            onResult = { showInfo ->
                showLoading(false)
                startViewHelper.show(TextToastComponent(showInfo, duration = 2000, priority = 10))
            }
        )
    }

    /**
     * This handler is delivered on the main thread so it can show a toast. A successful switch
     * produces no feedback, and only a failure shows a message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShortcutAutoAddSwitchResult(event: ShortcutAutoAddSwitchResultEvent) {
        Logger2.debug("ObnoDexSettingsActivity onShortcutAutoAddSwitchResult $event")
        if (!event.isSuccess) {
            try {
                val message = getString(R.string.cloud_pc_home_create_shortcut_failure)
                startViewHelper.show(TextToastComponent(message, duration = 2000, priority = 10))
            } catch (e: Throwable) {
                Logger2.exception(e, "Context.startToast")
            }
        }
    }

}
