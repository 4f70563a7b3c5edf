/*
 * Runs a QR-code login against the ptlogin2 and graph.qq.com web endpoints. It downloads a QR
 * image, keeps the qrsig cookie and polls a status page every 500 ms. Once the scan is confirmed
 * it follows the returned redirect to collect the p_skey cookie, then POSTs an OAuth authorize
 * request and takes the code from the Location header. Every request shares one CookieManager that
 * login installs as the process-wide default handler, so cookies set by one response reach later
 * requests. Progress goes to the QrCodeListener as numeric statuses; the result or a cancel goes
 * to the LoginListener.
 */
package app.login2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.alerts.substringFrom
import app.alerts.substringRange
import app.ui.compat.runAsync
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.HttpCookie
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Deferred
import login2.LoginApi
import login2.LoginListener
import login2.LoginResult
import login2.LoginToken
import login2.LoginType
import login2.QrCodeListener

class QQCodeScanLogin(private val appId: String) : LoginApi {
    private var qrListener: QrCodeListener? = null
    private var listener: LoginListener? = null

    /**
     * Installed as the default CookieHandler in login, so HttpURLConnection stores response
     * cookies here; getCookieValue and attachCookies both read this store.
     */
    private var cookieManager = CookieManager()
    /**
     * Set by loadQrCode from the qrsig cookie; getPollUrl hashes it on every poll.
     */
    private var qrSig: String? = null
    private var loginActive = false

    private var loginJob: Deferred<Unit>? = null
    /**
     * Incremented on each startLogin; a running job or poll loop compares its captured value with
     * this one and stops once they differ, so an older job ends when a newer one starts.
     */
    @Volatile
    private var loginGeneration = 0

    override fun initialize(context: Context) {
    }

    override fun isAvailable(context: Context): Boolean = true

    override fun setListener(listener: LoginListener) {
        this.listener = listener
    }

    /**
     * The handler and policy must be in place before startLogin, otherwise no qrsig cookie is
     * captured and loadQrCode reports status 1.
     */
    override fun login(activity: Activity?, extra: Map<String, String>?) {
        CookieHandler.setDefault(cookieManager)
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
        startLogin()
    }

    override fun setListeners(listener: LoginListener, qrListener: QrCodeListener) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun setQrCodeListener(listener: QrCodeListener) {
        qrListener = listener
    }

    /**
     * Stops polling first, then drops both listeners so later callbacks from a finishing job go
     * nowhere.
     */
    override fun recycle() {
        stopLogin()
        qrListener = null
        listener = null
    }

    private fun stopLogin() {
        loginActive = false
        loginJob?.cancel()
    }

    private fun startLogin() {
        // Cancels the previous job and bumps the generation before launching, so both the
        // coroutine and the generation check can end the old attempt.
        loginJob?.cancel()
        val generation = ++loginGeneration

        loginJob = runAsync {
            val qrCodeLoaded = loadQrCode()
            // Skips polling when the QR load failed (status already reported) or when another
            // startLogin ran while the image was loading.
            if (!qrCodeLoaded || generation != loginGeneration) return@runAsync

            pollLoginStatus()
        }
    }

