/*
 * Wraps one shared OkHttp client for blocking GET/POST requests and for file downloads, both
 * blocking and through callbacks. A client interceptor adds a header to every request whose host
 * contains a fixed string, once setCommonHeader has set a non-empty value. The "ForNative" and
 * "AndCode" variants return the body paired with an int status: 0 on success, a mapped code from
 * exceptionToCode for IOExceptions, or -5 for other throwables. Every blocking method rethrows
 * NetworkOnMainThreadException, so callers must run them off the main thread.
 */
package com.tencent.start.common.utils

import android.os.NetworkOnMainThreadException
import android.util.Pair
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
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
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class HttpUtil {

    /**
     * The interceptor reads startHeaderValue on each request, not when the client is built, so a
     * later setCommonHeader call affects every request made after it. The header is added only
     * when both checks pass; otherwise the original request goes through unchanged.
     */
    private val client: OkHttpClient = OkHttpClient.Builder().addInterceptor(object : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain?): Response? {
            val originalRequest = chain?.request()
            val host = originalRequest?.url()?.host()
            return if (host?.contains("gamehost.example") == true && startHeaderValue.isNotEmpty()) {
                val requestNew = originalRequest?.newBuilder()?.addHeader("start-client-header", startHeaderValue)?.build()
                chain?.proceed(requestNew)
            } else {
                chain?.proceed(originalRequest)
            }
        }
    }).build()
    /**
     * Used as the content type of the bodies sent by post and postForNative.
     */
    private val JSON = MediaType.parse("application/json; charset=utf-8")

    /**
     * Stays empty until setCommonHeader is called, and while it is empty the interceptor adds no
     * header.
     */
    private var startHeaderValue = ""

    private val exceptionMapCode = hashMapOf(
        UnknownHostException::javaClass to 6
    )

    /**
     * The ConnectException, NoRouteToHostException and PortUnreachableException branches must stay
     * above the SocketException branch, because they are subclasses of it and would otherwise map
     * to 2. Any exception type not listed gives -1.
     */
    private fun exceptionToCode(e: Exception) : Int {
        return when(e) {
            is UnknownHostException -> return 6 // domain not found
            is NoRouteToHostException,
            is PortUnreachableException,
            is ConnectException -> return 7 // connect error
            is SocketException -> return 2 // send fail
            is SocketTimeoutException -> return 28 // timeout
            is MalformedURLException,
            is URISyntaxException -> return 3 // bad url
            is ProtocolException -> return 1 // bad http version，curl unknow error
            is UnknownServiceException -> return 8 // can not get host ip
            else -> -1
        }
    }

    /**
     * Cancels queued and running calls on the shared dispatcher. Clients built with newBuilder in
     * the timeout branches share that dispatcher, so their calls are cancelled too. A cancelled
     * blocking call ends in an IOException and takes that method's failure path.
     */
    fun cancelAll() {
        client.dispatcher().cancelAll()
    }

    /**
     * Returns true only after the whole body has been copied into cacheFilePath. Any failure is
     * logged and gives false, except NetworkOnMainThreadException, which is rethrown.
     */
    fun download(url: String, cacheFilePath: String): Boolean {
        StartLog.d("HttpUtil", "download url: $url")
        val request = Request.Builder()
                .url(url)
                .get()
                .build()
        try {
            // use closes the response on every exit, including the early return true inside the
            // copy loop.
            client.newCall(request).execute().use { response ->
                val stream = response.body()!!.byteStream()
                val file = File(cacheFilePath)
                // An existing file is overwritten by FileOutputStream. Only a missing file has its
                // parent directory created.
                if (!file.exists()) {
                    file.parentFile!!.mkdir()
                    file.createNewFile()
                }
                var fileOutputStream: FileOutputStream? = null
                try {
                    fileOutputStream = FileOutputStream(file)
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    val bytearray = ByteArray(1024)
                    var line = stream.read(bytearray)
                    while (line != -1) {
                        fileOutputStream.write(bytearray, 0, line)
                        line = stream.read(bytearray)
                    }
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                    StartLog.e("HttpUtil", "Exception when download $url", e)
                } finally {
                    try {
                        fileOutputStream?.close()
                    } catch (e: Exception) {
                        // a failed close is ignored
                    }
                }
            }
        } catch (e: IOException) {
            StartLog.e("HttpUtil", "Exception when get $url", e)
        } catch (e: Exception) {
            // A new instance is thrown so that main-thread misuse reaches the caller instead of
            // reading as a plain failure.
            if (e is NetworkOnMainThreadException) {
                throw NetworkOnMainThreadException()
            }
            StartLog.e("HttpUtil", "Exception when get $url", e)
        }
        return false
    }

    /**
     * The body is returned with code 0 whatever the HTTP status, so a 404 page still comes back as
     * success. On failure the body is "" and the code comes from exceptionToCode, or is -5 for a
     * non-IO throwable.
     */
    fun getResponseAndCode(url: String, timeoutConnect: Long = 10000, timeoutRead: Long = 10000): Pair<String, Int> {
        StartLog.i("HttpUtil", "get url: $url")
        val request = Request.Builder()
            .url(url)
            .build()
        var errCode: Int
        try {
            // A client with custom timeouts is built only when both values differ from 10000. For
            // example, (5000, 10000) still runs on the shared client's own timeouts.
            val response = if (timeoutConnect != 10000L && timeoutRead != 10000L) {
                val clientNew = client.newBuilder()
                    .connectTimeout(timeoutConnect, TimeUnit.MILLISECONDS)
                    .readTimeout(timeoutRead, TimeUnit.MILLISECONDS)
                    .build()
                clientNew.newCall(request).execute()
            } else {
                client.newCall(request).execute()
            }
            response.use {
                return Pair(it.body()?.string() ?: "", 0)
            }
        } catch (e: IOException) {
            StartLog.e("HttpUtil", "Exception when get $url", e)
            errCode = exceptionToCode(e)
        } catch (e: Throwable) {
            if (e is NetworkOnMainThreadException) {
                throw NetworkOnMainThreadException()
            }
            StartLog.e("HttpUtil", "Exception when get $url", e)
            errCode = -5
        }
        return Pair("", errCode)
    }

    /**
     * Returns null on an IOException and "" when the response has no body. Throwables that are not
     * IOExceptions are not caught here and reach the caller.
     */
    fun get(url: String, timeoutConnect: Long = 10000, timeoutRead: Long = 10000): String? {
        StartLog.i("HttpUtil", "get url: $url")
        val request = Request.Builder()
            .url(url)
            .build()
        try {
            val response = if (timeoutConnect != 10000L && timeoutRead != 10000L) {
                val clientNew = client.newBuilder()
                    .connectTimeout(timeoutConnect, TimeUnit.MILLISECONDS)
                    .readTimeout(timeoutRead, TimeUnit.MILLISECONDS)
                    .build()
                clientNew.newCall(request).execute()
            } else {
                client.newCall(request).execute()
            }
            response.use {
                return it.body()?.string() ?: ""
            }
        } catch (e: IOException) {
            StartLog.e("HttpUtil", "Exception when get $url", e)
        }
        return null
    }

    /**
     * Each mapData entry is added as a request header. The same built request is sent on every
     * attempt.
     */
    fun getForNative(url: String, mapData: Map<String, String>, timeoutConnect: Long = 10000, timeoutRead: Long = 10000, retryCount: Int = 1): Pair<String, Int> {
        StartLog.i("HttpUtil", "get url: $url")
        val requestBuilder = Request.Builder().url(url)
        val it = mapData.entries.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            requestBuilder.addHeader(entry.key, entry.value)
        }
        val request = requestBuilder.build()

        var errCode = 0
        var attempt = 0
        // The do-while always makes at least one attempt. With retryCount 3, attempt goes 0, 1, 2,
        // giving three tries, while 0 or 1 gives a single try. A success returns at once;
        // otherwise errCode keeps the code of the last failure.
        do {
            try {
                val response = if (timeoutConnect != 10000L && timeoutRead != 10000L) {
                    val clientNew = client.newBuilder()
                            .connectTimeout(timeoutConnect, TimeUnit.MILLISECONDS)
                            .readTimeout(timeoutRead, TimeUnit.MILLISECONDS)
                            .build()
                    clientNew.newCall(request).execute()
                } else {
                    client.newCall(request).execute()
                }
                response.use {
                    return Pair(it.body()?.string() ?: "", 0)
                }
            } catch (e: IOException) {
                StartLog.e("HttpUtil", "Exception when get $url", e)
                errCode = exceptionToCode(e)
            } catch (e: Throwable) {
                if (e is NetworkOnMainThreadException) {
                    throw NetworkOnMainThreadException()
                }
                StartLog.e("HttpUtil", "Exception when get $url", e)
                errCode = -5
            }
        } while (++attempt < retryCount)
        return Pair("", errCode)
    }

    /**
     * Sends json as the request body with the JSON media type. Like get, it returns "" for a
     * missing body and null on an IOException.
     */
    fun post(url: String, json: String): String? {
        StartLog.i("HttpUtil", "post url: $url json: $json")
        val body = RequestBody.create(JSON, json)
        val request = Request.Builder()
                .url(url)
                .post(body)
                .build()
        try {
            client.newCall(request).execute().use { response -> return response.body()?.string() ?: ""}
        } catch (e: IOException) {
            StartLog.e("HttpUtil", "Exception when post $url $json", e)
        }
        return null
    }

    /**
     * Unlike getForNative, it takes no timeouts and always uses the shared client. The shown paths
     * all return a non-null Pair, with the same retry rules as getForNative.
     */
    fun postForNative(url: String, data: String, mapData: Map<String, String>, retryCount: Int = 1): Pair<String, Int>? {
        StartLog.i("HttpUtil", "post url: $url data: $data")
        val body = RequestBody.create(JSON, data)
        val requestBuilder = Request.Builder().url(url).post(body)
        val it = mapData.entries.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            requestBuilder.addHeader(entry.key, entry.value)
        }
        val request = requestBuilder.build()

        var errCode = 0
        var attempt = 0
        do {
            try {
                client.newCall(request).execute().use { response ->
                    return Pair(response.body()?.string()?.toString() ?: "", 0)
                }
            } catch (e: IOException) {
                StartLog.e("HttpUtil", "Exception when post $url $data", e)
                errCode = exceptionToCode(e)
            } catch (e: Throwable) {
                if (e is NetworkOnMainThreadException) {
                    throw NetworkOnMainThreadException()
                }
                StartLog.e("HttpUtil", "Exception when post $url", e)
                errCode = -5
            }
        } while (++attempt < retryCount)
        return Pair("", errCode)
    }

    /**
     * Affects only requests made after this call, since the interceptor reads the value per
     * request.
     */
    fun setCommonHeader(value: String) {
        startHeaderValue = value
    }

    /**
     * Returns at once. The listener methods run later on OkHttp's callback thread, not on the
     * caller's thread.
     */
    fun downloadAsync(url: String, cachePath: String, downloadListener: DownloadListener) {
        val request = Request.Builder()
                .url(url)
                .get()
                .build()
        client.newCall(request).enqueue(object : Callback {

            // Network failures before a response arrives are reported as -1.
            override fun onFailure(call: Call, e: IOException) {
                downloadListener.onError(-1)
                StartLog.e("HttpUtil", "Exception when downloadAsync1 $url", e)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // A response with no body is reported as -1, the same code as a network failure.
                if (response.body() == null) {
                    downloadListener.onError(-1)
                    return
                }

                response.use {
                    val stream = response.body()!!.byteStream()
                    val total = response.body()!!.contentLength()
                    var downloadSize: Long = 0

                    // As in download, an existing file is truncated and rewritten.
                    val file = File(cachePath)
                    if (!file.exists()) {
                        file.parentFile.mkdir()
                        file.createNewFile()
                    }
                    var fileOutputStream: FileOutputStream? = null
                    try {
                        fileOutputStream = FileOutputStream(file)
                        val bytearray = ByteArray(1024)
                        var line = stream.read(bytearray)
                        while (line != -1) {
                            fileOutputStream.write(bytearray, 0, line)
                            downloadSize += line.toLong()
                            line = stream.read(bytearray)
                            // Progress is in thousandths: 512 of 2048 bytes gives 512 * 1000 / 2048 =
                            // 250. contentLength() is -1 when the length is unknown, so progress is
                            // reported only when the length is known.
                            if (total > 0) {
                                downloadListener.onDownloadProgress((downloadSize * 1000 / total).toInt())
                            }
                        }
                        // The complete callback fires only when the copy loop finishes without an
                        // exception, before the stream is closed.
                        downloadListener.onDownloadComplete(file.absolutePath)
                        fileOutputStream.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Failures while reading or writing the body are reported as -2, so a
                        // listener can tell them apart from the -1 cases.
                        downloadListener.onError(-2)
                        StartLog.e("HttpUtil", "Exception when downloadAsync2 $url", e)
                    } finally {
                        try {
                            fileOutputStream?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
    }

    /**
     * Progress values range from 0 to 1000. The error codes passed in by downloadAsync are -1 and
     * -2.
     */
    interface DownloadListener {
        fun onDownloadProgress(progress: Int)

        fun onDownloadComplete(path: String)

        fun onError(error: Int)
    }
}
