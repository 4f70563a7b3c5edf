// Stand-in for the cloud-game SDK's HTTP request manager: a Volley queue whose every URL is pointed at this machine's stand-in server (StreamServer), keeping the path and query.
package com.tencent.gamematrix.gmcg.base.network;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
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
            queue = Volley.newRequestQueue(app, new HurlStack(CGHttpReqManager::toThisMachine));
            QUEUES.put(app, queue);
        }
        return queue;
    }

    static String toThisMachine(String url) {
        Uri uri = Uri.parse(url);
        Uri base = Uri.parse(StreamServer.get().baseUrl());
        return uri.buildUpon().scheme(base.getScheme()).encodedAuthority(base.getEncodedAuthority()).build().toString();
    }
}