    /**
     * Returns true on a login code or when stopLogin ended the loop, false on expiry, rejection or
     * a failed later step.
     */
    private fun pollLoginStatus(): Boolean {
        loginActive = true
        val generation = loginGeneration
        // Used only as the referer header on each status poll.
        val loginUrl = getLoginUrl()

        var scanned = false

        // Re-checked every 500 ms, so stopLogin or a new startLogin ends the loop within about one
        // sleep plus one request.
        while (loginActive && generation == loginGeneration) {
            val pollUrl = getPollUrl()
            val statusHtml = fetchPage(pollUrl, loginUrl)

            // An empty response from fetchPage matches none of these branches, so a failed request
            // just waits and polls again.
            if (statusHtml.contains("\u6210\u529f")) {
                // start is the first "http" and end is just past the first appId occurrence; for
                // example "http" at 20 and a three-character appId at 60 give 20 and 63.
                val start: Int = statusHtml.indexOf("http")
                val end: Int = statusHtml.indexOf(appId) + appId.length
                val redirectURL: String = statusHtml.substringRange(start, end)

                // Status 4 when a redirect URL was found, 8 when the extracted text is empty; in
                // both cases the flow goes on to fetchPSkey.
                qrListener?.onStatus(
                    if (redirectURL.isNotEmpty()) 4
                    else 8
                )

                val psKey = fetchPSkey(redirectURL)
                if (psKey.isEmpty()) {
                    qrListener?.onStatus(9)
                    return false
                }

                val code9 = authorizeAndGetCode(psKey)
                if (code9.isEmpty()) {
                    qrListener?.onStatus(10)
                    return false
                }

                listener?.onSuccess(LoginResult(LoginType.QQ_CODE_SCAN, QQCodeScanLoginToken(code9)))
                return true
            } else if (statusHtml.contains("二维码认证中")) {
                // scanned keeps status 3 from being sent on every poll while the page keeps
                // reporting that the code is being confirmed.
                if (!scanned) {
                    qrListener?.onStatus(3)
                    scanned = true
                }
            } else if (statusHtml.contains("已失效")) {
                // Expired QR code: status 5 and the loop ends, so a new login call is needed for a
                // fresh image.
                qrListener?.onStatus(5)
                return false
            } else if (statusHtml.contains("本次登录已被拒绝")) {
                // The user rejected the login on the phone, which is reported as a cancel instead
                // of a status.
                listener?.onCancel()
                return false
            }

            // An interrupt is only printed; the loop carries on unless one of its flags changed.
            try {
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        // The loop ends once stopLogin clears the flag or a newer login starts; this returns true
        // only when stopLogin cleared the flag.
        return loginActive.not()
    }

    private fun loadQrCode(): Boolean {
        // The third-party app id goes in as pt_3rd_aid; the response body is the QR image and the
        // qrsig cookie arrives in its headers.
        val urlString =
            "https://ssl.ptlogin2.qq.com/ptqrshow" +
                    "?appid=716027609&e=2&l=M&s=4&d=72&v=4&t=0.0951438576198651&daid=4&pt_3rd_aid=" +
                    appId

        var connection: HttpURLConnection? = null
        var bitmap: Bitmap? = null

        try {
            val url = URL(urlString)
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connectTimeout = 5000
            connection.readTimeout = 5000

            val inputStream: InputStream = connection.inputStream
            // decodeStream gives null for a body that is not a decodable image, which leads to
            // status 2 below.
            bitmap = BitmapFactory.decodeStream(inputStream)

            qrSig = getCookieValue("qrsig")
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            connection?.disconnect()
        }

        // A missing qrsig is checked first, so status 1 wins even when the image also failed.
        if (qrSig.isNullOrEmpty()) {
            qrListener?.onStatus(1)
            return false
        }

        if (bitmap == null) {
            qrListener?.onStatus(2)
            return false
        }

        qrListener?.onQrCode(bitmap)
        return true
    }

    /**
     * Lines are joined without separators; any IOException yields an empty string instead of an
     * error.
     */
    private fun fetchPage(urlPage: String, referer: String): String {
        var connection: HttpURLConnection? = null
        val result = StringBuilder()
        try {
            val url = URL(urlPage)
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connectTimeout = 5000
            connection.readTimeout = 5000

            connection.setRequestProperty("referer", referer)
            attachCookies(connection)

            val inputStream: InputStream = connection.inputStream
            val bufferReader = BufferedReader(InputStreamReader(inputStream))
            var line: String?
            while (bufferReader.readLine().also { line = it } != null) {
                result.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        } finally {
            connection?.disconnect()
        }

        return result.toString()
    }

    private fun getLoginUrl(): String {
        return "https://xui.ptlogin2.qq.com/cgi-bin/xlogin?appid=716027609&daid=383&style=33&login_text=%E6%8E%88%E6%9D%83%E5%B9%B6%E7%99%BB%E5%BD%95&hide_title_bar=1&hide_border=1&target=self&s_url=https%3A%2F%2Fgraph.qq.com%2Foauth2.0%2Flogin_jump&pt_3rd_aid=" +
                appId +
                "&pt_feedback_link=http%3A%2F%2Fsupport.qq.com%2Fwrite.shtml%3Ffid%3D780%26SSTAG%3Dwww.baidu.com.appidYOUR_APP_ID"
    }

    private fun getPollUrl(): String {
        // computeQrToken needs a non-null qrSig; polling only starts after loadQrCode saw a
        // non-empty one.
        val ptqrToken = computeQrToken(qrSig)
        return "https://ssl.ptlogin2.qq.com/ptqrlogin" +
                "?u1=https%3A%2F%2Fgraph.qq.com%2Foauth2.0%2Flogin_jump&ptqrtoken=" +
                ptqrToken +
                "&ptredirect=0&h=1&t=1&g=1&from_ui=1&ptlang=2052&action=0-0-" +
                System.currentTimeMillis() +
                "&js_ver=90305&js_type=1&login_sig=&pt_uistyle=40&aid=716027609&daid=383&pt_3rd_aid=" +
                appId +
                "&"
    }

    /**
     * Redirects are followed by default, so cookies set along the chain land in the store; returns
     * an empty string when p_skey never arrives or the request fails.
     */
    private fun fetchPSkey(redirectURL: String): String {
        var connection: HttpURLConnection? = null
        var pSkey = ""
        try {
            val url = URL(redirectURL)
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connectTimeout = 5000
            connection.readTimeout = 5000

            attachCookies(connection)

            val inputStream: InputStream = connection.inputStream
            val bufferReader = BufferedReader(InputStreamReader(inputStream))
            // The body is read to the end and discarded; only the cookies matter.
            while (bufferReader.readLine() != null) {
                // drain
            }
            pSkey = getCookieValue("p_skey")
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            connection?.disconnect()
        }

        return pSkey
    }

    private fun authorizeAndGetCode(psKey: String): String {
        if (psKey.isEmpty()) return ""
        var connection: HttpURLConnection? = null
        var code = ""
        try {
            val url = URL("https://graph.qq.com/oauth2.0/authorize")
            connection = url.openConnection() as HttpURLConnection

            connection.requestMethod = "POST"
            connection.connectTimeout = 5000
            connection.readTimeout = 5000

            connection.doOutput = true
            connection.doInput = true
            // Redirects stay off so the 302 Location carrying the code can be read directly.
            connection.instanceFollowRedirects = false
            connection.useCaches = false

            connection.setRequestProperty(
                "referer",
                "https://graph.qq.com/oauth2.0/show?which=Login&display=pc&client_id=YOUR_CLIENT_ID" +
                        "&redirect_uri=http%3A%2F%2Flocalhost%3A8080%2Flogin%2Fcallback.html"
            )
            connection.setRequestProperty(
                "User-agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) " +
                        "Chrome/70.0.3538.77 Safari/537.36"
            )

            // The same random id is stored as the ui cookie and sent as the ui form field.
            val sid = UUID.randomUUID().toString()
            val cookie = java.net.HttpCookie("ui", sid)
            cookieManager.cookieStore.add(null, cookie)

            attachCookies(connection)

            val data =
                "response_type=code" +
                        "&client_id=" +
                        appId +
                        "&redirect_uri=" +
                        java.net.URLEncoder.encode(
                            "http://localhost:8080/login/callback.html",
                            "utf-8"
                        ) +
                        "&scope=get_user_info" +
                        "&state=&switch=" +
                        "&from_ptlogin=1" +
                        "&src=1" +
                        "&update_auth=1" +
                        "&openapi=80901010" +
                        "&g_tk=" +
                        computeGtk(psKey) +
                        "&auth_time=" +
                        System.currentTimeMillis() +
                        "&ui=" +
                        sid

            connection.setRequestProperty("origin", "https://graph.qq.com")
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.setRequestProperty("Charset", "UTF-8")

            val writer: OutputStream = connection.outputStream
            val bytes: ByteArray = data.toByteArray(java.nio.charset.StandardCharsets.UTF_8)
            writer.write(bytes)

            // Reading responseCode sends the written body and waits for the response headers.
            val responseCode = connection.responseCode
            val location = connection.getHeaderField("Location")
            if (location != null) {
                // The code is the text after "code=" in the Location header; no Location leaves
                // code empty.
                val codeIndex = location.indexOf("code=")
                code = location.substringFrom(codeIndex + 5)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            connection?.disconnect()
        }

        return code
    }

    /**
     * Sends every cookie in the store as name=value pairs joined by "; ", whatever domain set it.
     */
    private fun attachCookies(connection: HttpURLConnection?) {
        cookieManager.let {
            if (it.cookieStore.cookies.size > 0) {
                val cookies: List<HttpCookie> = it.cookieStore.cookies
                connection?.setRequestProperty(
                    "Cookie",
                    cookies.joinToString("; ") { cookie -> "${cookie.name}=${cookie.value}" }
                )
            }
        }

    }

    /**
     * Returns the first cookie with a matching name, or an empty string when none matches.
     */
    private fun getCookieValue(name: String): String {
        var result = ""
        val cookies = cookieManager.cookieStore.cookies
        for (cookie in cookies) {
            if (cookie.name == name) {
                result = cookie.value
                break
            }
        }
        return result
    }

    // Hash of the qrsig cookie, sent as ptqrtoken
    private fun computeQrToken(qrSig: String?): Int {
        // Each step computes token*33 plus the next UTF-8 byte with Int wrap-around, then the mask
        // clears the sign bit; for "ab" it gives 0, then 97, then 97*33+98 = 3299.
        var token = 0
        qrSig!!.forEachIndexed { index, _ ->
            token += (token shl 5) + qrSig.toByteArray(Charsets.UTF_8)[index]
        }
        return 0x7fffffff and token
    }

    // Hash of the p_skey cookie, sent as g_tk
    private fun computeGtk(qrSig: String): Int {
        // Called with psKey; the same 33-times recurrence as computeQrToken, seeded with 5381, so
        // "a" gives 5381*33+97 = 177670.
        var token = 5381
        qrSig.forEachIndexed { index, _ ->
            token += (token shl 5) + qrSig.toByteArray(Charsets.UTF_8)[index]
        }
        return 0x7fffffff and token
    }

    /**
     * Carries the OAuth code from authorizeAndGetCode inside the LoginResult passed to onSuccess.
     */
    data class QQCodeScanLoginToken(override val code: String) : LoginToken(code)
}
