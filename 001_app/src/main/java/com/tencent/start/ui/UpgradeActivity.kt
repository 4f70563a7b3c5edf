package com.tencent.start.ui

import android.content.Intent
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.binding.BooleanCommand
import app.binding.Pair2
import app.download2.SystemUtils
import app.ui.binding.DialogUpgradeBinding
import app.upgrade.UpgradeApi
import app.util2.Logger2
import com.tencent.start.R
import device.DeviceIdProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel2.UpgradeModel
import java.io.File

/**
 * The upgrade page: offers the newer version that the upgrade check found (or checks itself when
 * a route opens it), downloads and installs its package. Its result tells the splash whether to go
 * on: 1 goes on, anything else (leaving a forced upgrade) closes the app.
 */
class UpgradeActivity : BaseStartActivity() {

    private val model: UpgradeModel by viewModel()

    override val activityViewModel: UpgradeModel
        get() = model

    override val pageName = "UpgradeActivity"

    override fun layoutId(): Int = R.layout.activity_upgrade

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<DialogUpgradeBinding>(this, layoutId())
        binding.lifecycleOwner = this
        binding.setModel(model)
        model.upgradeCancelCommand.set(BooleanCommand { force -> leave(force) })
        model.upgradeCommand.set(Pair2 { url, md5 -> model.download(url, md5) })
        model.packageReady.observe(this) { install(it) }

        val version = intent.getStringExtra("version") ?: SystemUtils.versionName
        val url = intent.getStringExtra("url")
        if (!url.isNullOrEmpty()) {
            model.showUpgrade(
                intent.getBooleanExtra("force", false),
                version,
                intent.getStringExtra("latestVersion").orEmpty(),
                intent.getStringExtra("featuresInfo").orEmpty(),
                url,
                intent.getStringExtra("md5").orEmpty()
            )
        } else {
            // Opened by a route (a page this version cannot open): the latest version is asked for.
            val errorWhenLatest = intent.getBooleanExtra("errorWhenLatestVersion", false)
            val listener = model.checkListener(version) {
                if (errorWhenLatest) model.showLatest(version) else leave(false)
            }
            lifecycleScope.launch(Dispatchers.IO) {
                get<UpgradeApi>().checkUpgrade(
                    SystemUtils.versionCode, UPGRADE_APP_ID, DeviceIdProvider.getDeviceId(), false, listener
                )
            }
        }
    }

    private fun leave(force: Boolean) {
        Logger2.info("UpgradeActivity leave force: $force")
        setResult(if (force) 0 else 1)
        finish()
    }

    private fun install(apk: File) {
        val uri = FileProvider.getUriForFile(this, SystemUtils.getFileProviderAuthority(this), apk)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /** The back key leaves like the cancel button. */
    override fun onBackPressed() {
        leave(model.upgradeForce.get())
    }

    companion object {
        private const val UPGRADE_APP_ID = "android-phone-upgrade-app-v3"
    }
}
