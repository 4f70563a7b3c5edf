/*
 * Gives OkHttp a resolver that sends each lookup through HttpDnsProxy.getIpByHostName and uses
 * system DNS when that returns an empty string.
 */
package app.httpdns

import app.util2.Logger2
import okhttp3.Dns
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.net.InetAddress

class OkHttpDns private constructor() : Dns, KoinComponent {
    companion object {
        private var instance: OkHttpDns? = null

        fun getInstance(): OkHttpDns {
            if (instance == null) {
                instance = OkHttpDns()
            }

            return instance!!
        }
    }

    override fun lookup(hostname: String): List<InetAddress> {
        val httpDns = get<HttpDnsProxy>()
        val ip = httpDns.getIpByHostName(hostname)
        Logger2.info("OkHttpDns ${HttpDnsProxy.TAG}: [$hostname][$ip]")
        return if (ip.isNotEmpty() && ip.isNotEmpty()) {
            // The value is an IP literal, so this parses it rather than querying DNS.
            InetAddress.getAllByName(ip).toList()
        } else Dns.SYSTEM.lookup(hostname)
    }
}
