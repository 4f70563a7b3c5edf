// Stand-in for the component framework's report event: a key and its parameters.
package com.tencent.raft.standard.report;

import java.util.Map;

public class BaseEvent {
    private final String key;
    private final Map<String, String> reportParam;

    public BaseEvent(String key, Map<String, String> reportParam) {
        this.key = key;
        this.reportParam = reportParam;
    }

    public String getKey() {
        return key;
    }

    public Map<String, String> getReportParam() {
        return reportParam;
    }
}
