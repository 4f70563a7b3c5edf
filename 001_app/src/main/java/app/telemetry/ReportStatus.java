/*
 * Each status carries a fixed code separate from its ordinal: SENT has ordinal 1 but code 2.
 */
package app.telemetry;

/**
 * 上报状态
 */
public enum  ReportStatus {
    TO_SEND(1), // 待上报
    SENT(2),    // 已发送
    SENT_FAIL(3);    // 发送失败

    public final int code;

    ReportStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
