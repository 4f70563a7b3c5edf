// Stand-in for the ad SDK's event to a page: a name and its data (an object, or a text).
package com.qq.e.comm.plugin.webview.bridge;

public class JsEvent {
    private final String name;
    private final Object data;

    public JsEvent(String name, Object data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public Object getData() {
        return data;
    }
}
