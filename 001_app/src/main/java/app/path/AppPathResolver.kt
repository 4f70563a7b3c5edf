/*
 * Builds resource paths from a channel name. resolveTarget joins the channel, savePath and url
 * with File.separator and adds a trailing separator, while applyResources does nothing.
 */
package app.path

import app.galderel.ResourceRequest
import app.galderel.ResourceResolver
import app.remoteconfig.AppInfoImpl
import app.remoteconfig.GaldeRelManager
import config.AppConfig
import java.io.File

/**
 * 资源解析器
 */
open class AppPathResolver : ResourceResolver {

    /**
     * 解析目标路径
     */
    override fun resolveTarget(appInfo: ResourceRequest): String {
        var name: String = resolveName(appInfo)

        // For example, channel "c", savePath "s" and url "u" give "c/s/u/" with a '/' separator.
        // An empty channel gives a path that starts with the separator.
        return name + File.separator + appInfo.savePath + File.separator + appInfo.url + File.separator
    }

    /**
     * 应用（生效）资源的实现
     */
    override fun applyResources(
        appInfo: ResourceRequest,
        configs: Map<String, AppConfig?>
    ) {
    }

    fun resolveName(appInfo: ResourceRequest): String {
        // The channel starts empty and is taken from GaldeRelManager's params when they exist. A
        // non-null channel on an AppInfoImpl request overrides it.
        var channel = ""
        if( GaldeRelManager.hasParams()){
            channel = GaldeRelManager.getParams().getChannel()
        }
        if (appInfo is AppInfoImpl) {
            appInfo.getChannel()?.let {
                channel = it
            }
        }
        return channel
    }
}
