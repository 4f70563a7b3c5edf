/*
 * Shows a screen about the overlay permission and keeps the view model's visible flag equal to
 * whether overlays are currently allowed. onCreate binds the layout to the DialogViewModel,
 * reports event 30102 with the launch source, and wires the two buttons. onResume checks the
 * permission again, so the flag updates after the user comes back from the system settings.
 * Callers open the screen through the Activity.start extension.
 */
package com.tencent.start.pc.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.tencent.start.R
import com.tencent.start.baselayout.utils.CompatUtil
import app.obnodex.home.DialogViewModel
import app.download2.PermissionCheckUtil
import app.util2.Logger2 as Logger
import app.ui.binding.OverlayPermissionBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import report2.BeaconApi
import app.binding.BindingCommand
import app.config3.AppUrls as ClientConfig

class ObnoDexPermissionActivity : ObnoDexRecoverableActivity() {
    override val activityViewModel: DialogViewModel by viewModel()

    private val permissionRepository by inject<ClientConfig>()

    private val serviceManager by inject<BeaconApi>()

    private lateinit var _binding: OverlayPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.i("${ObnoDexPermissionActivity::class.java.simpleName} onCreate Bundle null = ${savedInstanceState == null}")
        super.onCreate(savedInstanceState)
        // If the base class has already sent the user to the splash screen, the layout and
        // callbacks are not set up at all.
        if (isRedirectedToSplash()) return
        _binding = DataBindingUtil.setContentView(this, R.layout.obnodex_activity_permission)
        _binding.viewModel = activityViewModel
        _binding.setLifecycleOwner(this)
        // Gives -1 when the extra is missing, the same value as start's default.
        val source = intent.getIntExtra("source", -1)
        serviceManager.report(30102, source, emptyMap())
        CompatUtil.fillStatusBar(this, _binding.notchContainer)
        activityViewModel.refreshLoading()
        refreshPermissionState()
        bindViewModelCallbacks()
    }

    override fun onResume() {
        super.onResume()
        CompatUtil.fillStatusBar(this, _binding.notchContainer)
        // Checks again on every resume, because the permission can change while the settings
        // screen is in front.
        refreshPermissionState()
    }

    private fun bindViewModelCallbacks() {
        activityViewModel.run {
            // The primary button closes this screen and the secondary one opens the overlay
            // permission request.
            primaryCommand.set(BindingCommand(::finish))
            secondaryCommand.set(BindingCommand(::openPermissionSettings))
        }
    }

    private fun openPermissionSettings() {
        PermissionCheckUtil.requestOverlayPermission(this)
    }

    fun refreshPermissionState() {
        // The flag is true when overlays are already allowed and false otherwise.
        activityViewModel.visible.set(PermissionCheckUtil.isOverlayAvailable(this))
    }

    companion object {
        fun Activity.start(source: Int = -1) {
            val intent = Intent(this, ObnoDexPermissionActivity::class.java).run {
                putExtras(bundleOf("source" to source))
            }
            startActivity(intent)
        }
    }
}
