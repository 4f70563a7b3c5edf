/*
 * Accepts a config whose download URL ends in .zip, or in .7z but only while GaldeRelManager has a
 * preload listener set.
 */
package app.remoteconfig

import app.core.AppConfig
import app.galderel.AppFilter
import app.galderel.ResourceRequest

public class UnzipPolicy : AppFilter {
    override fun accept(appInfo: ResourceRequest, config: AppConfig): Boolean {
        return config.downloadUrl.endsWith(".zip") || (config.downloadUrl.endsWith(".7z") && GaldeRelManager.preloadListener != null)
    }
}
