/*
 * Wraps one OkHttpClient for blocking GET and POST calls and for file downloads in blocking and
 * callback forms; the calls return the body text paired with an integer status. Every call starts
 * from the shared client. A per-call client is derived from it with newBuilder only when custom
 * DNS or non-default timeouts are requested, so it keeps the header interceptor and the
 * dispatcher. getBody, get2, postData and post2 only forward to getWithRetry and postWithRetry,
 * which hold the retry loop and the exception-to-code mapping. The header flag is shared state
 * that the interceptor reads on every request.
 */
package app.download2

import android.os.NetworkOnMainThreadException
import android.util.Pair
import app.httpdns.OkHttpDns
import com.tencent.start.baselayout.utils.StartLog
import com.tencent.start.sdk.utils.BuglyUtils
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.MalformedURLException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URISyntaxException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.http2.StreamResetException

/**
 * The HeaderProvider is kept for the object's lifetime and is asked for a header value on each
 * matching request, never at construction.
 */
class HttpUtil(httpUtilCallBack: HeaderProvider) {

    /**
     * Used by every method here; clients derived with newBuilder share its dispatcher and
     * connection pool.
     */
    private val client: OkHttpClient
    private val mediaType: MediaType?
    private var callBack: HeaderProvider
    /**
     * Starts false, so no extra header is sent until enableClientHeader is called, and nothing
     * here sets it back to false.
     */
    private var headerEnabled: Boolean = false

    fun enableClientHeader() {
        headerEnabled = true
    }

    init {
        callBack = httpUtilCallBack

        // The interceptor runs for every call on this client and on any client derived from it by
        // newBuilder, because OkHttp copies interceptors into the new builder.
        client = OkHttpClient.Builder()
            .addInterceptor{ chain ->
                var request = chain.request()
                // Both the flag and the host substring must match. The value is fetched per
                // request, so a changed provider value takes effect on the next call.
                if (headerEnabled && request.url.host.contains("gamehub.example")) {
                    val customHeader = callBack.getCommonHeader()
                    // An empty value is skipped rather than sent as an empty header.
                    if (customHeader.isNotEmpty()) {
                        request = request.newBuilder().addHeader("start-client-header", customHeader).build()
                    }
                }

                chain.proceed(request)
            }
            .build()

        // Parsed once. The charset in it makes postWithRetry encode request bodies as UTF-8, and a
        // null here would send bodies without a content type.
        mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
    }

    interface DownloadListener {
        // [0, 1000]
        fun onProgress(progress: Int)

        fun onSuccess(path: String)

        fun onError(errorCode: Int)
    }

    /**
     * DEFAULT_TIMEOUT_MS also serves as the marker that lets the request methods reuse the shared
     * client instead of building a new one.
     */
    companion object {

        // 注意超时单位为毫秒
        const val DEFAULT_TIMEOUT_MS = 10000L
        const val SHORT_TIMEOUT_MS = 3000L
        const val LONG_TIMEOUT_MS = 5000L
    }

    /**
     * Cancels queued and running calls on the shared dispatcher, which derived clients also use.
     * Blocking callers then get an IOException, and async downloads reach onFailure.
     */
    fun cancelAll2() {
        client.dispatcher.cancelAll()
    }

