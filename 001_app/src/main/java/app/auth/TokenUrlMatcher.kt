package app.auth

import app.hostapi.HostConstant

/** Which page requests carry the user's start token: those to the platform's own hosts. */
object TokenUrlMatcher {
    fun needsToken(url: String): Boolean =
        HostConstant.isMwebUrl(url) || listOf(HostConstant.mwebHost, HostConstant.myHost, HostConstant.apigwHost)
            .any { it.isNotEmpty() && url.startsWith(it) }
}
