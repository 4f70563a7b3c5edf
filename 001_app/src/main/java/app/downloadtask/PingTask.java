/*
 * Runs a ping probe against one host and fills the report map with address, round-trip and
 * packet-loss figures. The constructor seeds the report with empty values, and validateParams
 * copies host, count, duration, size, IP mode and method from params into the fields that run
 * reads, clamping out-of-range numbers to defaults. run checks the enabled task types and the host
 * whitelist, resolves the host, keeps the first IPv4 and first IPv6 address, and calls pingHost
 * for the family chosen by the mode. pingHost either uses the native ping and parses its
 * semicolon-separated times, or runs the system ping command and passes the text to parseSummary
 * and parseRttList. The results are left in report, state and errorCode.
 */
package app.downloadtask;

import com.belmeno.tgpatask.transceivertool.cpp.NativeManager;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.device.TransceiverManager;
import app.util2.IdGenerator;
import app.util2.Logger2;
import app.util2.NetworkUtils2;
import app.util2.ParamCollector;
import app.task.BaseTask;
import app.status.ErrorCode;
import app.status.TaskState;

/**
 * One instance probes one address family per run; in all mode with both families resolved it
 * queues a second instance limited to v6 instead of probing IPv6 itself.
 */
public class PingTask extends BaseTask {

    /**
     * if host has v6 addr ,we will auto add a new task to probe v6 addr
     */
    public boolean autoV6Added = false;

    /**
     * Domain to be detected
     */
    public String host = "";
    /**
     * default all, you can choose one from (all v4 v6)
     */
    public String ipMode = "";
    /**
     * sensitive info that you donnot want to upload, split with ,
     */
    public String sensitiveInfo = "";
    /**
     * default system , you can choose one from (system native)
     */
    public String method = "";
    /**
     * ping params
     */
    public int count = 0, duration = 0, packetSize = 0;

    /**
     * msg becomes both type and the report's event_type, while the type argument becomes taskType,
     * which run checks against the enabled task types. The entries are copied into a new map, so
     * the defaults validateParams writes land in that map rather than the caller's.
     */
    public PingTask(String msg, long taskId, String type, HashMap<String, String> params, String scene) {
        this.type = msg;
        this.scene = scene;
        this.taskId = taskId;
        this.taskType = type;
        this.params = new HashMap<>();
        this.params.putAll(params);
        // 初始化上报参数
        report = new HashMap<>();
        report.put("taskScene", scene);
        report.put("taskid", String.valueOf(taskId));
        report.put("event_id", IdGenerator.newEventId());
        report.put("event_type", msg);
        // 不确定值先设置为空，后续使用put 覆盖
        report.put("client_type", "");
        report.put("client_iptype", "");
        report.put("client_addr", "");
        report.put("server_addr", "");
        report.put("local_dns", "");
        report.put("domain", "");
        report.put("network_type", "");
        report.put("ttl", "");
        report.put("send_pkg", "");
        report.put("rece_pkg", "");
        report.put("min_rtt", "");
        report.put("max_rtt", "");
        report.put("avg_rtt", "");
        report.put("pkg_loss_rate", "");
        report.put("dns_resolve_time", "");
        // event_code and event_total_time are overwritten in run's finally block, so they are
        // filled even when run returns early or throws.
        report.put("event_code","");
        report.put("event_total_time","");
    }

