/*
 * Lets a WebView load static files (.css, .png, .jpg, .gif, .js) for whitelisted hosts from an IP
 * that ZennoRioBridge resolves, while the original host name is kept for the Host header and the
 * certificate check. setWhiteHostList fills the shared host list that shouldInterceptRequest and
 * matchesWhiteList read; while it is empty, both decline. Every lookup runs on one shared
 * single-thread dispatcher, so lookups queue one after another and each caller thread blocks until
 * its own lookup returns. Returning null from shouldInterceptRequest leaves the request to the
 * WebView's normal loading.
 */
package app.httpdns

import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import zennorio.bridge.ZennoRioBridge
import app.util2.Logger2
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection

/**
 * Serves WebView static resources from an IP resolved through ZennoRioBridge, for whitelisted
 * hosts only.
 */
class HttpDnsProxy: KoinComponent {

    /**
     * Copy-on-write, so readers iterate a snapshot while setWhiteHostList clears and refills the
     * list; a reader can still see it empty or half filled.
     */
    private val whiteHosts = CopyOnWriteArrayList<String>()
    companion object {
        const val TAG = "StartHttpDns"
        // Held in the companion, so all instances share this one thread.
        private var dispatcher: ExecutorCoroutineDispatcher =
            Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    // 在单线程调度器上解析域名,并阻塞等待结果
    fun getIpByHostName(hostName: String): String {
        var ip = ""
        val condition = android.os.ConditionVariable()
        GlobalScope.launch(dispatcher) {
            val bridge: ZennoRioBridge = get()
            ip = bridge.resolveHost(hostName)
            condition.open()
        }
        // Waits with no timeout; ip is written before open(), so the value returned is the
        // resolved one.
        condition.block()
        return ip
    }

    fun shouldInterceptRequest(requestUrl: String, method: String, scheme: String): WebResourceResponse? {
        // GET 请求
        if (!method.equals("GET", true)) {
            return null
        }

        // http request
        if (!scheme.equals("http", true) && !scheme.equals("https", true)) { // 是http请求
            return null
        }

        val postfix = listOf(".css", ".png", ".jpg", ".gif", ".js")
        var usePostfix = false
        postfix.forEach {
            if (requestUrl.contains(it)) {
                usePostfix = true
            }
        }

        if (!usePostfix) { // 只对图片及js及css拦截
            return null
        }

        // Any exception, from parsing, connecting or getInputStream, ends here and falls through
        // to return null.
        runCatching {
            val url = URL(requestUrl)
            val host = url.host
            if (host.isNullOrEmpty()) { // 域名为空
                return null
            }

            // check white list
            if (whiteHosts.isNullOrEmpty() || !whiteHosts.contains(host)) {
                // Here the host must equal an entry exactly, unlike the suffix test in
                // matchesWhiteList.
                return null
            }
            Logger2.info("$TAG WebView: [$host]")

            val ip = getIpByHostName(host)
            Logger2.info("$TAG WebView: [$host][$ip]")
            if (ip.isEmpty() || ip.isEmpty()) { // 为空则不拦截
                return null
            }

            val newUrl = requestUrl.replace(host, ip)
            Logger2.info("$TAG WebView: [$host][$newUrl]")
            val connection = URL(newUrl).openConnection()
            connection.setRequestProperty("Host", url.host)
            if (connection is HttpsURLConnection) {
                // Checks the certificate against the original host name, not the IP the URL now
                // holds.
                connection.hostnameVerifier = HostnameVerifier { _, session ->
                    HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session)
                }
            }

            // Extension first, then Content-Type without parameters ("text/css; charset=utf-8"
            // gives "text/css"), else "text/css".
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(requestUrl))
                ?: connection.contentType?.substringBefore(';')?.trim() ?: "text/css"
            return WebResourceResponse(type, "UTF-8", connection.getInputStream())
        }

        return null
    }

    fun matchesWhiteList(url: String): Boolean {
        if (whiteHosts.isNullOrEmpty()) { // 没有白名单时不匹配
            return false
        }

        // 只处理白名单中的域名
        whiteHosts.forEach {
            // Entries of 15 characters or fewer are never matched.
            if (it.length > 15) {
                if (url.endsWith(it)) {
                    return true
                }
            }
        }
        return false
    }

    fun setWhiteHostList(jsonArray: String?) {
        if (jsonArray.isNullOrEmpty()) {
            return
        }

        // The list is cleared before parsing, so bad JSON leaves it empty; null or empty input
        // returns early and keeps the old list.
        val result = runCatching {
            whiteHosts.clear()
            Json.parseToJsonElement(jsonArray!!).jsonArray.map {
                val host = it.jsonPrimitive.content
                whiteHosts.add(host)
            }
        }

        result.exceptionOrNull()?.apply {
            Logger2.error("$TAG setWhiteHostList $message")
        }
    }
}
