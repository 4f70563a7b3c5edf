// Stand-in for the ad SDK's page service handler: a named service that answers the page's actions.
package com.qq.e.comm.plugin.webview.unjs.handler;

import android.view.View;

import com.qq.e.comm.plugin.webview.unjs.UnJsBridge;

public abstract class AbsJsServiceHandler {

    public abstract String getServiceName();

    /** Answers the page's action of this service, with its parameters and callback id. */
    public abstract JsResult<String> handleAction(UnJsBridge bridge, View view, String apiName, String action,
                                                  String params, String callbackId);

    /** An answer to the page: a code (0 when it went well), a message and the data. */
    public static class JsResult<T> {
        public final int code;
        public final String message;
        public final T data;

        public JsResult(T data) {
            this.code = 0;
            this.message = null;
            this.data = data;
        }

        public JsResult(int code, String message) {
            this.code = code;
            this.message = message;
            this.data = null;
        }
    }
}