    @Override
    public boolean validateParams() {
        if (null == params) {
            return false;
        }
        if (!params.containsKey("type")) {
            return false;
        }
        if (!params.containsKey("host") || params.get("host") == null || params.get("host").length() < 1) {
            return false;
        }
        this.host = params.get("host");
        StringBuilder loginfo = new StringBuilder();
        // 解析count
        try {
            // A missing count makes parseInt receive null, which throws and takes the default
            // path; for example count 500 and count abc both end up as 3.
            count = Integer.parseInt(params.get("count"));
            if (count > 200 || count < 1) {
                params.put("count", String.valueOf(3));
                // Messages are appended with no separator, so count and duration both defaulted
                // give fixedParam the value count:3duration:20.
                loginfo.append("count:3");
                count = 3;
            }
        } catch (Exception e) {
            params.put("count", String.valueOf(3));
            loginfo.append("count:3");
            count = 3;
        }
        // 解析duration
        try {
            duration = Integer.parseInt(params.get("duration"));
            // Accepted range is 1 to 40; a value of 0 or 41 falls back to 20.
            if (duration > 40 || duration < 1) {
                params.put("duration", String.valueOf(20));
                loginfo.append("duration:20");
                duration = 20;

            }
        } catch (Exception e) {
            params.put("duration", String.valueOf(20));
            loginfo.append("duration:20");
            duration = 20;
        }
        // 解析size
        try {
            packetSize = Integer.parseInt(params.get("size"));
            // Valid sizes run from 16 to 1500; anything else, such as 8 or 2000, is reset to 16.
            if (packetSize > 1500 || packetSize < 16) {
                params.put("size", String.valueOf(16));
                loginfo.append("size:16");
                packetSize = 16;
            }
        } catch (Exception e) {
            params.put("size", String.valueOf(16));
            loginfo.append("size:16");
            packetSize = 16;
        }
        // These string keys are only defaulted when absent or null; an unknown value such as v5 is
        // kept, later matches no branch in run, and no ping is sent.
        if (!params.containsKey("v4v6") || params.get("v4v6") == null) {
            params.put("v4v6", "all");
        }
        this.ipMode = params.get("v4v6");
        if (!params.containsKey("sensitiveInfo") || params.get("sensitiveInfo") == null) {
            params.put("sensitiveInfo", "");
        }
        this.sensitiveInfo = params.get("sensitiveInfo");
        if (!params.containsKey("method") || params.get("method") == null) {
            params.put("method", "system");
        }
        this.method = params.get("method");
        // 保存非法或者非指定值参数（使用默认值），单独上报
        report.put("fixedParam", loginfo.toString());
        return true;
    }

