/*
 * Runs the settings screen: it builds a data-bound layout, connects view-model commands to
 * screen-opening helpers, keeps the phone-bind selection in step with user info, and logs out
 * through a confirmation dialog. onCreate sets up the binding and the observers, then onPostCreate
 * installs every command and the settings observer. The private top-level functions at the end do
 * the navigation and dialog work for those commands. The binding is created in onCreate and read
 * later by onPostCreate and onResume.
 */
package com.tencent.start.ui

import app.ui2.DialogBuilder
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.auth.CommandManager
import app.binding.BindingCommand
import app.binding.Pair2 as TwoArgBindingCommand
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.AppResources
import com.tencent.start.base.data.Settings
import com.tencent.start.baselayout.utils.CompatUtil
import com.tencent.start.sdk.listener.CGStartUserInfoListener
import com.tencent.start.web.BindPhoneActivity
import com.tencent.start.web.InformationActivity
import com.tencent.start.web.PersonalizedAdActivity
import com.tencent.start.web.WebViewActivity
import common.CommonResources
import app.ui.compat.openUrl
import app.ui.binding.SettingsBinding
import app.dialog.DialogPriority
import app.download.ApkDownloadManagerDecorator
import app.errormsg.ErrorMessages.isRecoverableError
import app.util2.Logger2 as Logger
import checker.ResFetchChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import login2.LoginType
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.alerts.fromHtml
import viewmodel2.SettingsViewModel

class SettingsActivity : RecoverableActivity() {
    companion object {
        const val TAG = "SettingsActivity"

        /**
         * Logout runs on the IO dispatcher in GlobalScope, so it is not tied to this activity. The
         * loading indicator stops and the activity finishes at once, without waiting for logout to
         * complete.
         */
        internal fun logoutAndFinish(activity: SettingsActivity) {
            GlobalScope.launch(Dispatchers.IO) {
                activity.activityViewModel.userAuthManager.logout()
            }
            activity.activityViewModel.stopLoading()
            activity.finish()
        }

        /**
         * Empty handler for the dialog's second button, so cancelling does nothing more.
         */
        internal fun ignoreCancel() {
        }

        /**
         * Empty handler for the dialog's close event.
         */
        internal fun ignoreDismiss() {
        }

    }

    /**
     * Resolved through Koin's viewModel delegate. The data binding and every top-level helper
     * below use this same instance.
     */
    override val activityViewModel: SettingsViewModel by viewModel()

    /**
     * Both services are injected lazily by Koin.
     */
    private val userInfoService: CommandManager by inject()
    private val phoneBindService: ZennoRioBridge by inject()

    /**
     * Assigned only in wirePartOfViewBinding, so any read before that throws the lateinit
     * exception.
     */
    private lateinit var _binding: SettingsBinding

