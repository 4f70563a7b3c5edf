package viewmodel2

import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.binding.BooleanCommand
import app.binding.Pair2
import app.download2.HttpUtil
import app.download2.Md5Utils
import app.upgrade.UpgradeApi
import app.util2.Logger2
import com.tencent.start.R
import com.tencent.start.di.InstanceCollection
import java.io.File

/**
 * The upgrade page's model: what the newer version brings, and the download of its package (its
 * progress, the check of its md5) up to the install.
 */
class UpgradeModel(instance: InstanceCollection, private val httpUtil: HttpUtil) : BaseViewModel2(instance) {

    enum class UpgradeState { UPGRADE_CHECKING, UPGRADE_READY, UPGRADE_DOWNLOADING, UPGRADE_INSTALL, UPGRADE_LATEST }

    val uiType = ObservableField(UpgradeState.UPGRADE_CHECKING)
    val upgradeForce = ObservableBoolean(false)
    val upgradeTitle = ObservableField<String>()
    val upgradeVersionInfo = ObservableField<String>()
    val upgradeWhatsNew = ObservableField<String>()
    val upgradeProgressTitle = ObservableField<String>()
    val upgradeUrl = ObservableField<String>()
    val upgradeMd5 = ObservableField<String>()
    val downloadProgressValue = ObservableInt(0)
    val upgradeCancelCommand = ObservableField<BooleanCommand<Boolean>>()
    val upgradeCommand = ObservableField<Pair2<String, String>>()

    /** The downloaded package once its md5 matched; the page installs it. */
    val packageReady = MutableLiveData<File>()

    private val mainHandler = Handler(Looper.getMainLooper())

    fun showUpgrade(force: Boolean, version: String, latestVersion: String, whatsNew: String, url: String, md5: String) {
        upgradeForce.set(force)
        upgradeTitle.set(applicationContext.getString(R.string.upgrade_title_new))
        upgradeVersionInfo.set("$version → $latestVersion")
        upgradeWhatsNew.set(whatsNew)
        upgradeUrl.set(url)
        upgradeMd5.set(md5)
        uiType.set(UpgradeState.UPGRADE_READY)
    }

    fun showLatest(version: String) {
        upgradeTitle.set(applicationContext.getString(R.string.upgrade_title_latest))
        upgradeVersionInfo.set(version)
        uiType.set(UpgradeState.UPGRADE_LATEST)
    }

    /** The listener of the upgrade check, for a page opened without a version to offer. */
    fun checkListener(version: String, onLatest: () -> Unit) = object : UpgradeApi.CheckUpgradeListener {
        override fun onUpgradeResult(
            upgrade: Boolean, md5: String, force: Boolean, latestVersion: String, url: String,
            platinum: Boolean, featuresInfo: String, cleanInstall: Boolean
        ) {
            mainHandler.post {
                if (upgrade) showUpgrade(force, version, latestVersion, featuresInfo, url, md5) else onLatest()
            }
        }

        override fun onError(errorCode: Int) {
            Logger2.warn("UpgradeModel check error $errorCode")
            mainHandler.post { onLatest() }
        }
    }

    /** Downloads the package into the cache; a package whose md5 differs is deleted, and the offer shows again. */
    fun download(url: String, md5: String) {
        val target = File(applicationContext.cacheDir, "upgrade/${md5.ifEmpty { "latest" }}.apk")
        target.parentFile?.mkdirs()
        downloadProgressValue.set(0)
        upgradeProgressTitle.set(applicationContext.getString(R.string.upgrade_downloading))
        uiType.set(UpgradeState.UPGRADE_DOWNLOADING)
        httpUtil.downloadFileAsync(url, target.absolutePath, object : HttpUtil.DownloadListener {
            override fun onProgress(progress: Int) {
                mainHandler.post { downloadProgressValue.set(progress / 10) }
            }

            override fun onSuccess(path: String) = mainHandler.post {
                if (Md5Utils.checkFileMd5(path, md5) == 1) {
                    upgradeProgressTitle.set(applicationContext.getString(R.string.upgrade_installing))
                    uiType.set(UpgradeState.UPGRADE_INSTALL)
                    packageReady.value = File(path)
                } else {
                    Logger2.error("UpgradeModel package md5 differs: $path")
                    File(path).delete()
                    uiType.set(UpgradeState.UPGRADE_READY)
                }
            }.let { }

            override fun onError(errorCode: Int) {
                Logger2.error("UpgradeModel download error $errorCode")
                mainHandler.post { uiType.set(UpgradeState.UPGRADE_READY) }
            }
        })
    }
}
