package enq.task;

import app.device.TransceiverManager;
import app.downloadtask.PingTask;
import app.downloadtask.ProbeTask;
import app.downloadtask.RangeDownloadTask;
import app.downloadtask.TracertTask;
import app.logcat.LogcatTask;
import app.logupload.LogUploadTask;
import app.qos.SceneRequest;
import app.qos.Task;
import app.qos.TaskResponse;
import app.signal.SignalTask;
import app.status.ErrorCode;
import app.status.TaskState;
import app.task.BaseTask;
import app.util2.HttpUtil;
import app.util2.IdGenerator;
import app.util2.Logger2;
import app.util2.TaskCache;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Queues probe tasks taken from either the server or the task cache, and fills report with counts
 * and timings for the run.
 */
public class CloudConfigTask extends BaseTask {
    /**
     * Holds the HTTP status code of the config request and is reported as http_code. It stays "-1"
     * when no response was received.
     */
    public String randomDomain = "-1";
    public String taskList = "";

    public CloudConfigTask(String name, long taskId, String msg, HashMap<String, String> params, String taskScene) {
        this.name = name;
        this.taskScene = taskScene;
        this.taskId = taskId;
        this.msg = msg;
        this.params = new HashMap<>();
        this.params.putAll(params);
        this.report = new HashMap<>();
        this.report.put("response_code", "");
        this.report.put("taskScene", taskScene);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void execute() {
        // Reset on each run so a repeated run does not report values left over from the previous
        // one.
        this.randomDomain = "-1";
        this.taskList = "";
        long startTimeStamp = System.currentTimeMillis();
        Logger2.info("ENQSDK", String.format(Locale.getDefault(), "TaskId=%d Begin: msg=%s,startTimeStamp=%d", new Object[]{Long.valueOf(this.taskId), this.params.toString(), Long.valueOf(startTimeStamp)}));
        long cost = probeLocalDns();
        Logger2.verbose("ENQSDK", String.valueOf(cost));
        int task_num = 0;
        ArrayList<Task> taskinfos = TaskCache.getInstance().loadAll();
        // Cached tasks are replayed only when the cache is non-empty and lastQueryTime is 0. This
        // method sets lastQueryTime at the end of every run, so later runs query the server.
        if (taskinfos == null || taskinfos.size() <= 0 || TransceiverManager.getInstance().lastQueryTime != 0) {
            SceneRequest sceneRequest = new SceneRequest(this.taskScene);
            String url = String.format("https://%s/%s", new Object[]{TransceiverManager.getInstance().getServerConfig().getHost(), "enq/probe_server"});
            String request_info = sceneRequest.toJson();
            if (request_info == null) {
                Logger2.error("ENQSDK", String.format(Locale.getDefault(), "Taskid=%d Failed,generate request info failed ", new Object[]{Long.valueOf(this.taskId)}));
                this.state = TaskState.FAILED.value();
                this.errorCode = ErrorCode.ERROR_PARAM_REQ_INVALID.value();
            } else {
                Logger2.info("ENQSDK", String.format(Locale.getDefault(), "Taskid=%d  request_info:%s ", new Object[]{Long.valueOf(this.taskId), request_info}));
                task_num = requestCloudConfig(url, request_info);
                // A result of -1 means requestCloudConfig has already set errorCode. Only a
                // missing body leads to REDO; every other failure ends as FAILED.
                if (task_num != -1) {
                    this.state = TaskState.DONE.value();
                    this.errorCode = ErrorCode.SUCCESS.value();
                } else if (this.errorCode == ErrorCode.ERROR_HTTP_RESP_NULL.value()) {
                    this.state = TaskState.REDO.value();
                    Logger2.error("ENQSDK", String.format(Locale.getDefault(), "Taskid=%d Failed,response info is null ", new Object[]{Long.valueOf(this.taskId)}));
                } else {
                    this.state = TaskState.FAILED.value();
                    Logger2.error("ENQSDK", String.format(Locale.getDefault(), "Taskid=%d Failed,parse response info failed ", new Object[]{Long.valueOf(this.taskId)}));
                }
            }
        } else {
            task_num = taskinfos.size();
            dispatchTasks(taskinfos);
            this.state = TaskState.DONE.value();
            this.errorCode = ErrorCode.SUCCESS.value();
        }
        long endTimstamp = System.currentTimeMillis();
        Logger2.info("ENQSDK", String.format(Locale.getDefault(), "process done,cost %dms,errorCode=%d", new Object[]{Long.valueOf(endTimstamp - startTimeStamp), this.errorCode}));
        this.report.put("task_num", String.valueOf(task_num));
        this.report.put("ldns_time", String.valueOf(cost));
        // The DNS probe time is subtracted from the total. For example, a 1500 ms run with a 300
        // ms lookup reports 1200.
        this.report.put("http_time", String.valueOf((endTimstamp - startTimeStamp) - cost));
        this.report.put("event_code", String.valueOf(this.errorCode));
        this.report.put("event_total_time", String.valueOf(endTimstamp - startTimeStamp));
        this.report.put("http_code", this.randomDomain);
        this.report.put("task_list", this.taskList);
        // Set on every outcome, including failures.
        TransceiverManager.getInstance().lastQueryTime = System.currentTimeMillis();
    }

    public final void dispatchTasks(List<Task> taskinfos) {
        // Only the first 10 tasks are queued. requestCloudConfig still caches and counts all of
        // them.
        Iterator<Task> it = taskinfos.subList(0, Math.min(taskinfos.size(), 10)).iterator();
        while (it.hasNext()) {
            Task taskinfo = it.next();
            // Builds a comma-led id list, for example ",12,15" for ids 12 and 15.
            this.taskList = String.format(Locale.getDefault(), "%s,%d", new Object[]{this.taskList, taskinfo.taskId});
            // Names are matched ignoring case. Unknown names are only logged and are not queued.
            if (taskinfo.name.compareToIgnoreCase("ping") == 0) {
                TransceiverManager.getInstance().addTask(-1, new PingTask(taskinfo.name, taskinfo.taskId, "ping", taskinfo.params, this.taskScene));
            } else if (taskinfo.name.compareToIgnoreCase("boce") == 0) {
                TransceiverManager.getInstance().addTask(-1, new ProbeTask(taskinfo.name, taskinfo.taskId, "boce", taskinfo.params, this.taskScene));
            } else if (taskinfo.name.compareToIgnoreCase("httpboce") == 0) {
                TransceiverManager.getInstance().addTask(-1, new RangeDownloadTask(taskinfo.name, taskinfo.taskId, "httpboce", taskinfo.params, this.taskScene));
            } else if (taskinfo.name.compareToIgnoreCase("tracert") == 0) {
                TransceiverManager.getInstance().addTask(-1, new TracertTask(taskinfo.name, taskinfo.taskId, "tracert", taskinfo.params, this.taskScene));
            } else if (taskinfo.name.compareToIgnoreCase("syslog") == 0) {
                TransceiverManager.getInstance().addTask(-1, new LogcatTask(taskinfo.name, taskinfo.taskId, "syslog", taskinfo.params, this.taskScene));
            } else if (taskinfo.name.compareToIgnoreCase("log") == 0) {
                TransceiverManager.getInstance().addTask(-1, new LogUploadTask(taskinfo.name, taskinfo.taskId, "log", taskinfo.params, this.taskScene));
            } else if (taskinfo.name.compareToIgnoreCase("signal") == 0) {
                TransceiverManager.getInstance().addTask(-1, new SignalTask(taskinfo.name, taskinfo.taskId, "signal", taskinfo.params, this.taskScene));
            } else {
                Logger2.info("ENQSDK", String.format("unsupport task type %s", new Object[]{taskinfo.name}));
            }
        }
    }

    /**
     * Returns the lookup time in ms. It returns 0 when ldns is disabled, when osVersion is already
     * set, or when channel already holds a value longer than one character.
     */
    public final long probeLocalDns() {
        if (!TransceiverManager.getInstance().getServerConfig().isLdnsEnabled()) {
            Logger2.info("ENQSDK", "ldns has been close by baseConfig");
            return 0;
        } else if (TransceiverManager.getInstance().osVersion == null) {
            TransceiverManager.getInstance().osVersion = String.format("%s.%s", new Object[]{IdGenerator.generate(), TransceiverManager.getInstance().getServerConfig().getDomain()});
            // osVersion is assigned before this check, so later runs take the final branch and
            // return 0 without doing a lookup.
            if (TransceiverManager.getInstance().channel != null && TransceiverManager.getInstance().channel.length() > 1) {
                return 0;
            }
            Logger2.info("ENQSDK", String.format("randomUrl = %s", new Object[]{TransceiverManager.getInstance().osVersion}));
            long startTimeStamp = System.currentTimeMillis();
            try {
                // AutoDnsTask is queued only if the lookup returns. Any failure is logged as a
                // timeout, and the time spent is still returned.
                Logger2.info("ENQSDK", InetAddress.getByName(TransceiverManager.getInstance().osVersion).toString());
                TransceiverManager.getInstance().addTask(-1, new AutoDnsTask("dns", 1L, "dns", new HashMap<>(), this.taskScene));
            } catch (Exception e) {
                Logger2.info("ENQSDK", "InetAddress.getByName timeout");
            }
            long cost = System.currentTimeMillis() - startTimeStamp;
            Object[] objArr = new Object[1];
            objArr[0] = Long.valueOf(cost);
            Logger2.info("ENQSDK", String.format(Locale.getDefault(), "getByName cost time is %d", objArr));
            return cost;
        } else {
            return 0;
        }
    }

    /**
     * Returns the number of tasks received, or -1 with errorCode set. A missing body gives
     * ERROR_HTTP_RESP_NULL, and any exception, bad JSON included, gives ERROR_DATA_INIT_PARSE.
     */
    public final int requestCloudConfig(String url, String requestBody) {
        TaskResponse remoteIpinfo = new TaskResponse();
        Object[] objArr = new Object[1];
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.setConnectTimeout(3000);
        httpUtil.setReadTimeout(3000);
        try {
            HashMap<String, String> response = httpUtil.postForResponse(url, requestBody);
            String respData = response.get("respData");
            objArr[0] = respData;
            this.randomDomain = response.get("httpCode");
            Logger2.info("ENQSDK", String.format("cloudconfig response:%s", objArr));
            if (respData == null) {
                this.errorCode = ErrorCode.ERROR_HTTP_RESP_NULL.value();
                return -1;
            }
            remoteIpinfo.parse(new JSONObject(respData));
            this.report.put("response_code", String.valueOf(remoteIpinfo.code));
            // The ip reported by the server is stored in imsi.
            TransceiverManager.getInstance().imsi = remoteIpinfo.ip;
            dispatchTasks(remoteIpinfo.tasks);
            // Tasks are cached by id after dispatch, which feeds the replay branch in execute.
            for (Task info : remoteIpinfo.tasks) {
                TaskCache.getInstance().save(String.valueOf(info.taskId), info);
            }
            return remoteIpinfo.tasks.size();
        } catch (Exception remoteError) {
            Logger2.error("ENQSDK", "Parse Remote response Fail!");
            remoteError.printStackTrace();
            this.errorCode = ErrorCode.ERROR_DATA_INIT_PARSE.value();
            return -1;
        }
    }
}
