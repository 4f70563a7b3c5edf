/*
 * Shows a settings screen whose panelVisible flag holds the on/off state reported by
 * ResFetchChecker.isSpecialApp(), with the special app name shown as status text. The start
 * command only closes the screen. The stop and reset commands each act only from one state, ask
 * for confirmation through ResFetchChecker.showConfirm, and flip the flag only inside the confirm
 * callback. Each show, close and open is tracked as a SETTING_SWITCH event.
 */
package com.tencent.start.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.binding.BindingCommand
import checker.ResFetchChecker
import com.tencent.start.AppResources
import com.tencent.start.baselayout.utils.CompatUtil
import app.ui.binding.HeaderBinding
import app.util2.Logger2 as Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel2.ControlViewModel2

class AppVersionManagerActivity : RecoverableActivity() {

    private val viewModel: ControlViewModel2 by viewModel()

    override val activityViewModel get() = viewModel

    lateinit var _binding: HeaderBinding

    private fun loadSpecialAppState() {
        // Read once per onCreate; the flag is not refreshed while the screen stays open.
        val isSpecialAppProcess = ResFetchChecker.isSpecialApp()
        val specialAppGameName = ResFetchChecker.specialAppName()
        Logger.info("AppVersionManagerActivity isSpecialApp=$isSpecialAppProcess specialAppGameName=$specialAppGameName")
        viewModel.panelVisible.set(isSpecialAppProcess)
        viewModel.statusText.set(specialAppGameName)
    }

    private fun setupActions() {
        // Tracked on every onCreate, since setupActions runs from there.
        ResFetchChecker.trackEvent(ResFetchChecker.Scene.SETTING_SWITCH, ResFetchChecker.Action.SHOW)
        viewModel.setStartCommand(BindingCommand {
            finish()
        })
        viewModel.setStopCommand(BindingCommand {
            // Acts only when the flag is false: it asks showConfirm with false, and on
            // confirmation the flag goes from false to true.
            if (viewModel.panelVisible.get()) {
                return@BindingCommand
            }
            ResFetchChecker.trackEvent(ResFetchChecker.Scene.SETTING_SWITCH, ResFetchChecker.Action.CLOSE)
            ResFetchChecker.showConfirm(this@AppVersionManagerActivity, false) {
                viewModel.panelVisible.set(true)
            }
        })
        viewModel.setResetCommand(BindingCommand {
            // The mirror of stop: it acts only when the flag is true, asks with true, and on
            // confirmation the flag goes from true to false.
            if (!viewModel.panelVisible.get()) {
                return@BindingCommand
            }

            ResFetchChecker.trackEvent(ResFetchChecker.Scene.SETTING_SWITCH, ResFetchChecker.Action.OPEN)
            ResFetchChecker.showConfirm(this@AppVersionManagerActivity, true) {
                viewModel.panelVisible.set(false)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DataBindingUtil.setContentView(this, AppResources.LayoutIds.APP_VERSION_MANAGER)
        _binding.item = viewModel
        _binding.lifecycleOwner = this
        CompatUtil.fillStatusBar(this, _binding.notchContainer)
        // Commands are bound before the state loads, but they read panelVisible at click time, so
        // they see the loaded value.
        setupActions()
        loadSpecialAppState()
    }
}
