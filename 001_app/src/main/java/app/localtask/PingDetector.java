/*
 * Validates UDP ping task parameters, then runs the ping on a pooled thread and delivers the
 * outcome as JSON. submit calls validateParams, which writes host, port, count, timeout and
 * content into the outer instance's fields. It then creates a PingRunnable, which copies those
 * fields in its constructor. The runnable resolves the host and sends UDP probes through
 * NetworkUtils2.udpPing. It turns the per-probe round-trip times into min/max/avg and a loss rate,
 * passes the result to the callback and reports the run to ReportManager.
 */
package app.localtask;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import download.ResultCallback;
import app.device.TransceiverManager;
import app.error.ErrorCode;
import app.qos.CommandMessage;
import app.report.ReportManager;
import app.util2.Logger2;
import app.util2.NetworkUtils2;
import app.util2.ThreadPoolManager;

/**
 * Runs a UDP ping local task. validateParams stores the task settings in this instance's fields,
 * and PingRunnable copies those fields when it is created.
 */
public class PingDetector implements LocalTaskHandler {
    public String host;        //检测目标域名
    public int port = 80;      //检测端口
    public int count = 3;      //检测次数
    /**
     * Default used when the timeout parameter is missing, unparsable or outside the open range 1
     * to 1500.
     */
    public int timeout = 200;  //超时时间
    public String content = "123";

