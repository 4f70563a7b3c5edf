// Stand-in for the report SDK's answer to one event: 0 when it was kept.
package com.tencent.beacon.event.open;

public class EventResult {
    public final int errorCode;
    public final String errMsg;

    public EventResult(int errorCode, String errMsg) {
        this.errorCode = errorCode;
        this.errMsg = errMsg;
    }
}
