// Stand-in for the ad SDK's bridge to a page: its events are handed to the page's listener.
package com.qq.e.comm.plugin.webview.unjs;

import com.qq.e.comm.plugin.webview.bridge.JsEvent;

public class UnJsBridge {
    public interface Page {
        void onJsEvent(JsEvent event);
    }

    private final Page page;

    public UnJsBridge(Page page) {
        this.page = page;
    }

    public void fireJSEvent(JsEvent event) {
        page.onJsEvent(event);
    }
}
