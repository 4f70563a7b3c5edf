/*
 * Holds one app's id, key, target, environment and optional region, channel, proxy and token, and
 * serves env, appId and target through ResourceRequest.
 */
package app.remoteconfig

import app.galderel.ProjectType
import app.galderel.ResourceRequest

class AppInfoImpl constructor(
    val appId: String,
    val appKey: String,
    val target: ProjectType = ProjectType.AndroidApp,
    val env: String = "online",
    val region: String? = null,
    val channel: String? = null,
    val proxyHost: String? = null,
    val proxyPort: String? = null,
    val token: String? = null,
) : ResourceRequest {
    /**
     * Returns the env value, "online" by default, rather than a built address.
     */
    override fun getUrl(): String {
        return env
    }

    override fun getSavePath(): String {
        return appId
    }

    override fun target(): ProjectType {
        return target
    }
}
