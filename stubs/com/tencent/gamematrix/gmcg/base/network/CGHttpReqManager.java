// Stand-in for the cloud-game SDK's HTTP request manager: a Volley queue whose network sends every URL to this machine's stand-in server (StreamServer), keeping the path and query.
package com.tencent.gamematrix.gmcg.base.network;

import android.content.Context;
import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StreamServer;

public final class CGHttpReqManager {
    private static final CGHttpReqManager INSTANCE = new CGHttpReqManager();
    private static final Map<Context, RequestQueue> QUEUES = new HashMap<>();
    private Context context;

    public static CGHttpReqManager get() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void httpRequest(Request<?> request) {
        queue().add(request);
    }

    public void downLoadImage(Request<?> request) {
        queue().add(request);
    }

    public void cancel(Object tag) {
        queue().cancelAll(tag);
    }

    /** The queue of the application context, made on first use. */
    synchronized RequestQueue queue() {
        Context app = context != null ? context : com.tencent.gamematrix.xfcg.rtc.XfGlobal.getAppContext();
        if (app == null) throw new IllegalStateException("CGHttpReqManager has no context");
        RequestQueue queue = QUEUES.get(app);
        if (queue == null) {
            queue = new RequestQueue(new NoCache(), new ToThisMachine());
            queue.start();
            QUEUES.put(app, queue);
        }
        return queue;
    }

    static String toThisMachine(String url) {
        Uri uri = Uri.parse(url);
        Uri base = Uri.parse(StreamServer.get().baseUrl());
        return uri.buildUpon().scheme(base.getScheme()).encodedAuthority(base.getEncodedAuthority()).build().toString();
    }

    /** Sends a request over HttpURLConnection to this machine. */
    static final class ToThisMachine implements Network {
        @Override
        public NetworkResponse performRequest(Request<?> request) throws VolleyError {
            long start = System.currentTimeMillis();
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(toThisMachine(request.getUrl())).openConnection();
                c.setConnectTimeout(request.getTimeoutMs());
                c.setReadTimeout(request.getTimeoutMs());
                for (Map.Entry<String, String> h : request.getHeaders().entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
                byte[] body = request.getBody();
                c.setRequestMethod(request.getMethod() == Request.Method.POST ? "POST" : body != null ? "POST" : "GET");
                if (body != null) {
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", request.getBodyContentType());
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(body);
                    }
                }
                int code = c.getResponseCode();
                byte[] data;
                try (InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; in != null && (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    data = out.toByteArray();
                }
                List<Header> headers = new ArrayList<>();
                for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
                    if (h.getKey() != null) for (String v : h.getValue()) headers.add(new Header(h.getKey(), v));
                }
                NetworkResponse response = new NetworkResponse(code, data, false, System.currentTimeMillis() - start, headers);
                if (code >= 400) throw new VolleyError(response);
                return response;
            } catch (IOException | AuthFailureError e) {
                throw new VolleyError(e);
            }
        }
    }
}
