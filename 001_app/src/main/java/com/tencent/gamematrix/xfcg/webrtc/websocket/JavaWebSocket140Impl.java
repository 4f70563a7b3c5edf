package com.tencent.gamematrix.xfcg.webrtc.websocket;

import android.text.TextUtils;

import com.tencent.gamematrix.gmcg.base.log.CGLog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;

/***
 * 实现websocket 普通连接以及代理连接(连接需要在普通线程)
 */
public class JavaWebSocket140Impl implements IWebSocket {
    private static final String TAG = "JavaWebSocket140Impl";
    /**
     * Replaced on every connect; send, isConnected and close act on the latest instance only.
     */
    private WebSocketClient mWebSocketClient;
    /**
     * Created lazily with one thread by connectWithProxy and dropped by close.
     */
    private ExecutorService mExecutorService;

    private WebSocketListener mListener;

    /**
     * Set by setProxy; a proxy is used only when mProxyIp is non-empty and mProxyPort is positive.
     */
    private Proxy.Type mProxyType;
    private String mProxyIp;
    private int mProxyPort;


    private TrustManager[] mTrustAllCerts;
    private SSLContext mSslContext = null;
    private SSLSocketFactory mSocketFactory = null;

    /**
     * Must run after mWebSocketClient is assigned, since it installs the socket factory on that
     * client. On algorithm or key errors it only logs and leaves the client's factory unchanged.
     */
    private void configureSSL() {
        try {
            mTrustAllCerts = new TrustManager[]{
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                            // 不进行客户端证书验证
                            CGLog.i(TAG, "checkClientTrusted");
                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                            // 不进行服务端证书验证
                            CGLog.i(TAG, "checkServerTrusted");
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[0];
                        }
                    }
            };
            // 创建 SSL 上下文
            mSslContext = SSLContext.getInstance("TLS");
            mSslContext.init(null, null, new SecureRandom());
            // 获取 SSL Socket Factory
            mSocketFactory = mSslContext.getSocketFactory();
            mWebSocketClient.setSocketFactory(mSocketFactory);
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            CGLog.e(TAG, "SSL configuration error: " + e.getMessage());
        }
    }

    /**
     * Does nothing without a client or when the client is already open. A never-used client calls
     * connect, a closing or closed one calls reconnect because a client can be connected only
     * once, and any other state is left alone.
     */
    private void connectDirectly() {
        if (mWebSocketClient != null) {
            if (!mWebSocketClient.isOpen()) {
                if (mWebSocketClient.getReadyState().equals(ReadyState.NOT_YET_CONNECTED)) {
                    try {
                        // Exceptions here are only logged; the listener is not told.
                        mWebSocketClient.connect();
                    } catch (Exception e) {
                        CGLog.e(TAG, "Connect error: " + e.getMessage());
                    }
                } else if (mWebSocketClient.getReadyState().equals(ReadyState.CLOSING) ||
                        mWebSocketClient.getReadyState().equals(ReadyState.CLOSED)) {
                    try {
                        mWebSocketClient.reconnect();
                    } catch (Exception e) {
                        CGLog.e(TAG, "Reconnect error: " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * The host lookup, setProxy and connect run as one task on the worker thread, in that order,
     * because the proxy must be set before connecting. An unresolvable proxy host is reported to
     * the listener's onError, and no connection is attempted.
     */
    private void connectWithProxy() {
        if (mExecutorService == null) {
            mExecutorService = Executors.newFixedThreadPool(1);
        }
        mExecutorService.execute(() -> {
            try {
                Proxy proxy = new Proxy(mProxyType, new InetSocketAddress(InetAddress.getByName(mProxyIp), mProxyPort));
                mWebSocketClient.setProxy(proxy);
                connectDirectly();
            } catch (UnknownHostException e) {
                CGLog.e(TAG, "Proxy connection error: " + e.getMessage());
                if (mListener != null) {
                    mListener.onError(e);
                }
            }
        });
    }

    private boolean isProxyConnectionNeeded(String url) {
        final String subStr = "wss://";
        if (TextUtils.isEmpty(mProxyIp) || mProxyPort <= 0) {
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            if (!url.startsWith("wss://")) {
                return false;
            } else {
                if (url.length() <= subStr.length()) {
                    return false;
                } else {
                    char ch = url.charAt(subStr.length());
                    return ch >= '0' && ch <= '9';
                }
            }
        }
    }

    @Override
    public void close() {
        if (mWebSocketClient != null) {
            mWebSocketClient.close();
        }
        // Nulling the executor lets a later proxied connect create a new one, since a shut-down
        // executor accepts no tasks.
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService = null;
        }
    }

    @Override
    public void connect(String url, Map<String, String> header) {
        try {
            // A new anonymous client is built on every call. Its callbacks run on the library's
            // own threads and forward to mListener, which is read at callback time.
            mWebSocketClient = new WebSocketClient(new URI(url), header) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    CGLog.i(TAG, "onOpen " + handshakedata.getHttpStatusMessage());
                    if (mListener != null) {
                        mListener.onOpen();
                    }
                }

                @Override
                public void onMessage(String message) {
                    CGLog.i(TAG, "onMessage: " + message);
                    if (mListener != null) {
                        mListener.onMessage(message);
                    }
                }

                @Override
                public void onClose(int code, String reason, boolean isRemote) {
                    CGLog.i(TAG, "onClose, err code:" + code + ", err string:" + reason + ", isRemote:" + isRemote);
                    if (mListener != null) {
                        // Both branches keep the received value: 1000 stays NORMAL and 1006 equals
                        // ABNORMAL_CLOSE, so any other code, such as 1002, passes through
                        // unchanged.
                        if (code != IWebSocket.NORMAL) {
                            if (code == 1006) {
                                code = IWebSocket.ABNORMAL_CLOSE;
                            }
                        } else {
                            code = IWebSocket.NORMAL;
                        }
                        mListener.onClose(code, reason, isRemote);
                    }
                }

                @Override
                public void onError(Exception ex) {
                    CGLog.i(TAG, "onError, " + ex);
                    if (mListener != null) {
                        mListener.onError(ex);
                    }
                }

                @Override
                public void onSetSSLParameters(SSLParameters sslParameters) {
                    super.onSetSSLParameters(sslParameters);
                }
            };

            // Placed after the client is built, because configureSSL sets that client's socket
            // factory.
            configureSSL();

            if (isProxyConnectionNeeded(url)) {
                connectWithProxy();
            } else {
                connectDirectly();
            }
        } catch (URISyntaxException e) {
            // new URI throws before the assignment, so mWebSocketClient still refers to any
            // previous client; the listener receives the exception.
            CGLog.e(TAG, "URI syntax error: " + e.getMessage());
            if (mListener != null) {
                mListener.onError(e);
            }
        }
    }

    /**
     * True only while the current client is open; false before the first connect.
     */
    @Override
    public boolean isConnected() {
        if (mWebSocketClient != null) {
            return mWebSocketClient.isOpen();
        } else {
            return false;
        }
    }

    /**
     * Sends only while open; otherwise the message is dropped with a warning, not queued. The
     * catch covers the socket closing between the check and the send.
     */
    @Override
    public void send(String msg) {
        if (mWebSocketClient != null && isConnected()) {
            try {
                mWebSocketClient.send(msg);
            } catch (WebsocketNotConnectedException e) {
                CGLog.e(TAG, "WebSocket not connected");
                if (mListener != null) {
                    mListener.onError(e);
                }
            }
        } else {
            CGLog.w(TAG, "WebSocket is NOT connected");
        }
    }


    /**
     * These values affect only the next connect, not an existing connection; an empty ip or a
     * non-positive port disables proxying.
     */
    @Override
    public void setProxy(Proxy.Type type, String ip, int port) {
        this.mProxyType = type;
        this.mProxyIp = ip;
        this.mProxyPort = port;
    }

    /**
     * May be null, since every callback checks for it before forwarding.
     */
    @Override
    public void setWebSocketListener(WebSocketListener webSocketListener) {
        mListener = webSocketListener;
    }


}
