/*
 * Shows the account security screen, bound to a ConfirmDialogViewModel: closing finishes the
 * activity, and confirming opens the account logout screen. A login-state observer watches the
 * user, and once the platform turns to LoginType.NONE it routes to "/user_center" and finishes.
 * onCreate sets the layout first, then wires the commands and the observer.
 */
package com.tencent.start.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.binding.BindingCommand
import com.tencent.start.AppResources
import com.tencent.start.baselayout.utils.CompatUtil
import com.tencent.start.web.AccountLogoutActivity
import app.ui.binding.TitleBarBinding
import login2.LoginType
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.route.StartRoute
import viewmodel2.ConfirmDialogViewModel

class AccountSecurityActivity : RecoverableActivity() {

    /**
     * Sent as the "start_android_source" route parameter, as the string "28".
     */
    private val sourceId = 28

    private val viewModel: ConfirmDialogViewModel by viewModel()

    lateinit var _binding: TitleBarBinding

    private fun bindViewModelCallbacks() {
        viewModel.setCloseCommand(BindingCommand {
            finish()
        })
        viewModel.setConfirmCommand(BindingCommand {
            AccountLogoutActivity.run { openAccountLogoutActivity() }
        })
    }

    // 监听登录状态变化
    // 注销后再返回页面是需要回到UserCenterActivity
    private fun observeLoginState() {
        // Tied to this activity's lifecycle, so the check runs on each user-data change while the
        // screen is alive.
        viewModel.userAuthManager.observeUser(this) { userData ->
            if (userData.platform == LoginType.NONE) {
                val params = mapOf("start_android_source" to sourceId.toString())
                StartRoute.dispatchNavigate(this, "/user_center", params)
                finish()
            }
        }
    }

    override val activityViewModel: ConfirmDialogViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the base class has redirected to splash, nothing below runs, so no layout, commands
        // or login observer are set up.
        if (redirectedToSplash) return

        CompatUtil.transparentStatusBar(this)
        _binding = DataBindingUtil.setContentView(this, AppResources.LayoutIds.LAYOUT_ACTIVITY_ACCOUNT_SECURITY_ID)
        _binding.lifecycleOwner = this
        _binding.viewModel = viewModel
        CompatUtil.fillStatusBar(this, _binding.notchContainer)

        bindViewModelCallbacks()
        observeLoginState()
    }

    companion object {
        /**
         * Callers may pass a source code; without one the "source" extra is -1.
         */
        fun Activity.start(source: Int = -1) {
            val intent = Intent(this, AccountSecurityActivity::class.java)
            intent.putExtras(bundleOf("source" to source))
            startActivity(intent)
        }
    }
}
