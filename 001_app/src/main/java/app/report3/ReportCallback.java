package app.report3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

import org.json.JSONException;

public interface ReportCallback {

    /**
     * 上报成功
     *
     * @param code          错误码
     * @param samplingList  采样信息 key: event name, value: sampling
     * @param reportDelay   延迟时间
     * @throws JSONException 处理 JSON 数据时可能抛出的异常
     */
    void onReport(@Nullable Integer code,
                  @Nullable Integer reportDelay,
                  @Nullable Map<String, String> samplingList) throws JSONException;

    /**
     * 上报失败
     *
     * @param code      错误码
     * @param message   错误信息
     */
    void onFail(int code, @NotNull String message);
}
