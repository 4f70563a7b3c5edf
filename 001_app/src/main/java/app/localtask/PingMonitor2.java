/*
 * Runs a repeating ICMP ping against one IP on a dedicated worker thread and reports every round.
 * startPingMonitor runs until stopMonitor is called, while startQosEffectMonitor is bounded by a
 * period in seconds. Both fill the probe settings from IcmpConfig and delegate to startMonitorMix.
 * Each loop pass calls NativeManager.ping, normalises an unusable response, hands it to the
 * callback and sends a report. The report fields combine QosManager state, TransceiverManager
 * network data and NetChangeMonitor logs. The worker stops when running goes false or when
 * pingWorkerThread no longer points at it.
 */
package app.localtask;

import com.belmeno.tgpatask.transceivertool.cpp.NativeManager;

import download.ResultCallback;
import app.device.TransceiverManager;
import app.error.ErrorCode;
import app.qos.IcmpConfig;
import app.report.ReportManager;
import app.util2.IdGenerator;
import app.util2.Logger2;
import app.util2.NetChangeMonitor;

import java.util.HashMap;

public class PingMonitor2 {
    public static final String TAG = "ENQSDK";

    /**
     * Identity of the current worker. The loop checks it on every pass, so clearing or replacing
     * this reference ends the old thread.
     */
    public Thread pingWorkerThread = null;
    /**
     * Set true before the worker starts and false by stopMonitor or a failed start; the loop reads
     * it on every pass.
     */
    public boolean running = false;

    public int timeoutMs = 500;
    public int count = 1;
    public int packetSize = 50;
    public int intervalMs = 1000; // ms
    public String rttEventId = "";


    /**
     * A single map shared across passes, cleared and refilled before every report.
     */
    public HashMap<String,String> reportFields = new HashMap<>();
    public String monitorUuid = "";

    public int startQosEffectMonitor(final String ip, final int periodSec, int intervalBetweenMs, String extendData, ResultCallback callback){
        // When the config is present it overwrites the instance fields, so later starts without a
        // config reuse these values.
        IcmpConfig config = TransceiverManager.getInstance().getControlConfig().getIcmpConfig();
        if(config!=null){
            this.timeoutMs = config.getSoTimeout();
            this.count = config.getSendCount();
            this.packetSize = config.getSendInterval();
        }
        // The period and pacing come from the caller, unlike startPingMonitor, which passes -1 and
        // the config frequency.
        return startMonitorMix(ip, extendData, count, packetSize, timeoutMs, periodSec, intervalBetweenMs, "qosEffectMonitor", callback);
    }

