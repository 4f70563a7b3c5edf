package com.tencent.start.luban.extracter;

/**
 * so 解压结果：是否成功、解压出的 so 数量、失败原因
 */
public class ReleaseResult {
    public final boolean success;
    public final int soCount;
    public final String reason;

    public ReleaseResult(boolean success, int soCount, String reason) {
        this.success = success;
        this.soCount = soCount;
        this.reason = reason;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getSoCount() {
        return soCount;
    }

    public String getReason() {
        return reason;
    }

    public String getMessage() {
        return reason;
    }
}
