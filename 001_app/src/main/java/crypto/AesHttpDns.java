/*
 * Resolves a domain through an HTTP DNS server with the domain name AES-encrypted. buildRequest
 * encrypts the domain with the config's secret key, wraps it with the account id in one of two
 * query layouts chosen by mode, and sends it through dnsResolver. decrypt reverses that encryption
 * on the server's answer using CryptoUtils.
 */
package crypto;

import httpdns.DnsClient;
import httpdns.DnsConfig;
import httpdns.HttpDnsBase;
import httpdns.QueryBuilder;

import java.net.SocketAddress;

public final class AesHttpDns extends HttpDnsBase {
    /**
     * Serves both requests and socket address lookups; the constructor replaces the null initial
     * value with a DefaultDnsClient.
     */
    public DnsClient dnsResolver = null;

    @Override // httpdns.HttpDnsBase
    public final String getType() {
        return "AesHttp";
    }

    @Override // httpdns.HttpDnsBase
    public final String getDescription() {
        return "AesHttpDns(" + this.mode + ")";
    }

    public AesHttpDns(int mode) {
        super(mode);
        this.dnsResolver = new DefaultDnsClient();
    }

    @Override // httpdns.HttpDnsBase
    public final String buildRequest(String server, String domain, DnsConfig config) {
        String encrypted = CryptoUtils.encrypt(domain, config.secretKey);
        // Mode 1 selects the alternate query layout; any other mode uses the standard one.
        if (1 == this.mode) {
            return this.dnsResolver.request(server, QueryBuilder.buildAlternateQuery(encrypted, config.accountId));
        }
        return this.dnsResolver.request(server, QueryBuilder.buildQuery(encrypted, config.accountId));
    }

    @Override // httpdns.HttpDnsBase
    public final SocketAddress getSocketAddress(String host, int port) {
        return this.dnsResolver.getSocketAddress(host, port);
    }

    @Override // httpdns.HttpDnsBase
    public final String decrypt(String cipherText, String key) {
        return CryptoUtils.decrypt(cipherText, key);
    }
}