    public final int startMonitorMix(final String ip, final String extendData, final int count, final int packetSize, final int timeoutMs, final int periodSec, final int intervalBetweenMs, final String reportType, final ResultCallback callback) {
        if (TransceiverManager.getInstance().getContext() == null) {
            Logger2.error(TAG, "[PingMonitor.startMonitorMix]please init");
            return ErrorCode.ERROR_DATA_INIT_INVALID.getCode();
        }

        // An empty IP is rejected before any state changes.
        if (ip.length() < 1) {
            Logger2.error(TAG, "[PingMonitor.startMonitorMix]param is invalid");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
        }
        if (pingWorkerThread != null) {
            Logger2.error(TAG, "[PingMonitor.startMonitorMix] pingWorkerThread is not null; pingWorkerThread.isAlive:" + pingWorkerThread.isAlive());
        } else {
            Logger2.error(TAG, "[PingMonitor.startMonitorMix] pingWorkerThread is null");
        }
        // These are assigned before the running-thread check. The loop reads them on every pass,
        // so new values also appear in an existing worker's later reports.
        this.rttEventId = TransceiverManager.getInstance().eventId;
        this.monitorUuid = IdGenerator.generate();
        try {
            // If a worker is still alive, this only logs and the method still returns SUCCESS.
            if (pingWorkerThread != null && pingWorkerThread.isAlive()){
                Logger2.error(TAG, "[PingMonitor.startMonitorMix] tranceiverPingMonitor任务线程正在运行，请先结束当前探测任务再发起。");
            } else {
                running = true;
                pingWorkerThread =  new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final long beginSec = System.currentTimeMillis()/1000;
                        // Also ends a superseded worker once pingWorkerThread points elsewhere or
                        // is null.
                        while (running && Thread.currentThread() == pingWorkerThread){
                            long startTime = System.currentTimeMillis();
                            // A negative period means no time limit. With periodSec 10 and a start
                            // at second 100, the loop breaks at the first pass when the clock
                            // reads 111 or later.
                            if(periodSec>=0){
                                if( beginSec +  periodSec < (System.currentTimeMillis()/1000)){
                                    break;
                                }

                            }
                            // The same fixed payload bytes are sent on every pass; count,
                            // packetSize and timeoutMs come from the start call.
                            String pingResponse = NativeManager.getInstance().ping(ip,"123456".getBytes(), count, packetSize, timeoutMs);
                            // 响应无效时按探测次数填充失败标记
                            if (pingResponse == null || !pingResponse.contains(";") || !pingResponse.contains(".")) {
                                StringBuilder s = new StringBuilder();
                                // A response containing "-10" becomes count copies of "-10;", any
                                // other unusable one count copies of "-1;"; with count 3 that is
                                // "-1;-1;-1;".
                                if (pingResponse != null && pingResponse.contains("-10")) {
                                    for (int j = 0; j < count; j++) {
                                        s.append("-10;");
                                    }
                                } else {
                                    for (int j = 0; j < count; j++) {
                                        s.append("-1;");
                                    }
                                }
                                pingResponse = s.toString();
                            }
                            long endTime = System.currentTimeMillis();

                            if(callback != null){
                                callback.onResult(pingResponse);
                            }

                            // Presets every key to an empty string, so each report carries the
                            // same key set even when a source below returns null.
                            reportFields.clear();
                            reportFields.put("ip","");
                            reportFields.put("rtt","");
                            reportFields.put("cid","");
                            reportFields.put("dbm","");
                            reportFields.put("wifi","");
                            reportFields.put("lbs","");
                            reportFields.put("monitorUuid","");
                            reportFields.put("qosEventId","");
                            reportFields.put("qosTag","");
                            reportFields.put("rttEventId","");
                            reportFields.put("hasIpQos","");
                            reportFields.put("hasDeviceQos","");
                            reportFields.put("netprottype","");
                            reportFields.put("netaccesstype","");
                            reportFields.put("netChange","");
                            reportFields.put("extendData","");

                            if(ip!=null){
                                reportFields.put("ip",ip);
                            }
                            if(pingResponse!=null){
                                reportFields.put("rtt",pingResponse);
                            }
                            reportFields.put("cid","");
                            reportFields.put("dbm","");
                            reportFields.put("wifi","");
                            reportFields.put("lbs","");
                            if(monitorUuid!=null){
                                reportFields.put("monitorUuid",monitorUuid);
                            }
                            if(QosManager.getInstance().getInstanceId(ip)!=null){
                                reportFields.put("qosEventId",QosManager.getInstance().getInstanceId(ip));
                            }
                            if(QosManager.getInstance().getTag()!=null){
                                reportFields.put("qosTag",QosManager.getInstance().getTag());
                            }
                            if(rttEventId!=null){
                                reportFields.put("rttEventId",rttEventId);
                            }

                            if(String.valueOf(QosManager.getInstance().isQosActive(ip))!=null){
                                reportFields.put("hasIpQos", String.valueOf(QosManager.getInstance().isQosActive(ip)));
                            }
                            if(String.valueOf(QosManager.getInstance().hasActiveQos())!=null){
                                reportFields.put("hasDeviceQos", String.valueOf(QosManager.getInstance().hasActiveQos()));
                            }
                            if(TransceiverManager.getInstance().deviceId!=null){
                                reportFields.put("netprottype",TransceiverManager.getInstance().deviceId);
                            }
                            if(TransceiverManager.getInstance().networkType!=null){
                                reportFields.put("netaccesstype",TransceiverManager.getInstance().networkType);
                            }
                            // The network-change window starts one second before this probe began
                            // and ends when the probe returned.
                            if(NetChangeMonitor.getInstance().getLogBetween(startTime-1000,endTime)!=null){
                                reportFields.put("netChange",NetChangeMonitor.getInstance().getLogBetween(startTime-1000,endTime));
                            }
                            if(extendData!=null){
                                reportFields.put("extendData",extendData);
                            }
                            ReportManager.getInstance().report(reportType,reportFields);

                            // Paces passes to intervalBetweenMs from start to start; with 1000 ms
                            // and a 300 ms pass it sleeps 700 ms, and a slower pass starts the
                            // next one at once.
                            long timeInterval = intervalBetweenMs - (System.currentTimeMillis() - startTime);
                            if (timeInterval > 0) {
                                try {
                                    Thread.sleep(timeInterval);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                },"tranceiverPingMonitor");
                // Registered before the worker starts; stopMonitor unregisters it only when it
                // finds a live worker.
                NetChangeMonitor.getInstance().register();
                pingWorkerThread.start();
                Logger2.error(TAG, "[PingMonitor.startMonitorMix] tranceiverPingMonitor任务线程开启成功");
            }
        } catch (Exception e) {
            // Clears the flag so the loop condition fails if the thread was created but could not
            // be started.
            running = false;
            Logger2.error(TAG, String.format("[PingMonitor.startMonitorMix] tranceiverPingMonitor任务线程开启出现异常，error: %s", e.toString()));
            return ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getCode();
        }
        return ErrorCode.SUCCESS.getCode();
    }


    public int startPingMonitor(final String ip, final String extendData, ResultCallback callback){

        // Besides the probe settings, the pass interval is also taken from the config frequency.
        IcmpConfig config = TransceiverManager.getInstance().getControlConfig().getIcmpConfig();
        if(config!=null){
            this.timeoutMs = config.getSoTimeout();
            this.count = config.getSendCount();
            this.packetSize = config.getSendInterval();
            this.intervalMs = config.getFreq();
        }
        // Passing -1 as the period makes the loop run until stopMonitor ends it.
        return startMonitorMix(ip, extendData, count, packetSize, timeoutMs,-1, intervalMs, "pingMonitor",callback);
    }


    public int stopMonitor() {
        // A stop with no live worker changes nothing and still returns SUCCESS.
        if (pingWorkerThread != null && pingWorkerThread.isAlive()) {
            try {
                running = false;
                // The interrupt cuts short the pacing sleep, so the worker sees the cleared flag
                // without waiting out the interval.
                pingWorkerThread.interrupt();
                // Clearing the reference also fails the worker's identity check, so it exits even
                // if it reads running before the flag change.
                pingWorkerThread = null;
                NetChangeMonitor.getInstance().unregister();
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.info(TAG, "PingMonitor关闭出现异常");
                return ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getCode();
            }
            Logger2.info(TAG, "PingMonitor关闭成功");
        } else {
            Logger2.info(TAG, "PingMonitor线程并没有被开启或者已经退出");
        }
        return ErrorCode.SUCCESS.getCode();
    }
}
