/*
 * Validates ping parameters from a command's param map, stores them on the handler, and runs the
 * ping on a cached thread pool. The runnable reads host, count, size, interval and timeout from
 * its enclosing handler, so validateParams must set them before the runnable starts; submit keeps
 * that order. The run resolves the host, calls the native ping, and turns its semicolon-separated
 * round-trip times into statistics. A finally block then sends a localTaskApi envelope to the
 * callback and a report with the code, elapsed time and data.
 */
package app.localtask;

import com.belmeno.tgpatask.transceivertool.cpp.NativeManager;

import java.net.InetAddress;
import java.util.HashMap;

import org.json.JSONObject;

import download.ResultCallback;
import app.device.TransceiverManager;
import app.error.ErrorCode;
import app.qos.CommandMessage;
import app.report.ReportManager;
import app.util2.Logger2;
import app.util2.ThreadPoolManager;

public class PingTask implements LocalTaskHandler {
    /**
     * These defaults are overwritten by validateParams: count and size are always replaced on
     * success, while timeout and interval change only when a valid value is given.
     */
    public String host = "";
    public int count = 3;
    public int size = 32;
    public int timeout = 1000;
    public int interval = 10;

    @Override
    public int validateParams(HashMap<String, String> extraData) {
        // Initialisation is checked first, so a missing context is reported even when extraData is
        // also null.
        if (TransceiverManager.getInstance().getContext() == null) {
            Logger2.error("ENQSDK", "please init first");
            return ErrorCode.ERROR_DATA_INIT_INVALID.getCode();
        } else if (extraData == null) {
            Logger2.error("ENQSDK", "extraData is null");
            return ErrorCode.ERROR_DATA_INIT_INVALID.getCode();
        }

        // Any host shorter than four characters is rejected before DNS is tried.
        if ((extraData.get("host") == null) || (extraData.get("host").length() < 4)) {
            Logger2.error("ENQSDK", "invalid host");

            return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
        } else {
            host = extraData.get("host");
        }

        try {
            // A missing count is written back into the map as 1, so the request param echoed later
            // in the result and the report shows it; the accepted range is 1 to 200.
            if (!extraData.containsKey("count")) {
                extraData.put("count", "1");
            }
            int c = Integer.parseInt(extraData.get("count"));
            if ((c > 200) || (c < 1)) {
                Logger2.error("ENQSDK", "invalid count");
                return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
            }
            count = c;
        } catch (Exception e) {
            Logger2.error("ENQSDK", "invalid count");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
        }

        try {
            // A missing size defaults to 16 in the same way; the accepted range is 16 to 1472, and
            // the value becomes the ping buffer length.
            if (!extraData.containsKey("size")) {
                extraData.put("size", String.valueOf(16));
            }
            int s = Integer.parseInt(extraData.get("size"));
            if ((s > 1472) || (s < 16)) {
                Logger2.error("ENQSDK", "invalid size");
                return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
            }
            size = s;
        } catch (Exception e) {
            Logger2.error("ENQSDK", "invalid size");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
        }

        try {
            // Timeout is optional: a missing or non-numeric value throws and is only printed, and
            // values outside 2 to 999 keep the current field value, which is 1000 unless set
            // earlier.
            int t = Integer.parseInt(extraData.get("timeout"));
            if (t >= 1000 || t <= 1) {
                //error use default
            } else {
                timeout = t;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Interval follows the same rule, with an accepted range of 2 to 1499.
            int i = Integer.parseInt(extraData.get("interval"));
            if (i >= 1500 || i <= 1) {
                //error use default
            } else {
                interval = i;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ErrorCode.SUCCESS.getCode();
    }

    @Override
    public int submit(CommandMessage request, String taskUuid, ResultCallback resultCallback) {
        int errorCode = validateParams(request.param);
        if (errorCode != ErrorCode.SUCCESS.getCode()) {
            return errorCode;
        }

        PingRunnable task = new PingRunnable(request, taskUuid, resultCallback);
        // Success here means only that the task was queued; the outcome reaches the callback from
        // the worker thread.
        ThreadPoolManager.getInstance().executeCached(task);
        return ErrorCode.SUCCESS.getCode();
    }


    public class PingRunnable implements Runnable {
        /**
         * Stays SUCCESS unless a branch below sets an error; it and msg feed the envelope built in
         * finally.
         */
        public int resultCode = ErrorCode.SUCCESS.getCode();
        public InetAddress address;
        public CommandMessage request;
        public String taskUuid;
        public ResultCallback callback;

        public PingRunnable(CommandMessage request, String taskUuid,ResultCallback callback) {
            this.request = request;
            this.taskUuid = taskUuid;
            this.callback = callback;
        }

        @Override
        public void run() {
            JSONObject ret = new JSONObject();
            JSONObject localTaskApi = new JSONObject();
            JSONObject data = new JSONObject();
            long startTime = System.currentTimeMillis();
            String msg = "";
            try {
                TransceiverManager.getInstance().refreshNetworkInfo();

                // Resolution runs on its own thread and writes address, so the wait below can
                // bound how long it takes.
                Thread resolveThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            address = InetAddress.getByName(host);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                resolveThread.start();
                //max wait 2s
                Thread.sleep(2000);
                if (resolveThread.isAlive() || address == null) {
                    Logger2.error("ENQSDK",
                            "parse host timeout or failed");
                    resultCode = ErrorCode.ERROR_DATA_DNS_PARSE.getCode();
                    msg = "detect failed response:null";
                    // Returning here still runs finally, so the callback gets the DNS error code
                    // with an empty data object.
                    return;
                }
                byte[] buf = new byte[size];
                String ret2 = NativeManager.getInstance().ping(address.getHostAddress(),
                        buf, count, interval, timeout);
                float max_rtt = 0.0f;
                float min_rtt = 0.0f;
                float avg_rtt = 0.0f;
                int recPackage = 0;
                if (ret2 != null) {
                    String[] rsp = ret2.split(";");
                    for (String rttStr : rsp) {
                        // Empty entries and -1.000 are skipped as lost replies; any other entry
                        // that is not a number throws and ends as ERROR_TASK_FAIL_UNKNOWN.
                        if (rttStr.length() < 1
                                || rttStr.compareToIgnoreCase("-1.000") == 0) {
                            continue;
                        }

                        float rtt = Float.parseFloat(rttStr);
                        recPackage++;
                        // min_rtt starts at zero, so zero doubles as "unset" and the first counted
                        // reply always becomes the minimum.
                        if (min_rtt > rtt || min_rtt == 0.0f) {
                            min_rtt = rtt;
                        }
                        if (max_rtt < rtt) {
                            max_rtt = rtt;
                        }
                        avg_rtt += rtt;
                    }
                    if (recPackage != 0) {
                        avg_rtt = avg_rtt / (float) recPackage;
                    }
                    int lossrate = 0;
                    if (count != 0) {
                        // Example: count 3 and response 12.5;-1.000;10.0 give recPackage 2, min
                        // 10.0, max 12.5, avg 11.25, and integer loss (3-2)*100/3 = 33, stored as
                        // 33.0.
                        lossrate = (count - recPackage) * 100 / count;
                    }
                    data.put("ip", address.getHostAddress());
                    data.put("raw_info", ret2.replaceAll(";", " ").trim());
                    data.put("min_rtt", String.valueOf(min_rtt));
                    data.put("max_rtt", String.valueOf(max_rtt));
                    data.put("avg_rtt", String.valueOf(avg_rtt));
                    data.put("pkg_loss_rate", String.valueOf((float) lossrate));
                    data.put("send_pkg", String.valueOf(count));
                    data.put("rece_pkg", String.valueOf(recPackage));

                    Logger2.info("ENQSDK",
                            String.format("remote server response:%s", new Object[]{ret2}));
                } else {
                    Logger2.error("ENQSDK", "detect failed response:null");
                    resultCode = ErrorCode.ERROR_HTTP_RESP_NULL.getCode();
                    msg = "detect failed response:null";
                }
            } catch (Exception e) {
                resultCode = ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getCode();
                msg = e.toString();
                Logger2.error("ENQSDK",
                        String.format("Exceptin:%s\n", new Object[]{e.toString()}));
            } finally {
                try {
                    // The envelope is built whatever happened above; data is filled only when the
                    // ping response was parsed.
                    localTaskApi.put("code", resultCode);
                    localTaskApi.put("msg", msg);
                    localTaskApi.put("param", CommandMessage.toJson(request));
                    localTaskApi.put("data", data);
                    localTaskApi.put("cmd", request.cmd);
                    ret.put("localTaskApi", localTaskApi);
                    // callback may be null, in which case only the report is sent.
                    if (callback != null) {
                        callback.onResult(ret.toString());
                    }
                    // Elapsed time runs from the start of run, so it includes the two-second
                    // resolution wait.
                    long useTime3 = System.currentTimeMillis() - startTime;

                    HashMap<String, String> params3 = new HashMap<>();
                    params3.put("type", request.type);
                    params3.put("cmd", request.cmd);
                    params3.put("name", request.name);
                    params3.put("param", CommandMessage.toJson(request));
                    params3.put("taskUuid", taskUuid);
                    params3.put("invokeCode", "");
                    params3.put("executeCode", String.valueOf(resultCode));
                    params3.put("executeTime", String.valueOf(useTime3));
                    params3.put("executeResult", data.toString());
                    // The report repeats the request fields and adds the task id, the result code,
                    // the elapsed milliseconds and the data JSON; invokeCode is sent empty.
                    ReportManager.getInstance().report("localTaskApi", params3);
                } catch (Exception e2) {
                    Logger2.error("ENQSDK",
                            String.format("Exceptin:%s", new Object[]{e2.toString()}));
                    e2.printStackTrace();
                }
            }
        }
    }

    ;

}
