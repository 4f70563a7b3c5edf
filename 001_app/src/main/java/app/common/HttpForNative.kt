/*
 * Adapts the SDK's HTTP interface onto the Koin-injected HttpUtil. It builds Cookie and Host
 * headers from the arguments and returns HttpUtil's result pair unchanged.
 */
package app.common

import android.util.Pair
import com.tencent.start.sdk.StartHttpRequestInterface
import app.download2.HttpUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class HttpForNative : StartHttpRequestInterface, KoinComponent {
    private val httpClient: HttpUtil = get()
    override fun get(
        url: String?,
        cookie: String?,
        retryCount: Int,
        timeoutSeconds: Int
    ): Pair<String, Int> {
        val headers = mutableMapOf<String, String>()
        // A null or empty cookie adds no header.
        cookie?.takeIf { it.isNotEmpty() }?.let {
            headers["Cookie"] = it
        }
        // A null url throws here. Seconds become milliseconds for both timeouts, so 5 gives 5000L.
        return httpClient.getWithRetry(
            url!!,
            headers,
            connectTimeout = timeoutSeconds * 1000L,
            readTimeout = timeoutSeconds * 1000L,
            retry = retryCount
        )
    }

    override fun post(
        url: String?,
        content: String?,
        cookie: String?,
        host: String?,
        retryCount: Int,
        timeoutSeconds: Int
    ): Pair<String, Int> {
        val headers = mutableMapOf<String, String>()
        cookie?.takeIf { it.isNotEmpty() }?.let {
            headers["Cookie"] = it
        }
        host?.takeIf { it.isNotEmpty() }?.let {
            headers["Host"] = it
        }
        // The timeout argument is not used on this path. A null url or content throws before any
        // request is made.
        return httpClient.post2(url!!, content!!, headers, retryCount)
    }

}
