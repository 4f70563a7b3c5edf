/*
 * Shows a permission guide screen whose layout is bound to a StreamViewModel. onCreate sets up the
 * binding, reports the launch source and registers three commands, and onCreate and onResume both
 * push current permission checks into view model flags. Because onResume repeats the checks,
 * changes made in system settings screens show up when the user returns.
 */
package com.tencent.start.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.binding.BindingCommand
import com.tencent.start.R
import com.tencent.start.baselayout.utils.CompatUtil
import app.config3.AppUrls
import app.ui.binding.PermissionGuideBinding
import app.download2.PermissionCheckUtil
import app.util2.Logger2 as Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import report2.BeaconApi
import viewmodel2.StreamViewModel

/**
 * This activity is used to get all required permissions
 */
class PermissionActivity : RecoverableActivity() {
    override val activityViewModel: StreamViewModel by viewModel()
    private lateinit var _binding: PermissionGuideBinding

    private val statusReporter by inject<BeaconApi>()
    private val permissionHelper by inject<AppUrls>()

    companion object {
        // The source defaults to -1, the same default onCreate uses when reading it, so an omitted
        // source and an explicit -1 report the same value.
        fun Activity.startPermissionActivity(permissionSource: Int = -1) {
            Intent(this, PermissionActivity::class.java).apply {
                putExtras(bundleOf("source" to permissionSource))
                // Inside apply, plain this is the Intent, so the qualified this is the calling
                // Activity.
                this@startPermissionActivity.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.info("${PermissionActivity::class.java.simpleName} onCreate Bundle null = ${savedInstanceState == null}")
        super.onCreate(savedInstanceState)
        // This returns before any view setup when the base class has redirected to splash.
        if (redirectedToSplash) return

        CompatUtil.transparentStatusBar(this)
        // The binding must exist before fillStatusBar reads notchContainer and before the view
        // model is attached.
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_permission)
        _binding.viewModel = activityViewModel
        _binding.lifecycleOwner = this

        val permissionSource = intent.getIntExtra("source", -1)
        // For example, startPermissionActivity(3) reports event 29203 with value 3.
        statusReporter.report(29203, permissionSource, emptyMap())
        CompatUtil.fillStatusBar(this, _binding.notchContainer)
        activityViewModel.refreshSessionState()
        updatePermissionState()
        registerCallbacks()
    }

    override fun onResume() {
        super.onResume()
        CompatUtil.fillStatusBar(this, _binding.notchContainer)
        // This repeats the checks on every resume, including the first one right after onCreate.
        updatePermissionState()
    }

    private fun updatePermissionState() {
        // This is true only below API 29: on API 28 it is true, on API 29 it is false.
        activityViewModel.setPausedFlag(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
        activityViewModel.setQueuedFlag(PermissionCheckUtil.hasStoragePermission(this))
        activityViewModel.setConnectingFlag(PermissionCheckUtil.hasRecordAudioPermission(this))
        activityViewModel.setFullscreenFlag(PermissionCheckUtil.isOverlayAvailable(this))
    }

    private fun registerCallbacks() {
        // Each BindingCommand lambda captures this activity, and the bound view triggers it.
        activityViewModel.setRetryCommand(BindingCommand { closeActivity(this) })
        activityViewModel.setCancelCommand(BindingCommand { openDetails(this) })
        activityViewModel.setConfirmCommand(BindingCommand { openNotificationSettings(this) })
    }

    private fun closeActivity(context: PermissionActivity) {
        context.finish()
    }

    private fun openDetails(context: PermissionActivity) {
        PermissionCheckUtil.openAppSettings(context)
    }

    private fun openNotificationSettings(context: PermissionActivity) {
        PermissionCheckUtil.requestOverlayPermission(context)
    }
}