    /**
     * Blocking download that copies the whole body into cacheFilePath and returns true only when
     * the copy completes. A main-thread network error is rethrown rather than swallowed, so this
     * must run on a background thread.
     */
    fun downloadFile(url: String, cacheFilePath: String): Boolean {
        try {
            StartLog.d("HttpUtil", "download url: $url")
            val request = Request.Builder()
                .url(url)
                .get()
                .build()
            // use closes the response on every exit, including the early return true. A null body
            // throws from !! and lands in the outer generic catch, which gives false.
            client.newCall(request).execute().use { response ->
                val body = response.body!!
                val input = body.byteStream()
                val file = File(cacheFilePath)
                // FileOutputStream opens without append, so an existing file is truncated and
                // rewritten from the start.
                if (!file.exists()) {
                    file.parentFile!!.mkdir()
                    file.createNewFile()
                }
                // Copy errors are caught here, so the method logs and returns false, while
                // failures from execute itself fall through to the outer catches.
                var outputStream: FileOutputStream? = null
                try {
                    outputStream = FileOutputStream(file)
                    val buffer = ByteArray(1024)
                    var length = input.read(buffer)
                    while (length != -1) {
                        outputStream.write(buffer, 0, length)
                        length = input.read(buffer)
                    }
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                    StartLog.e("HttpUtil", "Exception when download " + url, e)
                } finally {
                    try {
                        outputStream?.close()
                    } catch (e: Exception) {
                        // close failures are ignored
                    }
                }
            }
        } catch (e: IOException) {
            StartLog.e("HttpUtil", "Exception when get $url", e)
        } catch (e: IllegalArgumentException) {
            StartLog.e("HttpUtil", "Http-IllegalArgumentException when download $url", e)
            BuglyUtils.postCatchedException(e)
        } catch (e: Exception) {
            // Main-thread network use is surfaced to the caller as a fresh exception instead of
            // being logged like other failures.
            if (e is NetworkOnMainThreadException) {
                throw NetworkOnMainThreadException()
            }
            StartLog.e("HttpUtil", "Exception when get $url", e)
        }
        return false
    }

    /**
     * Non-blocking variant: the request is queued on the dispatcher, and results arrive through
     * the listener on an OkHttp worker thread.
     */
    fun downloadFileAsync(
        url: String,
        cachePath: String,
        downloadListener: DownloadListener
    ) {
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        client.newCall(request).enqueue(DownloadCallback(downloadListener, url, cachePath))
    }

    /**
     * Turns a finished call into listener events: onError(-1) for a transport failure or a missing
     * body, -3 for a body with no bytes and -2 for any exception while writing; otherwise progress
     * updates and then onSuccess with the absolute path.
     */
    private class DownloadCallback(
        private val listener: DownloadListener,
        private val url: String,
        private val cachePath: String
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            listener.onError(-1)
            StartLog.e("HttpUtil", "Exception when downloadAsync1 $url", e)
        }

        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {
            val body = response.body
            if (body == null) {
                // Closed before returning, so the connection is not held.
                response.close()
                listener.onError(-1)
                return
            }
            val input = body.byteStream()
            // This is -1 when the server sends no length, and then no progress is reported at all.
            val contentLength = body.contentLength()
            val file = File(cachePath)
            var outPutStream: FileOutputStream? = null
            try {
                // These steps run inside the try, so a failure here reaches onError(-2).
                if (!file.exists()) {
                    file.parentFile.mkdir()
                    file.createNewFile()
                }
                outPutStream = FileOutputStream(file)
                val buffer = ByteArray(1024)
                var length = input.read(buffer)
                // The first read decides between an empty body, which gives onError(-3) and leaves
                // an empty file behind, and a real download.
                if (length != -1) {
                    var sum: Long = 0
                    while (length != -1) {
                        outPutStream.write(buffer, 0, length)
                        sum += length.toLong()
                        length = input.read(buffer)
                        // Scales sum to 0..1000: for example, 1024 of 2048 bytes gives
                        // 1000*1024/2048 = 500. The product is a Long, so large files do not
                        // overflow Int before the division.
                        if (contentLength > 0) listener.onProgress((1000 * sum / contentLength).toInt())
                    }
                    listener.onSuccess(file.absolutePath)
                } else {
                    listener.onError(-3)
                }
                // Closing here lets a close error reach onError(-2); the second close in finally
                // does nothing on an already closed stream.
                outPutStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
                listener.onError(-2)
                StartLog.e("HttpUtil", "Exception when downloadAsync2 $url", e)
            } finally {
                try {
                    outPutStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // Closed after the file stream on every path, so the body's connection is released
                // whatever the outcome.
                response.close()
            }
        }
    }

