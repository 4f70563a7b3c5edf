/*
 * Runs a local task asynchronously. submit first checks initialization and the request parameters,
 * then queues a TaskRunnable on the cached thread pool and returns at once. The runnable posts the
 * request's device info as JSON to the configured server. Whatever happens, it builds one response
 * object, passes it to the optional callback, and sends a "localTaskApi" report with the status
 * and elapsed time.
 */
package app.localtask;

import java.util.HashMap;

import org.json.JSONObject;

import app.common.ErrorCode;
import download.ResultCallback;
import app.device.TransceiverManager;
import app.qos.CommandMessage;
import app.qos.DeviceInfo;
import app.report.ReportManager;
import app.util2.HttpUtil;
import app.util2.Logger2;
import app.util2.ThreadPoolManager;

public class LocalTaskDispatcher implements LocalTaskHandler {

    @Override
    public int validateParams(HashMap<String, String> params) {
        // Initialization is checked before the parameters, so an uninitialized SDK reports the
        // init error even when cmdId is missing.
        if (TransceiverManager.getInstance().getContext() == null) {
            Logger2.error("ENQSDK", "please init first");
            return ErrorCode.ERROR_DATA_INIT_INVALID.getCode();
        }

        // cmdId must be present and at least two characters long; for example "7" is rejected.
        if (params.get("cmdId") == null || !params.containsKey("cmdId") || params.get("cmdId").length() < 2) {
            Logger2.error("ENQSDK", "no cmdId");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
        }

        return ErrorCode.SUCCESS.getCode();
    }

    @Override
    public int submit(CommandMessage request, String taskUuid, ResultCallback callback) {
        int status = validateParams(request.param);
        // On a validation failure nothing is scheduled and the callback is never invoked; only the
        // returned code tells the caller.
        if (status != ErrorCode.SUCCESS.getCode())
            return status;

        // The fixed path enq/custompipe is appended to the configured host over https.
        String url = String.format("https://%s/%s",
                TransceiverManager.getInstance().getServerConfig().getHost(),
                "enq/custompipe");
        TaskRunnable obj = new TaskRunnable(url, request, taskUuid, callback);
        ThreadPoolManager.getInstance().executeCached(obj);
        // Success here only means the task was queued; the outcome arrives later through the
        // callback on a pool thread.
        return ErrorCode.SUCCESS.getCode();
    }

    public static class TaskRunnable implements Runnable {
        public String url;
        public CommandMessage request;
        public String taskUuid;
        public ResultCallback callback;

        public TaskRunnable(String url, CommandMessage request, String taskUuid, ResultCallback callback) {
            this.url = url;
            this.request = request;
            this.taskUuid = taskUuid;
            this.callback = callback;
        }

        @Override
        public void run() {
            JSONObject rspObj = new JSONObject();
            JSONObject rspLocalTaskApi = new JSONObject();
            JSONObject rspData = new JSONObject();
            // Status and message keep these success defaults unless a failure branch below
            // overwrites them.
            int status = ErrorCode.SUCCESS.getCode();
            String message = "";
            long startTime = System.currentTimeMillis();
            long endTime;

            try {
                TransceiverManager.getInstance().refreshNetworkInfo();
                DeviceInfo mergedInfo = new DeviceInfo(request.param);
                String requestData = mergedInfo.toJson();

                // A null JSON body skips the HTTP call entirely, leaving rspData empty.
                if (requestData == null) {
                    status = ErrorCode.ERROR_PARAM_REQ_INVALID.getCode();
                    message = "generate requestData failed";
                    Logger2.error("ENQSDK", message);
                } else {
                    HttpUtil obj = new HttpUtil();
                    // Connect timeout 1000 ms and read timeout 3000 ms.
                    obj.setConnectTimeout(1000);
                    obj.setReadTimeout(3000);

                    String httpData = obj.postJson(url, requestData);
                    // A null response still sets "result" to an empty string, so the data object
                    // carries the key on this path.
                    if (httpData == null) {
                        status = ErrorCode.ERROR_HTTP_RESP_NULL.getCode();
                        message = "no response from remote svr";
                        Logger2.info("ENQSDK", "response:null");
                        rspData.put("result", "");
                    } else {
                        rspData.put("result", httpData);
                        Logger2.info("ENQSDK", String.format("response:%s", httpData));
                    }
                }
            } catch (Exception ex) {
                // Any exception from refreshing, building or posting maps to the unknown-failure
                // code, with the exception text as the message.
                status = ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getCode();
                message = ex.toString();
                Logger2.error("ENQSDK", String.format("Exception:%s", ex.toString()));
            } finally {
                // 无论执行结果如何，都回调结果并上报
                try {
                    // The callback payload has the shape {"localTaskApi":{code, msg, param, data,
                    // cmd}}.
                    rspLocalTaskApi.put("code", status);
                    rspLocalTaskApi.put("msg", message);
                    rspLocalTaskApi.put("param", CommandMessage.toJson(request));
                    rspLocalTaskApi.put("data", rspData);
                    rspLocalTaskApi.put("cmd", request.cmd);
                    rspObj.put("localTaskApi", rspLocalTaskApi);

                    // The callback is optional; the report below is sent even when it is null.
                    if (callback != null) {
                        callback.onResult(rspObj.toString());
                    }

                    // The elapsed duration in milliseconds rather than a timestamp, and it
                    // includes the time spent in the callback.
                    endTime = System.currentTimeMillis() - startTime;

                    HashMap<String, String> report = new HashMap<>();
                    report.put("type", request.type);
                    report.put("cmd", request.cmd);
                    report.put("name", request.name);
                    report.put("param", CommandMessage.toJson(request));
                    report.put("taskUuid", taskUuid);
                    report.put("invokeCode", "");
                    report.put("executeCode", String.valueOf(status));
                    report.put("executeTime", String.valueOf(endTime));
                    // For example {"result":"..."} after a reply, or {} when the request body
                    // failed or an exception came first.
                    report.put("executeResult", rspData.toString());
                    ReportManager.getInstance().report("localTaskApi", report);

                } catch (Exception ex) {
                    // Errors while building the response or reporting are only logged; if the
                    // callback throws, the report is not sent.
                    Logger2.error("ENQSDK", String.format("Exception:%s", ex.toString()));
                    ex.printStackTrace();
                }
            }
        }
    }
}
