/*
 * Runs a network probe on a background thread and reports its outcome. submit first checks that
 * TransceiverManager has a context, then hands a DomainProbeTask to the cached thread pool and
 * returns at once. The task resolves a hostname built from the task UUID, waits two seconds, then
 * sends an HTTPS GET to the configured server host with that hostname Base64-encoded in the query.
 * On every path it wraps the code, message, command parameters and response under "localTaskApi"
 * for the callback, and sends a flat key/value report with the elapsed time to ReportManager.
 */
package app.localtask;

import android.util.Base64;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import download.ResultCallback;
import app.device.TransceiverManager;
import app.error.ErrorCode;
import app.qos.CommandMessage;
import app.report.ReportManager;
import app.util2.HttpUtil;
import app.util2.Logger2;
import app.util2.ThreadPoolManager;

public class LocalTaskExecutor implements LocalTaskHandler {
    private static final String TAG = "ENQSDK";

    /**
     * The map's contents are ignored; the only condition checked is that the SDK has been
     * initialised with a context.
     */
    @Override
    public int validateParams(HashMap<String, String> params) {
        if (null == TransceiverManager.getInstance().getContext()) {
            Logger2.error(TAG, "please init first");
            return ErrorCode.ERROR_DATA_INIT_INVALID.getCode();
        }
        return ErrorCode.SUCCESS.getCode();
    }

    @Override
    public int submit(CommandMessage command, String taskUuid, ResultCallback callback) {
        // Only this setup check is reported synchronously; the probe's own outcome reaches the
        // caller later through the callback.
        int errCode = validateParams(command.param);
        if (errCode != ErrorCode.SUCCESS.getCode()) {
            return errCode;
        }
        // Returning success here means only that the task was queued; the callback runs later on a
        // pool thread.
        ThreadPoolManager.getInstance().executeCached(new DomainProbeTask(command, taskUuid, callback));
        return ErrorCode.SUCCESS.getCode();
    }

    public static class DomainProbeTask implements Runnable {

        public CommandMessage task;
        public String taskUuid;
        public ResultCallback callback;
        /**
         * Stays at success unless the server response is null or an exception is thrown, and is
         * sent both in the callback JSON and as executeCode in the report.
         */
        public int resultCode = ErrorCode.SUCCESS.getCode();

        public DomainProbeTask(CommandMessage task, String taskUuid, ResultCallback callback) {
            this.task = task;
            this.taskUuid = taskUuid;
            this.callback = callback;
        }

        @Override
        public void run() {
            JSONObject obj = new JSONObject();
            JSONObject respData = new JSONObject();
            long start = System.currentTimeMillis();
            String msg = "";
            try {
                TransceiverManager.getInstance().refreshNetworkInfo();
                // Example: taskUuid "abc" gives "abc.dnsprobe.example". The resolved address is
                // discarded, and a failed lookup throws UnknownHostException, which skips the HTTP
                // step and ends in the catch below.
                String domain = String.format("%s.dnsprobe.example", this.taskUuid);
                InetAddress.getByName(domain);
                //等2秒
                Thread.sleep(2000);
                //去访问enq_svr的缓存redis
                HttpUtil httpUtil = new HttpUtil();
                httpUtil.setConnectTimeout(3000);
                httpUtil.setReadTimeout(3000);
                // NO_WRAP keeps the encoded name on one line so no newline lands in the query
                // string; getBytes uses the platform default charset.
                String respStr = httpUtil.get(String.format(Locale.getDefault(), "https://%s/%s?domain=%s",
                        TransceiverManager.getInstance().getServerConfig().getHost(),
                        "enq/probe_redis", Base64.encodeToString(domain.getBytes(), Base64.NO_WRAP)));
                if (null != respStr) {
                    respData.put("result", respStr);
                    Logger2.info(TAG, String.format("remote server response:%s", respStr));
                } else {
                    Logger2.error(TAG, "remote server response:null");
                    this.resultCode = ErrorCode.ERROR_HTTP_RESP_NULL.getCode();
                    msg = "no response from remote svr";
                    // "result" is still set to an empty string so the data object has the same
                    // shape as on success.
                    respData.put("result", "");
                }
            } catch (Exception e) {
                // On this path respData may have no "result" key, and msg carries the exception
                // text to the callback.
                this.resultCode = ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getCode();
                msg = e.toString();
                Logger2.error(TAG, String.format("Exception:%s", e.toString()));
            } finally {
                // Running in finally means the callback and the report happen on every path; a
                // failure while building them is only logged and not rethrown.
                try {
                    obj.put("code", this.resultCode);
                    obj.put("msg", msg);
                    obj.put("param", CommandMessage.toJson(this.task));
                    obj.put("data", respData);
                    obj.put("cmd", this.task.cmd);
                    JSONObject rootJson = new JSONObject();
                    rootJson.put("localTaskApi", obj);
                    if (null != callback) {
                        callback.onResult(rootJson.toString());
                    }
                    //report
                    long costTime = System.currentTimeMillis() - start;
                    //execute result report
                    HashMap<String, String> reportKV = new HashMap<>();
                    reportKV.put("type", task.type);
                    reportKV.put("cmd", task.cmd);
                    reportKV.put("name", task.name);
                    reportKV.put("param", CommandMessage.toJson(task));
                    reportKV.put("taskUuid", taskUuid);
                    // invokeCode is always sent empty.
                    reportKV.put("invokeCode", "");
                    reportKV.put("executeCode", String.valueOf(resultCode));
                    // Measured from the start of run, so it includes the fixed two-second wait and
                    // any connect or read time of up to 3000 ms each.
                    reportKV.put("executeTime", String.valueOf(costTime));
                    reportKV.put("executeResult", respData.toString());
                    ReportManager.getInstance().report("localTaskApi", reportKV);
                } catch (Exception e) {
                    Logger2.error(TAG, String.format("Exception:%s", e.toString()));
                    e.printStackTrace();
                }
            }
        }
    }
}
