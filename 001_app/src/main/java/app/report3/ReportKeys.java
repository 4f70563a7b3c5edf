/*
 * Names the snake_case JSON keys of the report protocol, grouped by the object they belong to:
 * body sections, request base info, event fields, response fields and sampling entries. Each
 * holder is a final class with string constants and one shared instance, and the interface also
 * inherits whatever ConfigProtocol declares.
 */
package app.report3;

import addexp.ConfigProtocol;

import org.jetbrains.annotations.NotNull;

/**
 * Key names used by the report protocol.
 */
public interface ReportKeys extends ConfigProtocol {

    /**
     * Top-level keys of a report body.
     */
    final class BaseInfoKeys {
        /**
         * base_info, msg_list and ext_info are the only top-level names defined here.
         */
        @NotNull
        public static final String baseInfo = "base_info";
        @NotNull
        public static final String msgList = "msg_list";
        /**
         * Same string as EventKeys.extInfo, so ext_info names a field both at the top level and
         * inside an event.
         */
        @NotNull
        public static final String extInfo = "ext_info";

        /**
         * Shared instance of {@link BaseInfoKeys}.
         */
        public static final BaseInfoKeys instance = new BaseInfoKeys();
    }

    /**
     * Keys of the request base information.
     */
    final class RequestKeys {
        /**
         * Eleven key names for the request base information, including sign and three numbered ext
         * fields.
         */
        @NotNull
        public static final String reqId = "req_id";
        @NotNull
        public static final String appId = "app_id";
        @NotNull
        public static final String platform = "platform";
        @NotNull
        public static final String devType = "dev_type";
        @NotNull
        public static final String devManu = "dev_manu";
        @NotNull
        public static final String devId = "dev_id";
        @NotNull
        public static final String clientTime = "client_time";
        @NotNull
        public static final String sign = "sign";
        @NotNull
        public static final String ext1 = "ext1";
        @NotNull
        public static final String ext2 = "ext2";
        @NotNull
        public static final String ext3 = "ext3";

        /**
         * Shared instance of {@link RequestKeys}.
         */
        public static final RequestKeys instance = new RequestKeys();
    }

    /**
     * Keys used to describe an event.
     */
    final class EventKeys {
        /**
         * Fifteen per-event key names; eventName and sampling use the same strings as
         * SamplingKeys, so events and sampling entries share those field names.
         */
        @NotNull
        public static final String eventName = "event_name";
        @NotNull
        public static final String errCode = "err_code";
        @NotNull
        public static final String cost = "cost";
        @NotNull
        public static final String sampling = "sampling";
        @NotNull
        public static final String configKey = "config_key";
        @NotNull
        public static final String subTaskId = "sub_task_id";
        @NotNull
        public static final String systemId = "system_id";
        @NotNull
        public static final String appVer = "app_ver";
        @NotNull
        public static final String sysVer = "sys_ver";
        @NotNull
        public static final String sdkVer = "sdk_ver";
        @NotNull
        public static final String netType = "net_type";
        @NotNull
        public static final String eventTime = "event_time";
        @NotNull
        public static final String retryCount = "retry_count";
        @NotNull
        public static final String eventUuid = "event_uuid";
        @NotNull
        public static final String extInfo = "ext_info";

        /**
         * Shared instance of {@link EventKeys}.
         */
        public static final EventKeys instance = new EventKeys();
    }

    /**
     * Keys of a report response.
     */
    final class ResponseKeys {
        /**
         * code and message match the parameters of ReportCallback.onFail by name, while
         * report_delay and sampling_list correspond to onReport's reportDelay and samplingList.
         */
        @NotNull
        public static final String code = "code";
        @NotNull
        public static final String message = "message";
        /**
         * This snake_case response key differs from ReportConfig2's camelCase keys (maxBatchSize,
         * reportDelay, samplingMap), so the two sets of names are not interchangeable.
         */
        @NotNull
        public static final String maxBatchSize = "max_batch_size";
        @NotNull
        public static final String samplingList = "sampling_list";
        @NotNull
        public static final String reportDelay = "report_delay";

        /**
         * Shared instance of {@link ResponseKeys}.
         */
        public static final ResponseKeys instance = new ResponseKeys();
    }

    /**
     * Keys of a sampling list entry.
     */
    final class SamplingKeys {
        @NotNull
        public static final String eventName = "event_name";
        @NotNull
        public static final String sampling = "sampling";

        /**
         * Shared instance of {@link SamplingKeys}.
         */
        public static final SamplingKeys instance = new SamplingKeys();
    }
}
