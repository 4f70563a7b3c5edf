/*
 * Writes WebView cookies for a page URL from a map of query params, and later rewrites the
 * start_token cookie on each host that was sent one. setCookies records every host that received a
 * start_token param in tokenHosts, under a lock on this instance. setStartToken walks that set
 * under the same lock, so it reaches only hosts passed to setCookies earlier. Hosts matched by
 * isStartDomain get their start_-prefixed cookies on the shared ".start.qq.com" domain rather than
 * on the exact host.
 */
package app.webview

import android.webkit.CookieManager
import com.tencent.start.sdk.StartCGSettings
import java.net.URL
import java.net.URLEncoder

class StartCookieManager {

    val settings = StartCGSettings()
    private val tokenHosts = mutableSetOf<String>()

    /**
     * Subdomains match case-insensitively, but the bare domain must equal "start.qq.com" exactly.
     */
    fun isStartDomain(host: String): Boolean =
        host.endsWith(".start.qq.com", ignoreCase = true) || host == "start.qq.com"

    fun setCookies(commonQueryParams: HashMap<*, *>?, url: String) {
        // A null map writes no cookies at all, not even sync_start_token.
        commonQueryParams ?: return

        val cookieManager = CookieManager.getInstance().apply {
            setAcceptCookie(true)
        }

        // An unparsable url makes URL throw before any cookie is set.
        val redirectUrl = URL(url)
        val host = redirectUrl.host
        val isStartHost = isStartDomain(host)

        for ((k, v) in commonQueryParams) {
            if (k.toString().startsWith("start_", ignoreCase = true)) {
                // The key must equal "start_token" exactly, so a key like "Start_Token" still
                // takes the start_ branch but its host is not recorded.
                if (k == "start_token") {
                    synchronized(this) {
                        tokenHosts.add(host)
                    }
                }
                if (isStartHost) {
                    cookieManager.setCookie(".start.qq.com", "$k=$v")
                } else {
                    cookieManager.setCookie(host, "$k=$v")
                }
            } else {
                cookieManager.setCookie(host, "$k=$v")
            }
        }
        if (isStartHost) {
            cookieManager.setCookie(
                ".start.qq.com",
                "start_client_header=${URLEncoder.encode(settings.startSDKCommonHeaderEncryptText, "UTF-8")}"
            )
            cookieManager.setCookie(
                ".start.qq.com",
                "start_client_game_gray=always; Expires=Session; HttpOnly;"
            )
        }
        cookieManager.setCookie(host, "sync_start_token=1")
        // flush persists the cookies written above to storage.
        cookieManager.flush()
    }

    fun setStartToken(token: String) {
        val cookieManager = CookieManager.getInstance()
        synchronized(this) {
            tokenHosts.forEach { host ->
                if (isStartDomain(host)) {
                    cookieManager.setCookie(".start.qq.com", "start_token=$token")
                } else {
                    cookieManager.setCookie(host, "start_token=$token")
                }
            }
        }
        cookieManager.flush()
    }
}
