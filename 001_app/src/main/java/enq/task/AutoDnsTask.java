package enq.task;

import android.util.Base64;

import app.device.TransceiverManager;
import app.status.ErrorCode;
import app.status.TaskState;
import app.task.BaseTask;
import app.util2.HttpUtil;
import app.util2.Logger2;

import java.util.HashMap;

/**
 * Probes the random host name in osVersion through the server and stores the non-empty reply in
 * channel.
 */
public class AutoDnsTask extends BaseTask {
    public AutoDnsTask(String name, long taskId, String msg, HashMap<String, String> params, String taskScene) {
        this.name = name;
        this.taskScene = taskScene;
        this.taskId = taskId;
        this.msg = msg;
        this.params = new HashMap<>();
        this.params.putAll(params);
        this.report = new HashMap<>();
        this.report.put("taskScene", taskScene);
    }

    @Override
    public boolean isAvailable() {
        // execute encodes osVersion, so the task cannot run until probeLocalDns has set it.
        return TransceiverManager.getInstance().osVersion != null;
    }

    @Override
    public void execute() {
        Logger2.info("ENQSDK", "[AutoDnsTask.executeTask] Begin! ");
        try {
            HttpUtil httpUtil = new HttpUtil();
            httpUtil.setConnectTimeout(3000);
            httpUtil.setReadTimeout(3000);
            // The getip request runs only when deviceId contains "6" and model is longer than 3
            // characters. model is replaced only by a reply containing ':'.
            if (TransceiverManager.getInstance().deviceId.contains("6") && TransceiverManager.getInstance().model != null && TransceiverManager.getInstance().model.length() > 3) {
                Logger2.info("ENQSDK", "begin get v6ip http request:");
                String url = String.format("https://%s/%s", new Object[]{TransceiverManager.getInstance().getServerConfig().getIpHost(), "enq/getip"});
                String jobResultString = httpUtil.get(url);
                Logger2.info("ENQSDK", "getip response:" + jobResultString);
                if (jobResultString != null && jobResultString.contains(":")) {
                    TransceiverManager.getInstance().model = jobResultString;
                }
            }
            String randomTxt = TransceiverManager.getInstance().osVersion;
            // Flag 2 is Base64.NO_WRAP, which keeps the encoded name on one line inside the query
            // string.
            String encodedurl = Base64.encodeToString(randomTxt.getBytes(), 2);
            String url2 = String.format("https://%s/%s?domain=%s", new Object[]{TransceiverManager.getInstance().getServerConfig().getHost(), "enq/probe_redis", encodedurl});
            Logger2.info("ENQSDK", "autodns url :" + url2);
            Thread.sleep(2000L);
            String jobResultString2 = httpUtil.get(url2);
            // A null or empty reply marks the task REDO. Any exception, including an interrupted
            // sleep or a null osVersion, marks it FAILED instead.
            if (jobResultString2 == null || jobResultString2.length() <= 0) {
                Logger2.error("ENQSDK", "Fail: autodns result is null");
                this.state = TaskState.REDO.value();
                this.errorCode = ErrorCode.ERROR_HTTP_RESP_NULL.value();
            } else {
                Logger2.info("ENQSDK", "dns response:" + jobResultString2);
                TransceiverManager.getInstance().channel = jobResultString2;
                this.state = TaskState.DONE.value();
                this.errorCode = ErrorCode.SUCCESS.value();
            }
        } catch (Exception e) {
            Logger2.error("ENQSDK", "Fail:" + e.toString());
            this.state = TaskState.FAILED.value();
            this.errorCode = ErrorCode.ERROR_TASK_FAIL_UNKNOWN.value();
        } finally {
            Logger2.info("ENQSDK", "Success:" + TransceiverManager.getInstance().channel);
        }
    }
}
