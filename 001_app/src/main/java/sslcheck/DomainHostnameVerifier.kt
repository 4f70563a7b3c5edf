/*
 * A HostnameVerifier that accepts a connection only when the hostname exactly matches the host of
 * one of four configured URLs and the platform's default verifier also accepts the session.
 */
package sslcheck

import com.tencent.bugly.BuildConfigWrapper
import com.tencent.rmonitor.base.meta.BaseInfo
import java.net.MalformedURLException
import java.net.URL
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

internal class DomainHostnameVerifier : HostnameVerifier {

    override fun verify(hostname: String, session: SSLSession): Boolean {
        return try {

            // The allowed hosts are parsed again on every verify call. If any configured URL fails
            // to parse, the MalformedURLException is caught and the result is false.
            val homePageUrl = URL(BuildConfigWrapper.getDomain()).host
            val registerInfoAttaUrl = URL(BuildConfigWrapper.getAttaUrl()).host

            val urlMeta = BaseInfo.urlMeta
            val rmonitorDomainUrl = URL(urlMeta.rmonitorDomain).host
            val rmonitorAttaUrl = URL(urlMeta.attaUrl).host

            (hostname == homePageUrl || hostname == registerInfoAttaUrl ||
                hostname == rmonitorDomainUrl || hostname == rmonitorAttaUrl) &&
                HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        } catch (e: MalformedURLException) {
            false
        }
    }
}