    /**
     * Matching runs top to bottom, so ConnectException gives 7 before its supertype
     * SocketException gives 2, and SocketTimeoutException gives 28 before InterruptedIOException
     * gives 9. Any unlisted type gives -100.
     */
    private fun toErrorCode(e: Exception): Int {
        return when (e) {
            is UnknownHostException -> 6
            is ConnectException, is NoRouteToHostException, is PortUnreachableException -> 7
            is ProtocolException -> 1
            is URISyntaxException, is MalformedURLException -> 3
            is UnknownServiceException -> 8
            is SocketTimeoutException -> 28
            is SocketException -> 2
            is InterruptedException, is InterruptedIOException -> 9
            is EOFException -> 10
            is SSLHandshakeException, is SSLException -> 35
            is StreamResetException -> 52
            else -> -100
        }
    }

    /**
     * Builds the request once and reuses it for every attempt. It returns (body, 0) for the first
     * response of any HTTP status, because execute throws only on transport errors, or ("", code)
     * once all attempts fail. A successful empty body and a failure both give "", so callers must
     * check the code.
     */
    fun getWithRetry(
        url: String,
        headers: MutableMap<String, String>? = null,
        connectTimeout: Long = DEFAULT_TIMEOUT_MS,
        readTimeout: Long = DEFAULT_TIMEOUT_MS,
        retry: Int = 1,
        dns: Boolean = false
    ): Pair<String, Int> {
        var retried = 0
        var errorCode = 0

        StartLog.d("HttpUtil", "get[$dns] url: $url")
        val requestBuilder = Request.Builder()
            .url(url)

        if (headers != null) {
            for ((key, value) in headers) {
                requestBuilder.addHeader(key, value)
            }
        }

        val request = requestBuilder.build()
        // The do-while always makes at least one attempt. retry 3 runs attempts at retried 0, 1
        // and 2 and stops when ++retried reaches 3; retry 0 or 1 gives exactly one attempt.
        do {
            try {
                // A dedicated client is built only for custom DNS or custom timeouts
                val timeoutClient =
                    if (dns) {
                        // With dns true both timeouts are applied even at their defaults. With dns
                        // false, connectTimeout 3000 takes the next branch, while 10000/10000
                        // reuses client unchanged.
                        client.newBuilder()
                            .dns(OkHttpDns.getInstance())
                            .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                            .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                            .build()
                    } else if (connectTimeout != DEFAULT_TIMEOUT_MS  ||
                            readTimeout != DEFAULT_TIMEOUT_MS) {
                        client.newBuilder()
                            .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                            .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                            .build()
                    } else client
                // string() reads the whole body, and returning inside use still closes the
                // response first.
                timeoutClient.newCall(request).execute().use { response ->
                    return Pair(if (response.body == null) "" else response.body!!.string(), 0)
                }
            } catch (e: IOException) {
                StartLog.e("HttpUtil", "Exception when get[$dns] $url", e)
                // Only IOExceptions get a mapped code, and the caller sees the code from the last
                // failed attempt.
                errorCode = toErrorCode(e)
            } catch (e: IllegalArgumentException) {
                StartLog.e("HttpUtil", "Http-IllegalArgumentException when getForNative $url", e)
                BuglyUtils.postCatchedException(e)
            } catch (e: Throwable) {
                // Other non-IO failures, apart from the rethrown main-thread case, are logged and
                // reported as -5.
                if (e is NetworkOnMainThreadException) {
                    throw NetworkOnMainThreadException()
                }
                StartLog.e("HttpUtil", "Exception when get[$dns] $url", e)
                errorCode = -5
            }
        } while (++retried < retry)
        return Pair("", errorCode)
    }

