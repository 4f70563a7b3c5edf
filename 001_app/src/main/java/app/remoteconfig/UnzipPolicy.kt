package app.remoteconfig

import app.core.AppConfig
import app.galderel.AppFilter
import app.galderel.ResourceRequest

public class UnzipPolicy : AppFilter {
    override fun accept(appInfo: ResourceRequest, config: AppConfig): Boolean {
        // Matches on ".zip" always pass, but ".7z" also needs a preloadListener.
        return iu.v_2.N1(config.downloadUrl, ".zip", false, 2, null) || (iu.v_2.N1(config.downloadUrl, ".7z", false, 2, null) && GaldeRelManager.preloadListener != null)
    }
}
