package com.tencent.start.ui

import android.os.Bundle
import com.tencent.start.AppResources
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel2.SettingsViewModel

/**
 * The network page that the settings page opens, over the same settings (multi-channel, traffic).
 */
class NetworkActivity : RecoverableActivity() {

    override val activityViewModel: SettingsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (redirectedToSplash) return
        setContentView(AppResources.LayoutIds.networkSettings)
    }
}