    /**
     * Drops the code, so a failure and an empty response both yield "".
     */
    fun getBody(
        url: String,
        connectTimeout: Long = DEFAULT_TIMEOUT_MS,
        readTimeout: Long = DEFAULT_TIMEOUT_MS
    ): String {
        return get2(url, connectTimeout, readTimeout).first
    }

    /**
     * Makes a single attempt with the given timeouts, no headers and the default DNS.
     */
    fun get2(
        url: String,
        connectTimeout: Long = DEFAULT_TIMEOUT_MS,
        readTimeout: Long = DEFAULT_TIMEOUT_MS
    ): Pair<String, Int> {
        return getWithRetry(
            url, null, connectTimeout, readTimeout, 1, false
        )
    }

    /**
     * Makes a single POST attempt with no extra headers, forwarded through post2.
     */
    fun postData(
        url: String,
        data: String,
        connectTimeout: Long = DEFAULT_TIMEOUT_MS,
        readTimeout: Long = DEFAULT_TIMEOUT_MS
    ): Pair<String, Int> {
        return post2(url, data, null, 1, connectTimeout, readTimeout)
    }

    /**
     * Same as postWithRetry, with custom DNS turned off.
     */
    fun post2(
        url: String,
        content: String,
        headers: MutableMap<String, String>? = null,
        retry: Int = 1,
        connectTimeout: Long = DEFAULT_TIMEOUT_MS,
        readTimeout: Long = DEFAULT_TIMEOUT_MS
    ): Pair<String, Int> {
        return postWithRetry(url, content, headers, retry, connectTimeout, readTimeout, false)
    }

    /**
     * Mirrors getWithRetry for POST: the same client selection, retry loop and error codes, with
     * content sent as a JSON body that is built once and resent on each attempt.
     */
    fun postWithRetry(
        url: String,
        content: String = "",
        headers: MutableMap<String, String>? = null,
        retry: Int = 1,
        connectTimeout: Long = DEFAULT_TIMEOUT_MS,
        readTimeout: Long = DEFAULT_TIMEOUT_MS,
        dns: Boolean = false
    ): Pair<String, Int> {
        var retried = 0
        var errorCode = 0

        StartLog.d("HttpUtil", "post[$dns] url: $url data: $content")
        // A String body is converted to bytes up front, so it can be written again on each retry.
        val body = RequestBody.create(mediaType, content)
        val requestBuilder = Request.Builder()
            .url(url)
            .post(body)

        if (headers != null) {
            for ((key, value) in headers) {
                requestBuilder.addHeader(key, value)
            }
        }

        val request = requestBuilder.build()
        do {
            try {
                // A dedicated client is built only for custom DNS or custom timeouts
                val timeoutClient =
                    if (dns) {
                        client.newBuilder()
                            .dns(OkHttpDns.getInstance())
                            .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                            .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                            .build()
                    } else if (connectTimeout != DEFAULT_TIMEOUT_MS || readTimeout != DEFAULT_TIMEOUT_MS) {
                        client.newBuilder()
                            .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                            .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                            .build()
                    } else client

                // As with GET, any HTTP status counts as success and ends the loop.
                timeoutClient.newCall(request).execute().use { response ->
                    return Pair(if (response.body == null) "" else response.body!!.string(), 0)
                }
            } catch (e: IOException) {
                StartLog.e("HttpUtil", "Exception when post[$dns] $url $content", e)
                errorCode = toErrorCode(e)
            } catch (e: IllegalArgumentException) {
                StartLog.e("HttpUtil", "Http-IllegalArgumentException when postForNative $url", e)
                BuglyUtils.postCatchedException(e)
            } catch (e: Throwable) {
                if (e is NetworkOnMainThreadException) {
                    throw NetworkOnMainThreadException()
                }
                StartLog.e("HttpUtil", "Exception when post[$dns] $url", e)
                errorCode = -5
            }
        } while (++retried < retry)
        return Pair("", errorCode)
    }
}