    @Override
    public void run() {
        long startTimeStamp = System.currentTimeMillis();
        Logger2.info("ENQSDK",String.format(Locale.getDefault(),"TaskId=%d Begin: msg=%s,startTimeStamp=%d",
                taskId,params.toString(),startTimeStamp));
        try {
            /* 配置是否允许执行该任务，配置关闭意味着丢弃该任务 */
            report.put("domain", host);
            report.put("send_size", String.valueOf(packetSize));
            report.put("network_type", TransceiverManager.getInstance().networkType);
            report.put("client_type", TransceiverManager.getInstance().clientType);
            // Entries from ParamCollector are merged after the fields set above, so any key it
            // returns replaces the value already there.
            report.putAll(ParamCollector.collectParams(sensitiveInfo.split(",")));
            if (!TransceiverManager.getInstance().getControlConfig().getEnabledTaskTypes().contains(taskType)) {
                Logger2.error("ENQSDK",String.format("forbidden task type %s",type));
                // On this path only errorCode changes; state is not set here, unlike the whitelist
                // failure below, which also marks the task FAILED.
                errorCode = ErrorCode.ERROR_CONFIG_FUNC_CLOSE.getCode();
                return;
            }
            if (!TransceiverManager.getInstance().getServerConfig().isInWhiteList(host)) {
                Logger2.error("ENQSDK",String.format("Taskid=%d Failed: checkDetectValidByWhiteList false",taskId));
                state = TaskState.FAILED.getValue();
                errorCode = ErrorCode.ERROR_IP_NOT_IN_WHITELIST.getCode();
                return;
            }


            long dnsTimeStamp = System.currentTimeMillis();
            // 判断域名是否能被解析
            ArrayList<String> ips = NetworkUtils2.resolveHost(host);
            // dns_resolve_time is the milliseconds spent in resolveHost alone.
            report.put("dns_resolve_time", String.valueOf(System.currentTimeMillis() - dnsTimeStamp));
            String ipv4 = null, ipv6 = null;
            // Only the first address of each family is kept: for the list [v6 address A, v4
            // address B, v4 address C], ipv6 is A and ipv4 is B.
            for (int i = 0; i < ips.size(); i++) {
                if (InetAddress.getByName(ips.get(i)) instanceof Inet6Address) {
                    if (ipv6 == null) {
                        ipv6 = ips.get(i);
                    }
                } else if (InetAddress.getByName(ips.get(i)) instanceof Inet4Address) {
                    if (ipv4 == null) {
                        ipv4 = ips.get(i);
                    }
                }
            }
            Logger2.info("ENQSDK",String.format(Locale.getDefault(),"TaskId=%d Parse host: ipv4=%s,ipv6=%s,v4v6=%s",taskId,ipv4,ipv6,ipMode));
            // Mode matching ignores case, so ALL, V6 and V4 select the same branches as the
            // lower-case forms.
            if (0 == ipMode.compareToIgnoreCase("all")) {
                if (null != ipv4) {
                    //network source ip
                    report.put("client_addr", TransceiverManager.getInstance().ipv4Addr);
                    //nework dest ip
                    report.put("server_addr", ipv4);
                    //local dns
                    report.put("local_dns", TransceiverManager.getInstance().ipv4Dns);
                    report.put("client_iptype", "4");
                    this.errorCode = pingHost(ipv4, duration, count, packetSize, method);
                }
                // With both families resolved, IPv6 is not probed here; a copy of params with v4v6
                // set to v6 is queued as a new task with the same taskId, so this report holds
                // only the IPv4 result. When only IPv6 resolves, it is probed inline instead.
                if (null != ipv6 && !autoV6Added) {
                    if (null == ipv4) {
                        report.put("client_addr", TransceiverManager.getInstance().ipv6Addr);
                        report.put("server_addr", ipv6);
                        report.put("local_dns", TransceiverManager.getInstance().ipv6Dns);
                        report.put("client_iptype", "6");
                        // check support netstack
                        if (TransceiverManager.getInstance().clientType.contains("6")) {
                            // Reached only when clientType contains 6; otherwise the
                            // netstack-unsupported code is recorded and nothing is sent.
                            this.errorCode = pingHost(ipv6, duration, count, packetSize, method);
                        } else {
                            this.errorCode = ErrorCode.ERROR_NETSTACK_UNSUPPORT.getCode();
                        }
                    } else {
                        //v6 addr auto add a new task to probe it.
                        HashMap<String, String> v6TaskParam = new HashMap<>(params);
                        v6TaskParam.put("v4v6", "v6");
                        // The queued task gets "ping" as its taskType whatever this task's
                        // taskType is, and because its mode is v6 it never takes the all branch
                        // that queues another task.
                        TransceiverManager.getInstance().addTask(-1, new PingTask(type, taskId, "ping", v6TaskParam, scene));
                        Logger2.info("ENQSDK",String.format(Locale.getDefault(),"TaskId=%d Host %s has v6 ip,so auto add a new task:ipv4=%s,ipv6=%s,v4v6=%s",taskId,host,ipv4,ipv6,params.get("v4v6")));
                        autoV6Added = true;
                    }
                }
            } else if (0 == ipMode.compareToIgnoreCase("v6")) {
                // If the host has no address of the requested family, nothing is pinged and
                // errorCode keeps whatever value it had, yet state still becomes DONE below.
                if (null != ipv6) {
                    report.put("client_addr", TransceiverManager.getInstance().ipv6Addr);
                    report.put("server_addr", ipv6);
                    report.put("local_dns", TransceiverManager.getInstance().ipv6Dns);
                    report.put("client_iptype", "6");
                    // check support v6
                    if (TransceiverManager.getInstance().clientType.contains("6")) {
                        this.errorCode = pingHost(ipv6, duration, count, packetSize, method);
                    } else {
                        this.errorCode = ErrorCode.ERROR_NETSTACK_UNSUPPORT.getCode();
                    }
                }
            } else if (0 == ipMode.compareToIgnoreCase("v4")) {
                if (null != ipv4) {
                    report.put("client_addr", TransceiverManager.getInstance().ipv4Addr);
                    report.put("server_addr", ipv4);
                    report.put("local_dns", TransceiverManager.getInstance().ipv4Dns);
                    report.put("client_iptype", "4");
                    this.errorCode = pingHost(ipv4, duration, count, packetSize, method);
                }
            }
            /* 任务执行到最后默认成功和完成 */
            state = TaskState.DONE.getValue();
        } catch (Exception e) {
            // Any exception, including an UnknownHostException from getByName, ends here as FAILED
            // with the unknown-failure code.
            state = TaskState.FAILED.getValue();
            errorCode = ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getCode();
            Logger2.error("ENQSDK",String.format(Locale.getDefault(),"TaskId=%d Fail:%s",taskId,e.toString()));
        } finally {
            // set total cost time and errorcode in report.
            Logger2.info("ENQSDK",String.format(Locale.getDefault(),"TaskId=%d End! ",taskId));
            // errorCode here is whatever the last step set: a pingHost result, a config error, or
            // the unknown-failure code.
            report.put("event_code",String.valueOf(errorCode));
            long endTimeStamp = System.currentTimeMillis();
            report.put("event_total_time",String.valueOf(endTimeStamp - startTimeStamp));
        }
    }