    /**
     * 参数验证是否正确
     */
    @Override
    public int validateParams(HashMap<String, String> params) {
        // Every task is rejected until TransceiverManager has a context.
        if(TransceiverManager.getInstance().getContext()==null) {
            Logger2.error("ENQSDK", "please init first");
            return ErrorCode.ERROR_DATA_INIT_INVALID.getCode();
        }
        // A null host, or one shorter than four characters, is rejected before any field is
        // written.
        if (params.get("host") == null || params.get("host").length() < 4) {
            Logger2.error("ENQSDK", "invalid host");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
        }
        host = params.get("host");
        try {
            // A missing port makes parseInt throw, so port is effectively mandatory and must lie
            // in 1..65535.
            int port = Integer.parseInt(params.get("port"));
            if (port > 65535 || port < 1) {
                Logger2.error("ENQSDK", "invalid port");
                return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
            }
            this.port = port;
        } catch (Exception e) {
            Logger2.error("ENQSDK", "invalid port");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
        }

        try {
            // Writes the default into the caller's map, so a missing count becomes 1 rather than
            // the field default of 3; accepted values are 1..200.
            if(!params.containsKey("count")){
                params.put("count", "1");
            }
            int count = Integer.parseInt(params.get("count"));
            if (count > 200 || count < 1) {
                Logger2.error("ENQSDK", "invalid count");
                return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
            }
            this.count = count;
        } catch (Exception e) {
            Logger2.error("ENQSDK", "invalid count");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
        }
        try {
            // A bad or out-of-range timeout is not an error; the previous field value stays, so
            // the validation still succeeds.
            int timeout = Integer.parseInt(params.get("timeout"));
            if (timeout < 1500 && timeout > 1) {
                this.timeout = timeout;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The payload must be 2 to 60000 characters long; a null payload fails here.
        if (params.get("content") == null || params.get("content").length() < 2 || params.get("content").length() > 60000) {
            Logger2.error("ENQSDK", "invalid content");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
        }
        this.content = params.get("content");

        return ErrorCode.SUCCESS.getCode();
    }

    /**
     * 检测任务执行
     */
    @Override
    public int submit(CommandMessage task, String taskUuid, ResultCallback callback) {
        // Validation writes into the shared fields, so the runnable below must be created right
        // after it for its snapshot to match this task.
        int validateResult =  validateParams(task.param);
        if(validateResult!=ErrorCode.SUCCESS.getCode()){
            return validateResult;
        }
        PingRunnable pingRunnable = new PingRunnable(task, taskUuid, callback);
        ThreadPoolManager.getInstance().executeCached(pingRunnable);
        return ErrorCode.SUCCESS.getCode();
    }

    /**
     * One ping run. Its settings are fixed at construction, and the result code and resolved
     * address live in its own fields.
     */
    public class PingRunnable implements Runnable {

        public CommandMessage task;
        public String taskUuid;
        private final String host;
        private final int port;
        private final int count;
        private final int timeout;
        private final String content;
        public ResultCallback callback;
        public InetAddress address;
        public int resultCode = ErrorCode.SUCCESS.getCode();

        /**
         * Copies the outer settings so that a later validateParams call for another task cannot
         * change a run that is already queued.
         */
        public PingRunnable(CommandMessage task, String taskUuid, ResultCallback callback) {
            this.task = task;
            this.taskUuid = taskUuid;
            this.callback = callback;
            this.host = PingDetector.this.host;
            this.port = PingDetector.this.port;
            this.count = PingDetector.this.count;
            this.timeout = PingDetector.this.timeout;
            this.content = PingDetector.this.content;
        }

        @Override
        public void run() {
            JSONObject localTaskApi = new JSONObject();
            JSONObject finalJsonObject = new JSONObject();
            JSONObject data = new JSONObject();
            String msg = "";
            long begin = System.currentTimeMillis();
            try {
                TransceiverManager.getInstance().refreshNetworkInfo();
                // The name lookup runs on a separate thread so that a slow lookup cannot hold this
                // run beyond the fixed wait below.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            address = InetAddress.getByName(host);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                thread.start();
                // Always waits the full two seconds, even if the lookup finishes sooner.
                Thread.sleep(2000);
                // The address is used only if the lookup thread has finished and produced one;
                // otherwise the run reports a DNS parse error with empty data.
                if (!thread.isAlive() && address!=null ) {
                    String ip = address.getHostAddress();
                    ArrayList<String> latencyList = NetworkUtils2.udpPing(ip, port, count, content, timeout);
                    String raw_info = "";
                    int receivePacketCount = 0;
                    float byte_sum = 0;
                    float min_rtt = 0, max_rtt = 0;
                    for (String temp : latencyList) {
                        // An entry of "-1" (or an empty entry) counts as a lost probe and is
                        // copied into raw_info as is; any other entry is parsed as an RTT.
                        if (temp.length() >= 1 && (temp.compareToIgnoreCase("-1") != 0)) {
                            float rtt = Float.parseFloat(temp);
                            raw_info = String.format("%s%.3f ", raw_info, rtt);
                            receivePacketCount++;
                            // min_rtt starts at 0, so the first received RTT always replaces it.
                            if (min_rtt > rtt || min_rtt == 0) {
                                min_rtt = rtt;
                            }
                            if (max_rtt < rtt) {
                                max_rtt = rtt;
                            }
                            byte_sum += rtt;
                        } else {
                            raw_info = String.format("%s%s ", raw_info, temp);
                        }
                    }
                    // byte_sum holds the sum of the received RTTs. For the entries 12.5, -1 and
                    // 8.0, two probes arrive, min is 8.0, max is 12.5 and avg is 20.5/2 = 10.25.
                    float avg_rtt = receivePacketCount != 0 ? byte_sum / receivePacketCount : 0;
                    int percentage = 0;
                    // The loss rate uses integer division, so with count 3 and 2 received it is
                    // (1*100)/3 = 33.
                    if (count != 0) {
                        // 丢包率
                        percentage = ((count - receivePacketCount) * 100) / count;
                    }
                    // Pads loss markers to match the three decimals of the RTTs, e.g. "12.500 -1
                    // 8.000" becomes "12.500 -1.000 8.000".
                    raw_info = raw_info.trim().replaceAll("-1", "-1.000");
                    data.put("ip", address.getHostAddress());
                    data.put("raw_info", raw_info);
                    data.put("min_rtt", String.valueOf(min_rtt));
                    data.put("max_rtt", String.valueOf(max_rtt));
                    data.put("avg_rtt", String.valueOf(avg_rtt));
                    data.put("pkg_loss_rate", String.valueOf(percentage));
                    data.put("send_pkg", String.valueOf(count));
                    data.put("rece_pkg", String.valueOf(receivePacketCount));
                    Logger2.info("ENQSDK", String.format("remote server response:%s", latencyList));
                } else {
                    Logger2.error("ENQSDK", "parse host timeout or failed");
                    resultCode = ErrorCode.ERROR_DATA_DNS_PARSE.getCode();
                    msg = "detect failed response:null";
                }
            } catch (Exception e) {
                resultCode = ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getCode();
                msg = e.toString();
                Logger2.error("ENQSDK", String.format("Exception:%s", e.toString()));
            } finally {
                // Runs on success and on failure alike, so the callback and the report each
                // receive the code and message, with data left empty when the ping did not run.
                try {
                    localTaskApi.put("code", resultCode);
                    localTaskApi.put("msg", msg);
                    localTaskApi.put("param", CommandMessage.toJson(task));
                    localTaskApi.put("data", data);
                    localTaskApi.put("cmd", task.cmd);
                    finalJsonObject.put("localTaskApi", localTaskApi);
                    if (callback != null) {
                        callback.onResult(finalJsonObject.toString());
                    }
                    // The execute time covers the whole run from begin, including the two-second
                    // lookup wait.
                    long end = System.currentTimeMillis();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", task.type);
                    params.put("cmd", task.cmd);
                    params.put("name", task.name);
                    params.put("param", CommandMessage.toJson(task));
                    params.put("taskUuid", taskUuid);
                    params.put("invokeCode", "");
                    params.put("executeCode", String.valueOf(resultCode));
                    params.put("executeTime", String.valueOf(end - begin));
                    params.put("executeResult", data.toString());
                    ReportManager.getInstance().report("localTaskApi", params);

                } catch (Exception e) {
                    Logger2.error("ENQSDK", String.format("Exception:%s", e.toString()));
                    e.printStackTrace();
                }
            }
        }
    }
}
