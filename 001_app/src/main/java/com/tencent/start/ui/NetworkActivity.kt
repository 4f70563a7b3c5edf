package com.tencent.start.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.binding.BindingCommand
import app.strings.AppStrings
import app.ui.binding.NetworkSettingsBinding
import app.ui.binding.NetworkTrafficDialogBinding
import com.tencent.start.AppResources
import com.tencent.start.base.common.view.SimpleDialog
import com.tencent.start.baselayout.utils.CompatUtil
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel2.NetworkSettings

/**
 * The network page that the settings page opens: the multi-channel switch, this month's use of
 * the mobile channel and the traffic-limit rows, each opening its dialog of levels.
 */
class NetworkActivity : RecoverableActivity() {

    override val activityViewModel: NetworkSettings by viewModel()

    private lateinit var _binding: NetworkSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (redirectedToSplash) return
        CompatUtil.transparentStatusBar(this)
        _binding = DataBindingUtil.setContentView(this, AppResources.LayoutIds.networkSettings)
        _binding.networkSettings = activityViewModel
        _binding.lifecycleOwner = this
        CompatUtil.fillStatusBar(this, _binding.notchContainer)
        activityViewModel.clickBackCommand.set(BindingCommand { finish() })
        activityViewModel.showTrafficMenu = { menu ->
            SimpleDialog(this, AppStrings.DialogThemes.theme, AppResources.LayoutIds.dialog_network_traffic, currentSessionManager)
                .also { it.showDialog<NetworkTrafficDialogBinding>().setViewModel(menu) }
        }
        activityViewModel.settingsLiveData.observe(this) { activityViewModel.update(it) }
    }
}