    /**
     * Returns an error code and writes the parsed statistics into report as a side effect; it
     * pings the host argument, not the field. Only a method equal to native, ignoring case, takes
     * the native path; any other value runs the external command.
     */
    public final int pingHost(String host, int duration, int count, int size, String method) {
        int tmpErrorCode = ErrorCode.SUCCESS.getCode();

        if (0 == method.compareToIgnoreCase("native")) {
            // 采用native方法
            try {
                NativeManager nativeManager = NativeManager.getInstance();
                byte[] data = new byte[size];
                // The payload is a zero-filled array of size bytes; the result is read as a string
                // of per-packet times separated by semicolons.
                String output = nativeManager.ping(host, data, count, 10, 200);
                float minRtt = 0, maxRtt = 0, avgRtt = 0;
                int recePkg = 0, sendPkg = 0;
                // Each field counts as one sent packet, and empty fields or -1.000 count as lost:
                // for 10.5;-1.000;20.5 this gives 3 sent, 2 received, min 10.5, max 20.5, average
                // 15.5 and a loss rate of about 33.3.
                for (String rtt : output.split(";")) {
                    // timeout
                    sendPkg++;
                    if (null != rtt && rtt.length() >= 1 && 0 != rtt.compareToIgnoreCase("-1.000")) {
                        float rv = Float.parseFloat(rtt);
                        if (rv > maxRtt) {
                            maxRtt = rv;
                        }
                        // A minRtt of 0 doubles as no sample yet, so the first reply always sets
                        // it.
                        if (0 == minRtt || rv < minRtt) {
                            minRtt = rv;
                        }
                        avgRtt += rv;
                        recePkg++;
                    }
                }
                // raw_info holds the native output with commas instead of semicolons, wrapped in
                // brackets; ttl is na because this path reports no TTL.
                report.put("raw_info", String.format("[%s]", output.replaceAll(";", ",")));
                report.put("ttl", "na");
                report.put("send_pkg", String.valueOf(sendPkg));
                report.put("rece_pkg", String.valueOf(recePkg));
                report.put("min_rtt", String.valueOf(minRtt));
                report.put("max_rtt", String.valueOf(maxRtt));
                // With no replies avg_rtt is not written and keeps its earlier value, the empty
                // string from the constructor unless set before.
                if (0 != recePkg) {
                    avgRtt /= recePkg;
                    report.put("avg_rtt", String.valueOf(avgRtt));
                }
                if (0 != sendPkg) {
                    report.put("pkg_loss_rate", String.valueOf(100 * ((float) (sendPkg - recePkg) / sendPkg)));
                }
            } catch (Exception e) {
                tmpErrorCode = ErrorCode.ERROR_PROCESS_EXECUTE_READ.getCode();
                e.printStackTrace();
            }
        } else {
            // 采用默认方法
            StringBuilder cmdLog = new StringBuilder();
            ArrayList<String> cmds = new ArrayList<String>();
            // A colon in the address selects ping6, since IPv6 literals contain one and IPv4 ones
            // do not. The command asks for count packets of size bytes, 0.2 seconds apart, and
            // stops after at most duration seconds.
            cmds.add(host.contains(":") ? "ping6" : "ping");
            cmds.add("-c");
            cmds.add(String.valueOf(count));
            cmds.add("-s");
            cmds.add(String.valueOf(size));
            cmds.add("-i");
            cmds.add("0.2");
            cmds.add("-w");
            cmds.add(String.valueOf(duration));
            cmds.add(host);
            Process process = null;
            InputStreamReader inputStreamReader = null, errorStreamReader = null;
            LineNumberReader bufferedReader = null, errorBufferedReader = null;
            try {
                process = Runtime.getRuntime().exec(cmds.toArray(new String[0]));
                errorStreamReader = new InputStreamReader(process.getErrorStream());
                errorBufferedReader = new LineNumberReader(errorStreamReader);
                String line;
                // The error stream is read to its end before standard output is read, and both go
                // into the same cmdLog, so any error text comes before the ping lines.
                while ((line = errorBufferedReader.readLine()) != null) {
                    cmdLog.append(line);
                    cmdLog.append("\n");
                }
                inputStreamReader = new InputStreamReader(process.getInputStream());
                bufferedReader = new LineNumberReader(inputStreamReader);
                while ((line = bufferedReader.readLine()) != null) {
                    cmdLog.append(line);
                    cmdLog.append("\n");
                }
                // SUCCESS only means the command ran and its output was read; an unreachable host
                // still returns SUCCESS, with the loss figures coming from the parsers.
                tmpErrorCode = ErrorCode.SUCCESS.getCode();
            } catch (Exception e) {
                tmpErrorCode = ErrorCode.ERROR_PROCESS_EXECUTE_READ.getCode();
                e.printStackTrace();
                Logger2.error("ENQSDK",e.toString());
            } finally {
                try {
                    if (inputStreamReader != null) {
                        inputStreamReader.close();
                    }
                    if (process != null) {
                        process.destroy();
                    }
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    } else if (errorBufferedReader != null) {
                        errorBufferedReader.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Logger2.verbose("ENQSDK",String.format("ping result:%s ",cmdLog.toString()));
            // Both parsers get the same combined text; fields parseSummary cannot find come back
            // as empty strings, and those empties overwrite the matching report fields.
            HashMap<String, String> sm = parseSummary(cmdLog.toString());
            ArrayList<String> rttList = parseRttList(cmdLog.toString());
            report.put("raw_info", rttList.toString());
            report.put("ttl", sm.get("ttl"));
            report.put("send_pkg", sm.get("send_pkg"));
            report.put("rece_pkg", sm.get("rece_pkg"));
            report.put("min_rtt", sm.get("min_rtt"));
            report.put("max_rtt", sm.get("max_rtt"));
            report.put("avg_rtt", sm.get("avg_rtt"));
            report.put("pkg_loss_rate", sm.get("pkg_loss_rate"));
        }
        return tmpErrorCode;
    }

    /**
     * Every key is pre-filled with an empty string, so callers always get all seven keys, even for
     * empty input or when a parse exception, which is only logged, stops filling partway.
     */
    public final HashMap<String, String> parseSummary(String output) {
        HashMap<String, String> sm = new HashMap<>();
        sm.put("pkg_loss_rate", "");
        sm.put("min_rtt", "");
        sm.put("avg_rtt", "");
        sm.put("max_rtt", "");
        sm.put("send_pkg", "");
        sm.put("rece_pkg", "");
        sm.put("ttl", "");
        if (null == output || output.length() <= 0) {
            return sm;
        }
        output = output.toLowerCase();
        try {
            int ttl = 0;
            float minRtt = 0, avgRtt = 0, maxRtt = 0;
            float sendPkg = 0, recePkg = 0, errorPkg = 0, packetLossRate = 0;
            if (output.contains("ttl")) {
                // The TTL comes from the first ttl in the text, taking what follows the next = up
                // to a space: a reply line ending ttl=52 time=78.2 ms yields 52.
                String ttlInfo = output.substring(output.indexOf("ttl"));
                ttl = Integer.parseInt(ttlInfo.substring(ttlInfo.indexOf("=") + 1).split(" ")[0]);
                sm.put("ttl", String.valueOf(ttl));
            }
            if (output.contains("rtt")) {
                // Expects a summary such as rtt min/avg/max/mdev = 10.1/15.2/20.3/2.0 ms; reading
                // starts two characters after =, skipping the space, and the first three
                // slash-separated numbers become min, avg and max.
                String rttInfo = output.substring(output.indexOf("rtt"));
                String[] arrRtts = rttInfo.substring(rttInfo.indexOf("=") + 2).split("/");
                minRtt = Float.parseFloat(arrRtts[0]);
                avgRtt = Float.parseFloat(arrRtts[1]);
                maxRtt = Float.parseFloat(arrRtts[2]);
                sm.put("min_rtt", String.valueOf(minRtt));
                sm.put("avg_rtt", String.valueOf(avgRtt));
                sm.put("max_rtt", String.valueOf(maxRtt));
            }
            if (output.contains("statistics")) {
                // The statistics header itself is skipped and only the line after it is split on
                // commas: 3 packets transmitted, 2 received, 33% packet loss gives sendPkg 3,
                // recePkg 2 and packetLossRate 33.
                String sumInfo = output.substring(output.indexOf("\n", output.indexOf("statistics")) + 1);
                sumInfo = sumInfo.substring(0, sumInfo.indexOf("\n"));
                for (String k : sumInfo.split(",")) {
                    if (k.contains("packets transmitted")) {
                        sendPkg = Float.parseFloat(k.substring(0, k.indexOf("packets transmitted")));
                    } else if (k.contains("received")) {
                        recePkg = Float.parseFloat(k.substring(0, k.indexOf("received")));
                    } else if (k.contains("errors")) {
                        errorPkg = Float.parseFloat(k.substring(0, k.indexOf("errors")));
                    } else if (k.contains("packet loss")) {
                        packetLossRate = Float.parseFloat(k.substring(0, k.indexOf("%")));
                    }
                }
            }
            // Any "100%" in the output, without an "exceed" line, returns the statistics-line
            // values as parsed. This skips the recomputation below.
            if (output.contains("100%") && !output.contains("exceed")) {
                sm.put("pkg_loss_rate", String.valueOf(packetLossRate));
                sm.put("send_pkg", String.valueOf(sendPkg));
                sm.put("rece_pkg", String.valueOf(recePkg));
                return sm;
            }
            // 使用收发包计算丢包率
            if (sendPkg != 0) {
                // When the sent count is known, loss is recomputed from the counts: 3 sent and 2
                // received gives 33.333332 rather than the rounded 33 printed by ping.
                packetLossRate = 100 * (sendPkg - recePkg) / sendPkg;
                sm.put("pkg_loss_rate", String.valueOf(packetLossRate));
                sm.put("send_pkg", String.valueOf(sendPkg));
                sm.put("rece_pkg", String.valueOf(recePkg));
            } else if (0 == packetLossRate && (errorPkg + recePkg) != 0) {
                // Without a sent count, it is rebuilt as errors plus received: 1 error and 3
                // received give 4 sent and a 25 percent loss rate.
                sendPkg = errorPkg + recePkg;
                packetLossRate = errorPkg * 100 / sendPkg;
                sm.put("pkg_loss_rate", String.valueOf(packetLossRate));
                sm.put("send_pkg", String.valueOf(sendPkg));
                sm.put("rece_pkg", String.valueOf(recePkg));
            } else {
                // 否则使用ping产生的丢包率（无法准确计算）
                sm.put("pkg_loss_rate", String.valueOf(packetLossRate));
            }
        } catch (Exception e) {
            Logger2.error("ENQSDK",e.toString());
        }
        return sm;
    }

    /**
     * Returns one entry per probe line in output order: the time for a reply, -1 for a
     * time-to-live-exceeded line and -2 for a timeout; all other lines are skipped.
     */
    public final ArrayList<String> parseRttList(String output) {
        ArrayList<String> rttList = new ArrayList<>();
        if (null == output || output.length() <= 0) {
            return rttList;
        }
        try {
            output = output.toLowerCase();
            for (String line : output.split("\n")) {
                // The time is the text after time= up to the next space, so time=78.2 ms yields
                // 78.2.
                if (line.contains("ttl") && line.contains("icmp_seq") && line.contains("time=") && line.contains(" ")) {
                    // e.g. 60 bytes from host: icmp_seq=0 ttl=52 time=78.2 ms
                    rttList.add(line.split("time=")[1].split(" ")[0]);
                } else if (line.contains("icmp_seq") && line.contains("exceed")) {
                    // e.g. From host: icmp_seq=1 ttl=1 Time to live exceed
                    rttList.add("-1");
                } else if (line.contains("icmp_seq") && line.contains("timeout")) {
                    // If an exception interrupts the scan, it is logged and the entries gathered
                    // so far are returned.
                    rttList.add("-2");
                }
            }
        } catch (Exception e) {
            Logger2.error("ENQSDK",e.toString());
        }
        return rttList;
    }


}