    /**
     * Inflates the layout through data binding and attaches the view model. It sets the activity
     * as lifecycle owner so that LiveData-backed bindings update, then fills the status-bar area.
     */
    private fun wirePartOfViewBinding() {
        _binding = DataBindingUtil.setContentView(this, AppResources.LayoutIds.activity_settings)
        _binding.viewModel = activityViewModel
        _binding.lifecycleOwner = this
        CompatUtil.fillStatusBar(this, _binding.notchContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.i("SettingsActivity onCreate Bundle null = " + (savedInstanceState == null))
        super.onCreate(savedInstanceState)
        // When the base class has sent the user to the splash screen, no layout, observers or
        // user-info setup take place.
        if (redirectedToSplash) return

        CompatUtil.transparentStatusBar(this)
        wirePartOfViewBinding()

        // Refresh the phone bind status whenever the user info changes.
        userInfoService.userInfoChangeCount.observe(this) { count ->
            Logger.i("SettingsActivity userInfoChangeNotify $count")
            // Each new change count starts a fresh user-info request, which updates the selected
            // index.
            refreshPhoneBindStatus()
        }

        activityViewModel.userAuthManager.observeUser(this) {
            // A user with platform NONE means no one is logged in, so any loading indicator is
            // stopped.
            if (it.platform == LoginType.NONE) {
                activityViewModel.stopLoading()
            }
        }
        setupUserInfo()
    }

    /**
     * Callback passed to getUserInfo. It turns the result into the view model's selected index, or
     * into a logout on recoverable errors.
     */
    class PhoneBindListener(
        private val activity: SettingsActivity
    ) : CGStartUserInfoListener {
        override fun onError(module: Int, errorCode: Int, subCode: Int) {
            Logger.e("refreshPhoneBindStatus error module=$module, errorCode=$errorCode, subCode=$subCode")
            // Only errors that isRecoverableError accepts lead to logout. Any other error is only
            // logged.
            if (isRecoverableError(module, errorCode, subCode)) {
                activity.activityViewModel.userAuthManager.logout()
            }
        }

        override fun onSuccess(userInfo: String) {
            // A "phone" value must be a JSON primitive when present. For example, {"phone":"x"}
            // selects index 1, while {"phone":""}, {"phone":"  "} or a missing key selects index
            // 0.
            val userJson = Json.parseToJsonElement(userInfo).jsonObject
            val phoneInfoJson = userJson["phone"]?.jsonPrimitive
            val phone = phoneInfoJson?.content
            if (!phone.isNullOrBlank()) {
                activity.activityViewModel.setSelectedIndex(1)
            } else {
                activity.activityViewModel.setSelectedIndex(0)
            }
        }
    }

    /**
     * The setter names do not match what their lambdas do. For example, the save command closes
     * the screen and the cancel command opens the version manager, so go by the helper each lambda
     * calls.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        activityViewModel.setSaveCommand(BindingCommand {
            closeActivity(this)
        })

        activityViewModel.setCancelCommand(BindingCommand {
            openVersionManager(this)
        })

        activityViewModel.setHomeCommand(BindingCommand {
            openNetwork(this)
        })

        activityViewModel.setResetCommand(BindingCommand {
            openInformation(this)
        })

        activityViewModel.setPlayCommand(BindingCommand {
            openPermissions(this)
        })

        activityViewModel.setStopCommand(BindingCommand {
            openBindPhone(this)
        })

        activityViewModel.setDeleteCommand(BindingCommand {
            openAccountSecurity(this)
        })

        activityViewModel.setEditCommand(BindingCommand {
            openDownloadManager(this)
        })

        activityViewModel.setPauseCommand(BindingCommand {
            openPersonalizedAd(this)
        })

        activityViewModel.setRefreshCommand(BindingCommand {
            showLogoutDialog(this)
        })

        // Receives two URLs and opens debugUrl when configService reports a debug build, and url
        // otherwise.
        activityViewModel.setClickCommand(TwoArgBindingCommand<String, String> { url, debugUrl ->
            if (configService.isDebug()) {
                openUrl(this, debugUrl)
            } else {
                openUrl(this, url)
            }
        })

        activityViewModel.setCloseCommand(BindingCommand {
            openAboutApp(this)
        })

        // Fills the record-number string into the format string, then renders the result as HTML.
        _binding.textAppIcp.text = getString(AppResources.StringIds.app_icp_format, getString(AppResources.StringIds.app_icp_number)).fromHtml()
        activityViewModel.setShareCommand(BindingCommand {
            openIcpRecord(this)
        })

        // Update view model when the data changed
        activityViewModel.settingsLiveData.observe(this) {
            // Each emission passes the settings' enableMultiChannel flag to the view model.
            syncSettings(this, it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied again on each resume, as well as once in wirePartOfViewBinding.
        CompatUtil.fillStatusBar(this, _binding.notchContainer)
    }

    private fun setupUserInfo() {
        // Device state is filled in before the uninstall-task dialog is requested.
        updateDeviceState()
        // Fetched from Koin at call time, not injected as a field. Its dialog is tied to the view
        // model's scope.
        val apkDownloadManagerDecorator: ApkDownloadManagerDecorator = get()
        apkDownloadManagerDecorator.showUnInstallTaskDialog(this, activityViewModel.viewModelScope)
    }

    /**
     * Reads both values from ResFetchChecker on every call, so calling it again re-syncs the two
     * observable fields.
     */
    fun updateDeviceState() {
        // 初始化绑定手机状态
        val bindState = ResFetchChecker.isSpecialApp()
        val bindDesc = ResFetchChecker.specialAppName()
        // A single-game build shows the app version row. Its game name below is only updated when
        // the row shows.
        activityViewModel.appVersionManagerVisible.set(bindState)
        if (bindState) {
            // The game's name shows when there is one, else the phone_unbound string.
            val phoneDesc = if (bindDesc.isNotEmpty()) {
                bindDesc
            } else {
                getString(AppResources.StringIds.phone_unbound)
            }
            activityViewModel.appVersionManagerGameName.set(phoneDesc)
        }
    }

    private fun refreshPhoneBindStatus() {
        // Runs in viewModelScope, so the request is cancelled together with the view model.
        activityViewModel.viewModelScope.launch(Dispatchers.IO) {
            val token = activityViewModel.userAuthManager.awaitToken()
            // When the awaited token is empty, no request is made and the selected index stays as
            // it is.
            if (token.isNotEmpty()) {
                // The listener keeps a reference to this activity until the service calls it back.
                phoneBindService.getUserInfo(0, token, PhoneBindListener(this@SettingsActivity))
            }
        }
    }
}

private fun openPersonalizedAd(activity: SettingsActivity) {
    // The same value 25 is passed by the information, permission, phone-bind and account-security
    // openers.
    PersonalizedAdActivity.openPersonalizedAdActivity(activity, 25)
}

private fun showLogoutDialog(activity: SettingsActivity) {
    val layoutId = AppResources.LayoutIds.dialog_logout
    val titleRes = AppResources.StringIds.logout_title
    val messageText = activity.getString(AppResources.StringIds.logout_message)
    val logoutText = activity.getString(AppResources.StringIds.logout_confirm)
    val cancelText = activity.getString(AppResources.StringIds.logout_cancel)
    // The alert theme, the activity's sessionManager and TOP priority are passed to the builder.
    // The two -1 arguments are passed through unchanged.
    val dialogBuilder = DialogBuilder(
        activity,
        layoutId,
        CommonResources.DialogThemes.alert_dialog,
        -1,
        -1,
        activity.sessionManager,
        DialogPriority.TOP
    )
    // Tapping outside the dialog cancels it. The first button confirms logout and the second
    // cancels.
    dialogBuilder.setOutsideCancelable(true)
    dialogBuilder.setTitleRes(titleRes)
    dialogBuilder.setMessage(messageText)
    dialogBuilder.setFirst(logoutText)
    dialogBuilder.setSecondText(cancelText)
    // Callbacks are attached before build(), so the dialog that is shown already has them.
    setupDialogCallbacks(activity, dialogBuilder)
    dialogBuilder.build().show()
}

private fun setupDialogCallbacks(activity: SettingsActivity, dialogBuilder: DialogBuilder) {
    // Only the first button logs out and closes the screen.
    dialogBuilder.setFirstCallback { SettingsActivity.logoutAndFinish(activity) }
    dialogBuilder.setSecondCallback { SettingsActivity.ignoreCancel() }
    dialogBuilder.setCloseCallback { SettingsActivity.ignoreDismiss() }
}

/**
 * Forwards to the openUrl extension on the activity.
 */
private fun openUrl(context: ComponentActivity, userUrl: String) {
    context.openUrl(userUrl)
}

private fun openVersionManager(activity: SettingsActivity) {
    activity.startActivity(Intent(activity, AppVersionManagerActivity::class.java))
}

private fun syncSettings(activity: SettingsActivity, it: Settings) {
    // Only the multi-channel flag of the settings is forwarded.
    activity.activityViewModel.handleCheckedChanged(it.enableMultiChannel)
}

private fun closeActivity(activity: SettingsActivity) {
    activity.finish()
}

private fun openNetwork(activity: SettingsActivity) {
    activity.startActivity(Intent(activity, NetworkActivity::class.java))
}

private fun openInformation(activity: SettingsActivity) {
    InformationActivity.run { activity.openInformationActivity(25) }
}

private fun openPermissions(activity: SettingsActivity) {
    PermissionActivity.run { activity.startPermissionActivity(25) }
}

private fun openBindPhone(activity: SettingsActivity) {
    BindPhoneActivity.run {
        activity.openPhoneBindActivityForZennoRio(source = 25)
    }
}

private fun openAccountSecurity(activity: SettingsActivity) {
    AccountSecurityActivity.run { activity.start(25) }
}

private fun openDownloadManager(activity: SettingsActivity) {
    DownloadManagerActivity.run { activity.start() }
}

private fun openAboutApp(activity: SettingsActivity) {
    // Opens the render activity with the AboutAppPage module name, a flag and a resource-package
    // string, all passed through unchanged.
    GeneralJalderelRenderActivity.startWithModule(
        activity,
        "AboutAppPage",
        true,
        "start_jalderel_res_common_android"
    )
}

private fun openIcpRecord(activity: SettingsActivity) {
    // Opens a fixed address through openUrl, called inside WebViewActivity's scope.
    WebViewActivity.run { activity.openUrl("https://beian.miit.gov.cn/#/home") }
}
