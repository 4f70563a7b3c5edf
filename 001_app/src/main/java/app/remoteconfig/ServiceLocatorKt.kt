/*
 * Top-level helpers that read shared services and settings from GaldeRelManager and decide whether
 * a config may be downloaded.
 */
package app.remoteconfig

import android.app.Application
import app.core.AppConfig
import app.galderel.InitParams
import app.galderel.ResourceRequest
import com.tencent.raft.standard.file.IRFile
import com.tencent.raft.standard.net.IRDownload
import com.tencent.raft.standard.net.IRNetwork
import com.tencent.raft.standard.storage.IRStorage

public fun canDownload(appInfo: ResourceRequest, config: AppConfig): Boolean {
    // downloadMode 1 refuses before the app filter is asked; any other mode leaves the decision to
    // GaldeRelManager.appFilter.
    if (config.downloadMode == 1) return false
    return GaldeRelManager.appFilter.accept(appInfo, config)
}

/**
 * A session with no config yet can't download.
 */
public fun canDownloadRequest(request: ConfigSession): Boolean {
    val config = request.config
    return config != null && canDownload(request.appInfo, config)
}

public fun getReporter(): InitParams {
   return GaldeRelManager.params
}

public fun getDownloader(): IRDownload {
    return GaldeRelManager.downloadDelegate
}

public fun getFileService(): IRFile {
    return GaldeRelManager.fileHelper
}

public fun getStorage(): IRStorage {
    return GaldeRelManager.storage
}

public fun getNetwork(): IRNetwork {
    return GaldeRelManager.networkDelegate
}

public fun getApplication(): Application {
    return GaldeRelManager.appContext
}

public fun queryResourceStatus(resId: String, appInfo: AppInfoImpl): Int {
   // Falls back to 0 when no init callback is set.
   return GaldeRelManager.initCallback?.getPriority(appInfo, resId) ?: 0
}

/**
 * Passes every argument straight to the file service's unzipFileAtPath and returns its code
 * unchanged. By default it extracts into a subdirectory.
 */
public fun unzipFile(
    path: String,
    destination: String,
    createSubdirectory: Boolean = true,
    password: String = ""
): Int {
    return getFileService().unzipFileAtPath(path, destination, createSubdirectory, password)
}
