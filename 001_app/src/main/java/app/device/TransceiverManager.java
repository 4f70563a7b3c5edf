/*
 * Provides one shared coordinator, reached through getInstance(), for network probing,
 * cloud-controlled feature switches and QoS requests on Android. One of the two init methods must
 * run first. It stores the application context and identities, sets the server host through
 * resetWithHost, queues a CloudConfigTask and starts fetchCloudControl, whose result in
 * controlConfig gates the task thread, local monitors, local task commands and QoS. The detection
 * methods check a ProbeConfig on the caller's thread and return an ErrorCode at once; probing,
 * callbacks and ReportManager reporting then run on a new thread. The task list, the running flag
 * and the task thread are shared by startTaskThread, stopTaskThread and resetWithHost, and the
 * instance monitor guards the list.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.belmeno.tgpatask.transceivertool.cpp.NativeManager;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import enq.task.CloudConfigTask;

import core.BaseTask;

import constant.ErrorCode;
import constant.TaskState;
import constant.ThreadMode2;

import app.qos.BaseConfig;
import app.qos.CommandMessage;
import app.qos.ProbeConfig;
import app.qos.QosRequest;
import app.qos.SwitchConfig;

import app.localtask.FileUploadHandler;
import app.localtask.IpInfoQuery;
import app.localtask.LocalTaskDispatcher;
import app.localtask.LocalTaskExecutor;
import app.localtask.NetworkDetectListener;
import app.localtask.NetworkInfo2;
import app.localtask.PingDetector;
import app.localtask.PingMonitor;
import app.localtask.PingMonitor2;
import app.localtask.PingTask;
import app.localtask.QosManager;

import report.ReportManager;

import app.util2.CellInfoProvider;
import app.util2.FileUtils;
import app.util2.HttpUtil;
import app.util2.IdGenerator;
import app.util2.LocationHelper;
import app.util2.Logger2;
import app.util2.NetChangeMonitor;
import app.util2.NetworkUtils2;
import app.util2.TaskCache;
import app.util2.ThreadPoolManager;

public class TransceiverManager {
    /**
     * Empty until init stores the caller's openId. init treats a length above 1 as already
     * initialised, and fetchCloudControl sends this value as open_id.
     */
    public String openId ="";
    private final String LOG_TAG= "ENQSDK";
    public String version= "1.3.0";
    /**
     * Both init methods fill this from the application context. startTaskThread refuses to start
     * while it is null.
     */
    public String packageName= "";
    public String userId = "";
    /**
     * refreshNetworkInfo overwrites this with NetworkUtils2.getNetworkStackType(), so it holds
     * that value and not a hardware identifier.
     */
    public String deviceId="";
    /**
     * Cached result of NetworkUtils2.getNetworkType, refreshed by refreshNetworkInfo.
     * startQosService goes on only when it reads exactly "4G" or "5G".
     */
    public String networkType = "";
    public String channel =null;
    public String imei=null;
    public String imsi=null;
    public String model=null;
    public String osVersion=null;
    /**
     * Holds the application context set by init or initFromStart. Null means not initialised: the
     * detection methods then return ERROR_DATA_INIT_INVALID, fetchCloudControl and startTaskThread
     * stop, and dispatchTask treats the command as invalid.
     */
    private Context context = null;
    /**
     * startLocalMonitor creates this on first use. stopLocalMonitor sets it back to null after
     * taking its stop() result.
     */
    public PingMonitor2 localMonitor = null;
    /**
     * Host name that detectNetDelay resolves when the ProbeConfig has no targets. A value shorter
     * than 5 characters makes that call fail with ERROR_DATA_INIT_INVALID.
     */
    public String rttDomain = "rtt.probe.example";
    /**
     * Keeps the single instance in a static field, so the JVM creates it exactly once, on first
     * use of the holder class, under class-initialisation locking.
     */
    public static class SingletonHolder {
        public static final TransceiverManager instance = new TransceiverManager();
        public static TransceiverManager getInstance() {
            return instance;
        }
    }

    /**
     * The constructor is private, so this is the only object of the type. getInstance() and
     * TransceiverManager.this inside the worker threads therefore refer to the same fields.
     */
    public static TransceiverManager getInstance() {
        return TransceiverManager.SingletonHolder.getInstance();
    }
    /**
     * The detectNetDelay and detectDelayAndPkgLoss worker threads set this to the probe tag, and
     * each later run overwrites it.
     */
    public String eventId = "";
    /**
     * Read by the detectNetDelay polling loop. detectNetDelay clears it before each new run, so an
     * earlier cancellation does not end the new run at once.
     */
    private boolean cancelled = false;

    /**
     * Stores the scene that every CloudConfigTask created afterwards receives. init and
     * initFromStart overwrite it with their own value.
     */
    public void setScene(String scene) {
        this.scene = scene;
    }

    public String scene ; //运行场景
    /**
     * Work queue for the task thread. Every access goes through synchronized methods, and the
     * thread iterates over snapshotTasks() copies, so other threads may add tasks while one
     * executes.
     */
    private ArrayList<BaseTask> taskList = new ArrayList<>();

    public long lastQueryTime = 0L;  // 上次获取控制的时间
    /**
     * Set once through registe. QoS start and stop results, and dispatchParams error replies, are
     * delivered to it.
     */
    public ResultCallback callback = null;
    /**
     * Worker started by startTaskThread. It is replaced only when absent or no longer alive.
     */
    public Thread taskThread = null;
    /**
     * Loop condition of the task thread. stopTaskThread and resetWithHost clear it, and the thread
     * then leaves after its current task.
     */
    private boolean running = false;
    //云控制开关
    public SwitchConfig controlConfig;
    /**
     * Holds the server host parsed by resetWithHost. Every HTTPS URL built in this class takes its
     * host from getHost() here.
     */
    public BaseConfig serverConfig;
    /**
     * Only SingletonHolder can call this private constructor. The instance starts in the START
     * scene with empty configurations until init and cloud control fill them.
     */
    private TransceiverManager()
    {
        this.scene = ThreadMode2.START.getValue();

        this.serverConfig = new BaseConfig();
        this.controlConfig = new SwitchConfig();
    }



    /**
     * Index -1 appends and a positive index inserts at that position. Index 0 and other negatives
     * add nothing, and an index beyond the size makes ArrayList throw IndexOutOfBoundsException.
     */
    public synchronized void addTask(int index,BaseTask baseTask)
    {
        if(index==-1){
            taskList.add(baseTask);
        }else if(index>0){
            taskList.add(index,baseTask);
        }

    }
    private synchronized int countUnexecuted()
    {
        int num = 0;
        for (BaseTask tmpBase: taskList)
        {
            if(tmpBase.state==TaskState.TODO.getValue()|| tmpBase.state==TaskState.DOING.getValue()|| tmpBase.state==TaskState.REDO.getValue())
            {
                ++num;
            }
        }
        return num;
    }
    /**
     * Copies the list under the lock. The task thread can then iterate without holding the monitor
     * during a task, and without a ConcurrentModificationException when addTask runs meanwhile.
     */
    private synchronized ArrayList<BaseTask> snapshotTasks()
    {
        return new ArrayList<>(taskList);
    }
    /**
     * Replaces the whole list with one fresh CloudConfigTask, but only when nothing is pending,
     * the list holds at most 100 entries, and lastQueryTime is at least 10 seconds old.
     */
    private synchronized void queueSdkTask()
    {
        int unexecuteTaskNum = this.countUnexecuted();
        if(unexecuteTaskNum>0) {
            Logger2.debug(LOG_TAG, String.format(Locale.getDefault(),"failed, unexecuteTaskNum(%d) is not 0", unexecuteTaskNum));
            return;
        }
        if(taskList.size()>100)
        {

            Logger2.debug(LOG_TAG, String.format(Locale.getDefault(),"failed, tasklist size(%d) is too long", taskList.size()));

            return ;
        }
        long currTime = System.currentTimeMillis();
        long lastTmp=10*1000L;
        // Example: if lastQueryTime lay 4000 ms before currTime, lastQueryTime + 10000 would
        // exceed currTime by 6000 and the call would return. The default of 0 always passes.
        if(lastQueryTime+lastTmp>currTime) {
            Logger2.debug(LOG_TAG, String.format(Locale.getDefault(), "failed, query too frequently; last is %d, current is %d, min is %d", lastQueryTime, currTime,lastTmp));
            return;
        }
        HashMap<String,String > hash = new HashMap<>();
        // Clearing first discards finished tasks, so the list does not grow from one query to the
        // next.
        this.taskList.clear();
        this.taskList.add(new CloudConfigTask("sdk", 0L, "sdk",hash,scene));

        Logger2.info(LOG_TAG, "success");
    }

    /**
     * Loads the cloud switch JSON into controlConfig. Nothing happens without a context, or when
     * controlConfig already reports enabled. The work runs on a thread named "tranceiverControl",
     * so the caller returns before controlConfig changes.
     */
    private void fetchCloudControl()
    {
        if(context==null)
        {
            return;
        }
        if(controlConfig.isEnabled())
        {
            return;
        }
        // When a file exists at this path under the app's files directory, it is read instead of
        // asking the server. Its contents go through the same applyControlConfig parsing.
        String gtpacloudPath = String.format("%s/%s", FileUtils.getFilesDirPath(context), "TGPA/.tgpacloud");
        new Thread(new Runnable() {

            public void run() {
                try {
                    if(FileUtils.exists(gtpacloudPath))
                    {
                        Logger2.info(LOG_TAG,"get gtpacloud by file");
                        String controlRes = FileUtils.readFile(gtpacloudPath);
                        applyControlConfig(controlRes);
                    } else {
                        Logger2.info(LOG_TAG,"get tgpacloud by http");
                        HttpUtil httpUtil = new HttpUtil();
                        // Both timeouts are 3000 ms. The response, or null, goes straight to
                        // applyControlConfig.
                        httpUtil.setConnectTimeout(3000);
                        httpUtil.setReadTimeout(3000);
                        String sdkType = "task";
                        String platType = "Android";
                        String pkgName = context.getPackageName();
                        String manufacturer = Build.MANUFACTURER;
                        String model = ReportManager.getInstance().getModel();
                        String osVersion = Build.VERSION.RELEASE;
                        int osSdk = Build.VERSION.SDK_INT;
                        String brand = Build.BRAND;
                        String pkgVersion = context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
                        String device = Build.DEVICE;
                        String openId = TransceiverManager.this.openId;
                        String url = String.format("https://%s/%s",TransceiverManager.this.getServerConfig().getHost(),"cloudctrl/cloud_ctrl");
                        // Each free-text value passes through formValue, so an & or = inside, for
                        // example, a device model cannot split fields. sdk_type, plat_type and
                        // os_sdk are fixed or numeric and are appended as they are.
                        String data = "sdk_type=" + sdkType + "&plat_type=" + platType + "&pkg_name=" + formValue(pkgName) + "&manufacturer=" + formValue(manufacturer) + "&model=" + formValue(model) + "&os_version=" + formValue(osVersion) + "&os_sdk=" + osSdk + "&brand=" + formValue(brand) + "&pkg_version=" + formValue(pkgVersion) + "&device=" + formValue(device) + "&open_id=" + formValue(openId);
                        String controlRes =  httpUtil.postForm(url,data);
                        applyControlConfig(controlRes);
                    }
                } catch (Exception e) {
                    // Any failure here, including an IO error or a NameNotFoundException from
                    // getPackageInfo, is only printed, and controlConfig keeps its previous state.
                    e.printStackTrace();
                }
            }


        },"tranceiverControl").start();
    }

    /**
     * Encodes as application/x-www-form-urlencoded in UTF-8. A null argument becomes the text
     * "null" through String.valueOf.
     */
    private static String formValue(Object value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /**
     * Parses a server or file reply into controlConfig. A null reply stops here. A JSON error is
     * printed, and the flag checks below still run on whatever controlConfig held before.
     */
    private void applyControlConfig(String controlRes) {
        if(controlRes == null ) {
            Logger2.info(LOG_TAG,"controlRes is null");
            return;
        }
        Logger2.info(LOG_TAG, String.format("controlRes=%s",controlRes));
        JSONObject rootJson = null;
        try {
            rootJson = new JSONObject(controlRes);
            if(!controlConfig.parseJson(rootJson)) {
                Logger2.info(LOG_TAG,"parse control config fail");
            }
            else {
                Logger2.info(LOG_TAG,"parse control config ok");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(controlConfig.isTaskEnabled()) {
            Logger2.info(LOG_TAG,"start enq task");
        }
        if(controlConfig.isQosEnabled())
        {
            Logger2.info(LOG_TAG,"clear qos record");
            // When the QoS switch is on, QosManager restores its stored QoS records right after
            // the config is applied.
            QosManager.getInstance().restoreQosRecords();
        }
    }

    /**
     * Delegates to a fresh IpInfoQuery, which answers through the given callback. This method
     * reads or changes no field of the manager.
     */
    public void runCloudControl(String userId, ResultCallback callback)
    {
        IpInfoQuery ipInfoQuery = new IpInfoQuery();
        ipInfoQuery.queryIpOperatorAndAttribution(userId,callback);

    }
    /**
     * Stops the task loop, drops every queued task, queues one CloudConfigTask for the current
     * scene, and parses data into serverConfig. Both init methods call it with a JSON object of
     * the form {"host": url}.
     */
    public synchronized void resetWithHost(String data)
    {
        this.running = false;
        this.taskList.clear();

        HashMap<String,String> hash = new HashMap<>();
        this.addTask(-1,new CloudConfigTask("sdk", 0L, "sdk", hash,scene));

        this.serverConfig.parseJson(data);
    }
    /**
     * Only the first non-null callback is kept. Later calls are logged and ignored, so this method
     * cannot replace a registered callback.
     */
    public synchronized void registe(ResultCallback callback)
    {
        if(callback==null)
        {

            Logger2.debug(LOG_TAG, String.format("failed,callback is null"));
            return ;
        }
        if(this.callback!=null)
        {
            Logger2.debug(LOG_TAG, String.format("failed,repeat registe"));
            return ;
        }
        this.callback=callback;
        Logger2.debug(LOG_TAG, String.format("success"));

    }

    public Context getContext() {
        return this.context;
    }

    /*
     * 时延检测，检测结束后通过回调返回各IP的检测结果
     *
     * @param probeConfig：检测配置，IP列表为空时使用rttDomain解析出的IP，最多50个
     * @param cb：检测结果回调
     * */

    public int detectNetDelay(ProbeConfig probeConfig, NetworkDetectListener cb)
    {
        // Parameters are checked on the caller's thread and an ErrorCode is returned at once.
        // Probing, the pickBest callback and the "detect" report run on a new thread, so a SUCCESS
        // return only means the run was started.
        if(this.context == null) {
            Logger2.error(LOG_TAG, String.format("[TransceiverManager.detectNetDelayInfo]please init first"));
            return ErrorCode.ERROR_DATA_INIT_INVALID.getCode();
        }

        Logger2.info(LOG_TAG, String.format("[TransceiverManager.detectNetDelayInfo]localSessionID is %s",probeConfig.getTag()));
        ArrayList<String> finalIpList = new ArrayList<>();
        // With no targets, every address that InetAddress.getAllByName returns for rttDomain is
        // probed. A failed lookup is printed and leaves the list empty, and the 1-50 check below
        // then rejects it.
        if(probeConfig.getTargets() == null || probeConfig.getTargets().size() == 0) {
            Logger2.info(LOG_TAG, String.format("[TransceiverManager.detectNetDelayInfo]use inner url to start detect"));
            if(this.rttDomain==null || this.rttDomain.length()<5) {
                Logger2.error(LOG_TAG, String.format("[TransceiverManager.detectNetDelayInfo]please set rttDomain first"));
                return ErrorCode.ERROR_DATA_INIT_INVALID.getCode();
            }
            try {
                Logger2.info(LOG_TAG, String.format("[TransceiverManager.detectNetDelayInfo]use inner url to start detect:%s",this.rttDomain));
                InetAddress[] addresses=InetAddress.getAllByName(this.rttDomain);
                if(addresses!=null) {
                    Logger2.info(LOG_TAG, String.format("[TransceiverManager.detectNetDelayInfo]getAllByName size is %d",addresses.length));
                    for (InetAddress address:addresses
                            ) {
                        finalIpList.add(address.getHostAddress());
                    }

                } else {
                    Logger2.info(LOG_TAG, String.format("[TransceiverManager.detectNetDelayInfo]getAllByName size is null"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            finalIpList = probeConfig.getTargets();
        }

        // The worker thread reads rConfig, which holds the caller's settings together with the
        // resolved target list.
        final ProbeConfig rConfig = new ProbeConfig.Builder().
                setCount(probeConfig.getCount()).
                setSize(probeConfig.getSize()).
                setDelay(probeConfig.getDelay()).
                setTimeout(probeConfig.getTimeout()).
                setTag(probeConfig.getTag()).
                setInterval(probeConfig.getInterval()).
                setTargets(finalIpList).
                build();

        // Limits are 1-50 targets, packet size 32-1000, count 0-20000, timeout 2000-100000 ms and
        // delay 1-1500. The first check that fails returns ERROR_PARAM_TASK_INVALID.
        if(rConfig.getTargets().size()> 50 || rConfig.getTargets().size() == 0) {
            Logger2.error(LOG_TAG, "[TransceiverManager.detectNetDelayInfo]ip list must between 1-50");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
        }

        if(rConfig.getSize() > 1000 || rConfig.getSize() < 32 ) {
            Logger2.error(LOG_TAG, "" +
                    "[TransceiverManager.detectNetDelayInfo]pkg size must between 32-1000");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
        }

        if(rConfig.getCount() > 20000 || rConfig.getCount() < 0 ) {
            Logger2.error(LOG_TAG, "[TransceiverManager.detectNetDelayInfo]pkg count must between 0-20000");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
        }

        if(rConfig.getTimeout() > 100*1000 || rConfig.getTimeout() < 2*1000 ) {
            Logger2.error(LOG_TAG, "[TransceiverManager.detectNetDelayInfo]waittime must between 2000-100000");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
        }

        if(rConfig.getDelay() > 1500 || rConfig.getDelay() < 1 ) {
            Logger2.error(LOG_TAG, "[TransceiverManager.detectNetDelayInfo]sotime must between 1-1500");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
        }

        cancelled = false;//开始真的做测速之前要把取消标记恢复
        new Thread(new Runnable() {

            public void run() {

                HashMap<String,String> detectResult = new HashMap<>();
                String eventIdValue = rConfig.getTag();
                // Publishes the tag as the manager-wide eventId, which a later detection
                // overwrites.
                TransceiverManager.getInstance().eventId = eventIdValue;
                detectResult.put("event_id",eventIdValue);
                detectResult.put("event_type","detect");
                detectResult.put("client_type","INET4");
                detectResult.put("client_iptype","4");
                detectResult.put("client_addr","");

                detectResult.put("network_type",NetworkUtils2.getNetworkType(getContext()));
                detectResult.put("size",String.valueOf(rConfig.getSize()));
                detectResult.put("count",String.valueOf(rConfig.getCount()));
                detectResult.put("duration",String.valueOf(rConfig.getInterval()));
                detectResult.put("sotimeout",String.valueOf(rConfig.getDelay()));
                detectResult.put("method","udp");
                // useNative is a static flag on NetworkInfo2. detectDelayAndPkgLoss sets it to
                // true, so runs after that one report "icmp" here.
                if(NetworkInfo2.useNative) {
                    detectResult.put("method","icmp");
                }

                //检测结果列表
                ArrayList<NetworkInfo2> netInfoArray = new ArrayList<>();
                ArrayList<Object> netResult = new ArrayList<>();
                StringBuilder builder = new StringBuilder();
                //开始时间和结束时间
                long startTime = System.currentTimeMillis();
                int eventCode = ErrorCode.SUCCESS.getCode();
                boolean calledBack = false;
                try
                {
                    //开始每个IP的检测，任务不做等待
                    for (String ip:rConfig.getTargets()
                            ) {
                        // Each NetworkInfo2 starts its own probe without waiting. The loop below
                        // polls for completion.
                        NetworkInfo2 ni = new NetworkInfo2(ip,rConfig.getSize(),rConfig.getCount(),rConfig.getInterval(),rConfig.getDelay());
                        ni.startDelayDetect();
                        Logger2.info(LOG_TAG, "[TransceiverManager.detectNetDelayInfo]startDetect " +ip);
                        netInfoArray.add(ni);
                    }
                    //等待所有检测任务结束，每20ms检测一次
                    for (int i = 0; i < rConfig.getCount() * 100; i++) {
                        // The surrounding loop allows count*100 passes of about 20 ms each. Count
                        // 10 gives at most 1000 passes, about 20 seconds. Count 0 skips the wait
                        // entirely and goes straight to the callback with whatever the probes
                        // hold.
                        if(cancelled)
                        {
                            //检测被显式取消，结果丢弃
                            Logger2.info(LOG_TAG, "[TransceiverManager.detectNetDelayInfo] detect task has been canceled, must stop and quit this task");
                            for (NetworkInfo2 netInfo:netInfoArray
                                    ) {
                                Logger2.info(LOG_TAG, String.format("[TransceiverManager.detectNetDelayInfo] someone is to cancel this task, to stop delay detect %s",netInfo.getHost()));

                                netInfo.stopDelayDetect();
                            }
                            return;
                        }
                        // The 200 ms margin ends the wait just before the timeout: with a timeout
                        // of 5000, the probes are stopped once 4800 ms have passed.
                        if(System.currentTimeMillis() - startTime + 200 >=rConfig.getTimeout()) {

                            //延时过长，强制取消
                            for (NetworkInfo2 netInfo:netInfoArray
                                    ) {
                                Logger2.info(LOG_TAG, String.format("[TransceiverManager.detectNetDelayInfo] beyond waittime, to stop delay detect %s",netInfo.getHost()));

                                netInfo.stopDelayDetect();
                            }
                            //如果没有被取消要给上层回调
                            if(cb !=null && !cancelled )
                            {
                                Logger2.info(LOG_TAG, "[TransceiverManager.detectNetDelayInfo] beyond waittime,but task is not be cancel, do callback anyway");
                                cb.pickBest(netInfoArray);
                                calledBack = true;
                            }
                            Logger2.info(LOG_TAG, "[TransceiverManager.detectNetDelayInfo] beyond waittime,must stop and quit this task");
                            break;
                        }


                        // Counting stops at the first unfinished probe, so doneNum equals the list
                        // size only when every probe has finished.
                        int doneNum = 0;
                        for (NetworkInfo2 net:netInfoArray
                                ) {
                            if(!net.isDelayFinished()) {
                                break;
                            }
                            ++doneNum;
                        }
                        if(doneNum==netInfoArray.size()) {
                            break;
                        }
                        SystemClock.sleep(20);
                    } //for get result

                    // A cancellation also skips the report, so no "detect" event is sent for that
                    // run.
                    if (cancelled) {
                        //检测被显式取消，结果丢弃
                        Logger2.info(LOG_TAG, "[TransceiverManager.detectNetDelayInfo] detect task has been canceled, must stop and quit this task");
                        return;
                    }
                    //结果回调
                    if (cb != null && !calledBack) {
                        Logger2.info(LOG_TAG, "[TransceiverManager.detectNetDelayInfo] task is done, do callback nomal");
                        cb.pickBest(netInfoArray);
                    } else if (cb == null) {
                        Logger2.info(LOG_TAG, "[TransceiverManager.detectNetDelayInfo] no callback");
                    }

                    for (NetworkInfo2 net:netInfoArray
                            ) {
                        netResult.add(net.getSummary());
                        // A label longer than 7 characters replaces client_addr, so the last such
                        // probe in target order wins. Shorter labels leave the earlier value.
                        if(net.getLabel().length()>7) {
                            detectResult.put("client_addr",net.getLabel());
                        }
                        Logger2.info(LOG_TAG, "[TransceiverManager.detectNetDelayInfo] client_addr:"+net.getLabel());
                        builder.append(net.toLogString());
                    }
                } catch (Exception e) {
                    // An exception from any probe or from the callback marks the event
                    // ERROR_STATUS_UNSUPPORT. The report below is still sent with the results
                    // gathered so far.
                    eventCode = ErrorCode.ERROR_STATUS_UNSUPPORT.getCode();
                    Logger2.info(LOG_TAG, "[TransceiverManager.detectNetDelayInfo] enq control listener func:false");
                }
                long endTime = System.currentTimeMillis();
                try {
                    // This method sends the cell, signal, Wi-Fi and location fields empty.
                    // detectDelayAndPkgLoss fills cid and dbm from CellInfoProvider.
                    detectResult.put("cid", "");
                    detectResult.put("dbm", "");

                    detectResult.put("wifi","");
                    detectResult.put("lbs","");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                detectResult.put("detail",builder.toString());
                detectResult.put("result",netResult.toString());
                detectResult.put("event_code",String.valueOf(eventCode));

                // event_total_time is in milliseconds and runs from before the probes start until
                // the wait ends or fails.
                detectResult.put("event_total_time",String.valueOf(endTime-startTime));

                Logger2.info(LOG_TAG, String.format("[detectNetDelayInfo]detectResult:%s",detectResult.toString()));

                ReportManager.getInstance().report("detect",detectResult);

            }


        }).start();

        return ErrorCode.SUCCESS.getCode();
    }
    /*
     * 带宽检测，回调输出的json字符串
     * {"result":true,"message":"OK","data":{"bandwidth":0.0}}
     * @param probeConfig：检测配置，IP列表只能有1个，持续时间1-30000ms
     * @param networkInfoCallback：检测结果回调
     * */
    public int detectBandwidth(ProbeConfig probeConfig, NetworkDetectListener networkInfoCallback)
    {
        // Requires an initialised manager, exactly one target and an interval of 1-30000 ms. The
        // measurement, the measureDelay callback and the report then run on a new thread.
        if(context == null) {
            Logger2.error(LOG_TAG, "[TransceiverManager.detectNetBandwidthInfo]please init first");
            return ErrorCode.ERROR_DATA_INIT_INVALID.getCode();
        }
        if(probeConfig.getTargets().size()!=1) {
            Logger2.error(LOG_TAG, "[TransceiverManager.detectNetBandwidthInfo]ip list must be 1");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
        }
        if(probeConfig.getInterval() > 30 * 1000 || probeConfig.getInterval() < 1 ) {
            Logger2.error(LOG_TAG, "[TransceiverManager.detectBandwidthInfo]duration must between 1-30000");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
        }
        new Thread(new Runnable(){

            public void run() {

                HashMap<String,String> detectResult = new HashMap<>();

                // Unlike the delay methods, this uses a fresh IdGenerator value as the event id
                // instead of the probe tag, and eventId is left unchanged.
                detectResult.put("event_id",IdGenerator.generate());
                detectResult.put("event_type","detect");
                detectResult.put("client_type","INET4");
                detectResult.put("client_iptype","4");
                detectResult.put("client_addr","");

                detectResult.put("network_type",NetworkUtils2.getNetworkType(getContext()));
                detectResult.put("size",String.valueOf(probeConfig.getSize()));
                detectResult.put("count",String.valueOf(probeConfig.getCount()));
                detectResult.put("duration",String.valueOf(probeConfig.getInterval()));
                detectResult.put("method","http");
                long startTime = System.currentTimeMillis();
                int eventCode = ErrorCode.SUCCESS.getCode();
                // The callback JSON starts with result true and bandwidth 0.0, so a failure before
                // measuring still yields a complete reply. The catch block then changes result and
                // message.
                JSONObject callbackResult = new JSONObject();
                JSONObject dataJson = new JSONObject();
                try {
                    callbackResult.put("result",true);
                    callbackResult.put("message","OK");
                    dataJson.put("bandwidth",0D);
                    callbackResult.put("data",dataJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger2.error(LOG_TAG, "[TransceiverManager.detectBandwidthInfo]generate callbackResult error:" + e.toString());
                }
                try {
                    NetworkInfo2 ni = new NetworkInfo2(probeConfig.getTargets().get(0),probeConfig.getSize(),probeConfig.getCount(),probeConfig.getInterval(),probeConfig.getDelay());
                    Logger2.info(LOG_TAG, String.format("[TransceiverManager.detectBandwidthInfo]start bandwidth detect %s",ni.getHost()));
                    // Probing runs for the configured interval plus 50 ms, followed by another 50
                    // ms sleep after stop. An interval of 1000 therefore keeps the thread busy
                    // about 1100 ms before getAvgBandwidth is read.
                    ni.startBandwidthDetect();
                    //等待一个检测间隔
                    SystemClock.sleep(probeConfig.getInterval() + 50);
                    ni.stopBandwidthDetect();
                    //再等待一会
                    SystemClock.sleep(50);

                    Logger2.info(LOG_TAG, String.format("[TransceiverManager.detectBandwidthInfo]start get result of bandwidth detect %s",ni.getHost()));
                    // The average is written to the callback JSON and to detail and result. If an
                    // exception occurs, detail and result are left out of the report.
                    dataJson.put("bandwidth",ni.getAvgBandwidth());
                    detectResult.put("detail",String.valueOf(ni.getAvgBandwidth()));
                    detectResult.put("result",String.valueOf(ni.getAvgBandwidth()));
                } catch (Exception e) {
                    eventCode = ErrorCode.ERROR_STATUS_UNSUPPORT.getCode();
                    Logger2.info(LOG_TAG, "[TransceiverManager.detectBandwidthInfo]detect bandwidth error:" + e.toString());
                    try {
                        callbackResult.put("result",false);
                        callbackResult.put("message","detect error:"+e.toString());
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }

                }
                // The callback fires on success and on failure, always with the JSON string built
                // above.
                if(networkInfoCallback != null) {
                    networkInfoCallback.measureDelay(callbackResult.toString());
                }else{
                    Logger2.info(LOG_TAG, "[TransceiverManager.detectBandwidthInfo]networkInfoCallback is null,ip:" + probeConfig.getTargets().toString());
                }
                long endTime = System.currentTimeMillis();
                detectResult.put("event_code",String.valueOf(eventCode));
                detectResult.put("event_total_time",String.valueOf(endTime-startTime));

                ReportManager.getInstance().report("detect",detectResult);

            }


        }).start();

        return ErrorCode.SUCCESS.getCode();

    }

    /**
     * Starts a delay and packet-loss run like detectNetDelay, but with no rttDomain fallback and
     * no timeout check. It also switches NetworkInfo2 to native probing with loss counting for
     * every later probe in the process.
     */
    public int detectDelayAndPkgLoss(ProbeConfig probeConfig, NetworkDetectListener cb)
    {
        if(this.context == null) {
            Logger2.error(LOG_TAG, String.format("[TransceiverManager.detectDelayAndPkgLossInfo]please init first"));
            return ErrorCode.ERROR_DATA_INIT_INVALID.getCode();
        }

        Logger2.info(LOG_TAG, String.format("[TransceiverManager.detectDelayAndPkgLossInfo]localSessionID is %s",probeConfig.getTag()));

        final ProbeConfig rConfig = new ProbeConfig.Builder().
                setCount(probeConfig.getCount()).
                setSize(probeConfig.getSize()).
                setDelay(probeConfig.getDelay()).
                setTimeout(probeConfig.getTimeout()).
                setTag(probeConfig.getTag()).
                setInterval(probeConfig.getInterval()).
                setTargets(probeConfig.getTargets()).
                build();

        // Same limits as detectNetDelay, except that no timeout range is enforced.
        if(rConfig.getTargets().size()> 50 || rConfig.getTargets().size() == 0) {
            Logger2.error(LOG_TAG, "[TransceiverManager.detectDelayAndPkgLossInfo]ip list must between 1-50");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
        }

        if(rConfig.getSize() > 1000 || rConfig.getSize() < 32 ) {
            Logger2.error(LOG_TAG, "[TransceiverManager.detectDelayAndPkgLossInfo]pkg size must between 32-1000");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
        }

        if(rConfig.getCount() > 20000 || rConfig.getCount() < 0 ) {
            Logger2.error(LOG_TAG, "[TransceiverManager.detectDelayAndPkgLossInfo]pkg count must between 0-20000");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
        }

        if(rConfig.getDelay() > 1500 || rConfig.getDelay() < 1 ) {
            Logger2.error(LOG_TAG, "[TransceiverManager.detectDelayAndPkgLossInfo]sotime must between 1-1500");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
        }

        // These flags are static, and no method in this class resets them, so every later
        // NetworkInfo2 uses them, including those in detectNetDelay runs.
        NetworkInfo2.useNative = true;
        NetworkInfo2.lossEnabled = true;

        new Thread(new Runnable() {

            public void run() {

                HashMap<String,String> detectResult = new HashMap<>();
                String eventIdValue = rConfig.getTag();
                TransceiverManager.getInstance().eventId = eventIdValue;
                detectResult.put("event_id",eventIdValue);
                detectResult.put("event_type","detect");
                detectResult.put("client_type","INET4");
                detectResult.put("client_iptype","4");
                detectResult.put("client_addr","");

                detectResult.put("network_type",NetworkUtils2.getNetworkType(getContext()));
                detectResult.put("size",String.valueOf(rConfig.getSize()));
                detectResult.put("count",String.valueOf(rConfig.getCount()));
                detectResult.put("duration",String.valueOf(rConfig.getInterval()));
                detectResult.put("sotimeout",String.valueOf(rConfig.getDelay()));
                detectResult.put("method","udp");
                if(NetworkInfo2.useNative)
                {
                    detectResult.put("method","icmp");
                }
                //检测结果列表
                ArrayList<NetworkInfo2> netInfoArray = new ArrayList<>();

                long startTime = System.currentTimeMillis();
                int eventCode = ErrorCode.SUCCESS.getCode();
                try
                {
                    for (String ip:rConfig.getTargets()
                            ) {
                        NetworkInfo2 ni = new NetworkInfo2(ip,rConfig.getSize(),rConfig.getCount(),rConfig.getInterval(),rConfig.getDelay());

                        ni.startDelayDetect();
                        Logger2.info(LOG_TAG, "[TransceiverManager.detectDelayAndPkgLossInfo]startDetect "+ip);
                        netInfoArray.add(ni);
                    }
                    // This wait has no timeout. It allows count*1000 passes of about 20 ms, so
                    // count 10 allows roughly 200 seconds before pickBest runs with any unfinished
                    // probes.
                    for (int i = 0; i < rConfig.getCount() * 1000; i++) {

                        int doneNum = 0;
                        for (NetworkInfo2 net:netInfoArray
                                ) {
                            if(!net.isDelayFinished()) {
                                break;
                            }
                            ++doneNum;
                        }
                        if(doneNum==netInfoArray.size()) {
                            break;
                        }
                        SystemClock.sleep(20);
                    } //for get result

                    if (cb != null) {
                        Logger2.info(LOG_TAG, "[TransceiverManager.detectDelayAndPkgLossInfo] task is done, do callback nomal");
                        cb.pickBest(netInfoArray);
                    } else {
                        Logger2.info(LOG_TAG, "[TransceiverManager.detectDelayAndPkgLossInfo] no callback");
                    }

                } catch (Exception e) {
                    eventCode = ErrorCode.ERROR_STATUS_UNSUPPORT.getCode();
                    Logger2.info(LOG_TAG, "[TransceiverManager.detectDelayAndPkgLossInfo] enq control listener func:false");
                }
                long endTime = System.currentTimeMillis();
                //未能正常收集cid信息时会出错
                try {
                    String cid, dbm;
                    // getCellInfo() is called once per field. If either lookup throws, for example
                    // on a null map or a non-String value, none of cid, dbm, wifi or lbs is added
                    // to the report.
                    cid = (String)CellInfoProvider.getInstance().getCellInfo().get("cid");
                    dbm = (String)CellInfoProvider.getInstance().getCellInfo().get("dbm");
                    detectResult.put("cid", cid);
                    detectResult.put("dbm", dbm);
                    detectResult.put("wifi", "");
                    detectResult.put("lbs", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // detail and result stay empty here. Per-probe results reach the caller only
                // through pickBest.
                detectResult.put("detail","");
                detectResult.put("result","");
                detectResult.put("event_code",String.valueOf(eventCode));

                detectResult.put("event_total_time",String.valueOf(endTime-startTime));

                Logger2.info(LOG_TAG, String.format("[TransceiverManager.detectDelayAndPkgLossInfo]detectResult:%s",detectResult.toString()));

                ReportManager.getInstance().report("detect",detectResult);

            }


        }).start();

        return ErrorCode.SUCCESS.getCode();
    }

    /*
     * 开始执行测速任务。
     * 里面会检测当前sdk是否已经执行了初始化，只有在初始化之后才会执行测速
     *
     * */
    public synchronized int startTaskThread()
    {
        // Returns -1 unless cloud control enables tasks and init has left a non-empty task list, a
        // context, an openId and a packageName. Each call that passes these checks starts the
        // location check and both monitors, even when the thread is already alive.
        boolean validable = controlConfig.isTaskEnabled();
        if(!validable) {
            Logger2.error(LOG_TAG, "releaseTask关闭");
            return -1;
        }

        if(taskThread!=null) {
            Logger2.error(LOG_TAG,"mThread is not null; mThread.isAlive:"+taskThread.isAlive());
        } else {
            Logger2.error(LOG_TAG,"mThread is null");
        }
        if(taskList.size()==0||this.context==null||this.openId ==null||this.packageName==null) {
            Logger2.error("ENQSDK","please init first!");
            return -1;
        }
        LocationHelper.checkLocationEnabled(this.context);
        CellInfoProvider.getInstance().startMonitor();
        NetChangeMonitor.getInstance().register();
        try {

            // A new worker is created only when none exists or the old one has ended. Calls made
            // while it runs return 0 without starting a second thread.
            if(taskThread==null || !taskThread.isAlive())
            {
                running=true;
                taskThread =  new Thread(new Runnable() {

                    public void run() {

                        // The thread first tries to replace the list with a fresh CloudConfigTask.
                        // queueSdkTask leaves the list alone while tasks are pending.
                        queueSdkTask();
                        while(running)
                        {
                            int unexecuteTaskNum=countUnexecuted();
                            if(unexecuteTaskNum==0)
                            {
                                break;
                            }
                            // Each pass executes only the first pending task of a fresh snapshot
                            // and then breaks. The pending count is re-read after every task, so a
                            // task that is still pending after execute is chosen again.
                            for (BaseTask tmpBase: snapshotTasks())
                            {
                                if(tmpBase.state==TaskState.TODO.getValue() || tmpBase.state==TaskState.DOING.getValue()|| tmpBase.state==TaskState.REDO.getValue())
                                {
                                    // prepare() runs only when isReady, isValid and isPrepared are
                                    // all true. execute() runs for every pending task either way.
                                    if(tmpBase.isReady()) {
                                        if(tmpBase.isValid()) {
                                            if(tmpBase.isPrepared()) {
                                                tmpBase.prepare();
                                            }
                                        }

                                    }
                                    tmpBase.execute();
                                    // After each execution, the task's TaskCache entry (keyed by
                                    // its taskId) is removed and the cached network type is
                                    // refreshed for the next task.
                                    TaskCache.getInstance().remove(String.valueOf(tmpBase.taskId));
                                    refreshNetworkInfo();
                                    break;
                                }
                            }

                        }
                    }
                },"tranceiverTask");
                // An uncaught throwable is logged and ends the thread. A later startTaskThread
                // call sees the dead thread and starts a new one.
                taskThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    public void uncaughtException(Thread thread, Throwable throwable) {
                        Logger2.error(LOG_TAG,String.format("任务线程运行出现异常:%s",throwable.toString()));
                    }
                });
                taskThread.start();
                Logger2.error(LOG_TAG,"任务线程已经被开启"+taskThread.getState().toString());

            }
        } catch (Throwable e) {
            running = false;
            Logger2.error(LOG_TAG,String.format("任务线程开启出现异常%s",e.getMessage()));
            return -1;
        }
        return 0;
    }

    /*
     * 停止线程任务
     * 停止测速任务
     * */
    public synchronized int stopTaskThread() {
        // Like startTaskThread, this requires tasks to be enabled. Otherwise it returns -1 without
        // touching the thread or the monitors.
        boolean validable = controlConfig.isTaskEnabled();
        if(!validable) {
            Logger2.error(LOG_TAG, "sdkValidable is false");
            return -1;
        }
        // Clearing running ends the loop after its current task. interrupt() also wakes the thread
        // if a task is blocked in an interruptible call.
        running = false;
        if (taskThread == null)
        {
            Logger2.error(LOG_TAG, "任务线程并没有被开启");
        }else {
            try
            {

                if(taskThread.isAlive())
                {
                    taskThread.interrupt();
                    Logger2.error(LOG_TAG, String.format("任务线程被强制终止,alive:%s,interrupt:%s",taskThread.isAlive(),taskThread.isInterrupted()));
                } else  {
                    Logger2.error(LOG_TAG, "任务线程已经自动退出");
                }

            } catch (Exception e) {
                e.printStackTrace();
                Logger2.error(LOG_TAG,String.format("任务线程终止异常:%s",e.toString()));
                // This return of 1 happens before the cell and network monitors are stopped.
                return 1;
            }

        }
        CellInfoProvider.getInstance().stopMonitor();
        NetChangeMonitor.getInstance().unregister();
        return 0;
    }

    /**
     * Requires the localMonitor switch from cloud control. The QoS request is fired first and runs
     * asynchronously, and its outcome does not affect the return value, which comes from
     * PingMonitor2.start. One PingMonitor2 is reused across calls until stopLocalMonitor.
     */
    public int startLocalMonitor(String host, String param, ResultCallback callback)
    {
        if(!controlConfig.isLocalMonitorEnabled()) {
            Logger2.info(LOG_TAG,"localMonitor功能未打开");
            return ErrorCode.ERROR_CONFIG_FUNC_CLOSE.getCode();
        }
        startQosService(host);
        if(localMonitor == null) {
            localMonitor = new PingMonitor2();
        }
        return localMonitor.start(host, param, callback);
    }

    /*
     * 在4G/5G网络下向服务端申请qos加速，结果通过已注册的回调返回
     * */
    public void startQosService(String host)
    {
        // A host shorter than 4 characters is rejected before any cloud-control check. The method
        // returns nothing to the caller.
        if(host == null || host.length() < 4) {
            Logger2.error(LOG_TAG,"invalid host");
            return;
        }
        // Gates, in order: QoS switch on, a QoS config present, a non-empty qosType, and a 4G or
        // 5G connection after networkType is refreshed.
        if(!TransceiverManager.getInstance().getControlConfig().isQosEnabled()) {
            Logger2.info(LOG_TAG,"qosService功能无法开启，qos云控未开启");
            return;
        }
        if(TransceiverManager.getInstance().getControlConfig().getQosConfig() == null) {
            Logger2.info(LOG_TAG,"qosService功能无法开启，qos配置获取失败");
            return;
        }
        if(TransceiverManager.getInstance().getControlConfig().getQosConfig().getQosType().equals("")) {
            Logger2.info(LOG_TAG,"qosService功能无法开启，qosType为空");
            return;
        }
        TransceiverManager.getInstance().refreshNetworkInfo();
        if(!TransceiverManager.getInstance().networkType.equals("4G") && !TransceiverManager.getInstance().networkType.equals("5G")) {
            Logger2.info(LOG_TAG,"qosService功能无法开启，当前没有使用4G或者5G网络");
            return;
        }
        new Thread(new Runnable() {

            public void run() {
                String qosType = TransceiverManager.getInstance().getControlConfig().getQosConfig().getQosType();
                // "cmcc4G" proceeds directly, and "ctcc4G" proceeds only when
                // QosManager.isTelecom4G() is true. "qCloud" calls isTelecom4G() and proceeds
                // whatever it returns. Any other type ends the thread.
                switch (qosType) {
                    case "cmcc4G":
                        Logger2.info(LOG_TAG,"qosService功能开启，qosType:[" + qosType + "]");
                        break;
                    case "ctcc4G":
                        if(!QosManager.getInstance().isTelecom4G()) {
                            Logger2.info(LOG_TAG,"qosService功能无法开启，当前没有使用电信4G网络");
                            return;
                        }
                        Logger2.info(LOG_TAG,"qosService功能开启，qosType:[" + qosType + "], 当前正在使用电信4G网络");
                        break;
                    case "qCloud":
                        QosManager.getInstance().isTelecom4G();
                        break;
                    default:
                        Logger2.info(LOG_TAG,"qosService功能无法开启，qosType:[" + qosType + "] is incorrect");
                        return;
                }
                QosManager.getInstance().setQosHost(host);
                ArrayList<String> netData = new ArrayList<>();
                HashMap<String,String> qosInfo = new HashMap<>();
                // Net data is generated only when it is enabled and both the interval and the
                // duration are positive.
                if(TransceiverManager.getInstance().getControlConfig().getQosConfig().isNetDataEnabled()
                        && TransceiverManager.getInstance().getControlConfig().getQosConfig().getNetDataInterval() > 0
                        && TransceiverManager.getInstance().getControlConfig().getQosConfig().getNetDataDuration() > 0) {
                    try {
                        // count uses integer division: a duration of 10000 with an interval of
                        // 1000 gives 10, while a duration of 500 with an interval of 1000 gives 0,
                        // so no net data is generated.
                        int count = TransceiverManager.getInstance().getControlConfig().getQosConfig().getNetDataDuration()
                                / TransceiverManager.getInstance().getControlConfig().getQosConfig().getNetDataInterval();
                        if(count > 0) {
                            netData.add(NativeManager.getInstance().generateNetData(host, "123456789012345678".getBytes(), count,
                                    TransceiverManager.getInstance().getControlConfig().getQosConfig().getNetDataInterval(),
                                    TransceiverManager.getInstance().getControlConfig().getQosConfig().getNetDataSize()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger2.error(LOG_TAG,String.format("prepare netData error:%s", e.toString()));
                    }
                }
                ArrayList<String> ipList = new ArrayList<>();
                ipList.add(host);
                qosInfo.put("netaccesstype",TransceiverManager.getInstance().networkType);
                qosInfo.put("ip",ipList.toString());
                qosInfo.put("netData",netData.toString());
                qosInfo.put("dbm","");
                qosInfo.put("cid","");
                // The request carries the single host as its IP list, plus any generated net data,
                // and is posted as JSON with 10-second timeouts.
                QosRequest qosRequest = new QosRequest(ipList, netData, null);
                HttpUtil httpUtil = new HttpUtil();
                httpUtil.setConnectTimeout(10000);
                httpUtil.setReadTimeout(10000);
                String response = httpUtil.postJson(String.format("https://%s/%s",TransceiverManager.this.getServerConfig().getHost(),"enq/startQos"), qosRequest.toJson());
                // A null response is reported with ERROR_HTTP_RESP_NULL, and no callback is made.
                if(response == null) {
                    qosInfo.put("eventcode",ErrorCode.ERROR_HTTP_RESP_NULL.getCodeString());
                    ReportManager.getInstance().report("qosInfo",qosInfo);
                    Logger2.error(LOG_TAG,"enq qos server response is null");
                    return;
                }
                Logger2.info(LOG_TAG,"enq qos server response is " + response);
                ArrayList<String> referIpList = new ArrayList<>();
                HashMap<String,String> qosIpMap = new HashMap<>();
                String qosUuid;
                int qosDuration;
                String qosTag;
                try {
                    JSONObject rootJson = new JSONObject(response);
                    // Only code 0 with a data object yields real values. Any other reply sets an
                    // empty uuid and tag and a duration of 0, and that duration later stops
                    // applyQos from running.
                    if(rootJson.has("code") && rootJson.getInt("code") == 0 && rootJson.has("data")) {
                        qosUuid = rootJson.getJSONObject("data").getString("uuid");
                        qosTag = rootJson.getJSONObject("data").getString("tag");
                        int duration = rootJson.getJSONObject("data").getInt("qosDuration");
                        // Durations outside 1-3600 seconds become 3600: 600 stays 600, while 0 or
                        // 7200 become 3600.
                        qosDuration = duration <= 3600 && duration >= 1 ? duration : 3600;
                        JSONArray referIps = rootJson.getJSONObject("data").getJSONArray("referIp");
                        for (int i = 0; i < referIps.length(); i++) {
                            String referIp = referIps.getString(i);
                            // Refer IPs that NetworkUtils2.isIpAddress rejects are dropped.
                            if(NetworkUtils2.isIpAddress(referIp)) {
                                referIpList.add(referIp);
                            }
                        }
                        JSONObject instanceJson = rootJson.getJSONObject("data").getJSONObject("qosIpInstanceIdMap");
                        Iterator<String> keys = instanceJson.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // A bad entry in qosIpInstanceIdMap is logged and skipped, and the
                            // rest of the reply is still used.
                            try {
                                qosIpMap.put(key, instanceJson.getString(key));
                            } catch (JSONException e) {
                                Logger2.error(LOG_TAG,String.format("parse qosIpInstanceMap failed:%s", e.toString()));
                            }
                        }
                    } else {
                        qosUuid = "";
                        qosTag = "";
                        qosDuration = 0;
                    }
                } catch (JSONException e) {
                    // A missing uuid, tag, qosDuration, referIp or qosIpInstanceIdMap key in the
                    // data object throws JSONException. That path reports ERROR_HTTP_RESP_INVALID
                    // and ends without a callback.
                    e.printStackTrace();
                    Logger2.info(LOG_TAG,String.format("parse qos server response failed:%s", e.toString()));
                    qosInfo.put("eventcode",ErrorCode.ERROR_HTTP_RESP_INVALID.getCodeString());
                    ReportManager.getInstance().report("qosInfo",qosInfo);
                    return;
                }
                qosInfo.put("qosUuid",qosUuid);
                // The uuid, which may be empty, is saved against the host, and the tag is set in
                // QosManager, before any QoS is applied.
                QosManager.getInstance().saveQosUuid(host, qosUuid);
                QosManager.getInstance().setQosTag(qosTag);
                qosInfo.put("qosIp",qosIpMap.keySet().toString());
                qosInfo.put("qosDuration",String.valueOf(qosDuration));
                qosInfo.put("qosReferIp",referIpList.toString());
                qosInfo.put("qosTag",qosTag);
                JSONObject callbackJson = new JSONObject();
                JSONObject qosJson = new JSONObject();
                try {
                    // The callback JSON starts with a start time of 0 and an empty duration. Only
                    // when applyQos returns at least one entry are the state refreshed, the start
                    // time set in Unix seconds and the real duration filled in.
                    qosJson.put("qosState",QosManager.getInstance().getQosState());
                    qosJson.put("qosStartUnixTimestamp",0);
                    qosJson.put("qosDuration","");
                    qosJson.put("qosTag",qosTag);
                    qosJson.put("qosUuid",qosUuid);
                    callbackJson.put("qosInfo",qosJson);
                    // applyQos runs only when the server returned at least one IP instance and a
                    // positive duration.
                    if(qosIpMap.size() > 0 && qosDuration > 0) {
                        ArrayList<String> qosRes = QosManager.getInstance().applyQos(qosIpMap, qosDuration);
                        if(qosRes != null) {
                            qosInfo.put("qosRes",qosRes.toString());
                        }
                        if(qosRes != null && qosRes.size() >= 1) {
                            qosJson.put("qosState",QosManager.getInstance().getQosState());
                            qosJson.put("qosStartUnixTimestamp",System.currentTimeMillis() / 1000L);
                            qosJson.put("qosDuration",qosDuration);
                            callbackJson.put("qosInfo",qosJson);
                            if(qosRes.size() == 1 && qosRes.get(0).compareToIgnoreCase(host) == 0) {
                                Logger2.info(LOG_TAG,"qosed ip has been monitored");
                            }
                        } else {
                            Logger2.info(LOG_TAG,"none ip has been qos");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.info(LOG_TAG,"Exception:" + e.toString());
                }
                // The callback fires whether or not QoS was applied. The report is marked SUCCESS
                // once the response has parsed.
                if(TransceiverManager.getInstance().callback != null) {
                    TransceiverManager.getInstance().callback.onResult(callbackJson.toString());
                }
                qosInfo.put("eventcode",ErrorCode.SUCCESS.getCodeString());
                ReportManager.getInstance().report("qosInfo",qosInfo);
            }
        }).start();
    }

    /**
     * Stops QoS first, then the monitor. Returns the result of PingMonitor2.stop, or
     * ERROR_CONFIG_FUNC_CLOSE when no monitor exists.
     */
    public int stopLocalMonitor()
    {
        stopQosService("");
        if(this.localMonitor != null) {
            int result = this.localMonitor.stop();
            this.localMonitor = null;
            return result;
        }
        return ErrorCode.ERROR_CONFIG_FUNC_CLOSE.getCode();
    }

    /**
     * Acts only when cloud control enables QoS. It then stops QoS on a new thread and, if a
     * callback is registered, sends a qosInfo object with the new state and all other fields
     * zeroed or empty.
     */
    public void stopQosService(String host)
    {
        if(TransceiverManager.getInstance().getControlConfig().isQosEnabled()) {
            new Thread(new Runnable() {

                public void run() {
                    QosManager.getInstance().stopQos();
                    if(TransceiverManager.getInstance().callback != null) {
                        JSONObject callbackJson = new JSONObject();
                        JSONObject qosJson = new JSONObject();
                        try {
                            qosJson.put("qosState",QosManager.getInstance().getQosState());
                            qosJson.put("qosStartUnixTimestamp",0);
                            qosJson.put("qosDuration",0);
                            qosJson.put("qosTag","");
                            qosJson.put("qosUuid","");
                            callbackJson.put("qosInfo",qosJson);
                            TransceiverManager.getInstance().callback.onResult(callbackJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger2.info(LOG_TAG,"Exception:" + e.toString());
                        }
                    }
                }
            }).start();
        }
    }


    /**
     * Runs dispatchTask with the callback registered through registe, which may be null.
     */
    public void dispatchParams(String jsonStr) {
        dispatchTask(jsonStr,callback);
    }


    /**
     * Parses a JSON command and routes localTask and localMonitor commands to their handlers, but
     * only when cloud control enables both the category and the specific cmd. A "localTaskApi"
     * event is then reported. Handlers receive the callback themselves; this method calls it only
     * from the finally block, when errCode is non-zero.
     */
    public void dispatchTask(String paramStr, ResultCallback callback) {
        String msg = "parse params failed or has not init";

        int errCode = ErrorCode.SUCCESS.getCode();
        int invokeCode = 0;

        CommandMessage comMsg = new CommandMessage();
        try {
            Logger2.info("ENQSDK", "src param is \n" + paramStr);
            JSONObject jCommand = new JSONObject(paramStr);
            // A failed parse and a missing context both fall into the else branch with
            // ERROR_PARAM_TASK_INVALID.
            if (comMsg.parseJson(jCommand) && context != null) {
                // Each command gets its own taskUuid. It is passed to the handler and put in the
                // report, so the handler's output and the report can be matched.
                String taskUuid = IdGenerator.generate();
                if (comMsg.type.compareToIgnoreCase("localTask") == 0) {

                    if(!TransceiverManager.getInstance().getControlConfig().isLocalTaskEnabled())
                    {
                        Logger2.info(LOG_TAG,"localTaskApi 功能未打开");
                        errCode = ErrorCode.ERROR_CONFIG_FUNC_CLOSE.getCode();
                        msg = "config func is closed";
                        // The finally block still runs after this return and sends the
                        // ERROR_CONFIG_FUNC_CLOSE reply to the callback. No report is sent.
                        return;
                    } else if(controlConfig.getLocalTaskFuncs().contains(comMsg.cmd)){
                        switch (comMsg.cmd) {
                            case "log":
                                invokeCode = new FileUploadHandler().submit(comMsg, taskUuid, callback);
                                break;
                            case "dns":
                                invokeCode = new LocalTaskExecutor().submit(comMsg, taskUuid, callback);
                                break;
                            case "customepipe":
                                invokeCode = new LocalTaskDispatcher().submit(comMsg, taskUuid, callback);
                                break;
                            case "ping":
                                invokeCode = new PingTask().submit(comMsg, taskUuid, callback);
                                break;
                            case "udp":
                                invokeCode = new PingDetector().submit(comMsg, taskUuid, callback);
                                break;
                            case "qos":
                                // QoS commands take the action start or stop, matched
                                // case-insensitively. Any other action is invalid.
                                if (comMsg.action.compareToIgnoreCase("start") == 0) {
                                    invokeCode = QosManager.getInstance().startQosTask(comMsg);
                                } else if (comMsg.action.compareToIgnoreCase("stop") == 0) {
                                    invokeCode = QosManager.getInstance().cancelQosTask(comMsg);
                                } else {
                                    invokeCode = ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
                                }
                                break;
                            default:
                                invokeCode = ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
                        }
                    } else {
                        Logger2.info(LOG_TAG,String.format("localTaskApi %s 功能未打开",comMsg.cmd));
                        errCode = ErrorCode.ERROR_CONFIG_FUNC_CLOSE.getCode();
                        msg = "config is ok, but this func is closed";
                        return;
                    }


                } else if (comMsg.type.compareToIgnoreCase("localMonitor") == 0) {
                    if(!TransceiverManager.getInstance().getControlConfig().isLocalMonitorEnabled())
                    {
                        Logger2.info(LOG_TAG,"localMonitorApi 功能未打开");
                        errCode = ErrorCode.ERROR_CONFIG_FUNC_CLOSE.getCode();
                        msg = "config func is closed";
                        return;
                    } else if(controlConfig.getLocalMonitorFuncs().contains(comMsg.cmd)){
                        switch (comMsg.cmd) {
                            case "ping":
                            // "ping" and "icmp" are handled the same way, and stop always gives an
                            // invokeCode of 0.
                            case "icmp":
                                if (comMsg.action.compareToIgnoreCase("start") == 0) {
                                    invokeCode = PingMonitor.getInstance().start4(comMsg, callback);
                                } else if (comMsg.action.compareToIgnoreCase("stop") == 0) {
                                    PingMonitor.getInstance().stop();
                                    invokeCode = 0;
                                } else {
                                    invokeCode = ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
                                }
                                break;
                            default:
                                invokeCode = ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
                        }
                    } else {
                        Logger2.info(LOG_TAG,String.format("localMonitorApi %s 功能未打开",comMsg.cmd));
                        errCode = ErrorCode.ERROR_CONFIG_FUNC_CLOSE.getCode();
                        msg = "config is ok, but this func is closed";
                        return;
                    }

                } else {
                    invokeCode = ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
                }
                Logger2.info(LOG_TAG, String.format(Locale.getDefault(), "call localTask done:errorCode=%d", invokeCode));
                // A non-zero handler code becomes errCode, so the finally block also reports it to
                // the callback. Code 0 sends no reply from this method.
                if (invokeCode != 0) {
                    errCode = invokeCode;
                    msg = String.format(Locale.getDefault(), "invokeCode is %d", invokeCode);
                } else {
                    msg = "";
                }

                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", comMsg.type);
                hashMap.put("cmd", comMsg.cmd);
                hashMap.put("name", comMsg.name);
                hashMap.put("action", comMsg.action);
                hashMap.put("param", paramStr);
                hashMap.put("taskUuid", taskUuid);
                hashMap.put("invokeCode", String.valueOf(invokeCode));
                hashMap.put("executeCode", "");
                hashMap.put("executeTime", "");
                hashMap.put("executeResult", "");
                ReportManager.getInstance().report("localTaskApi", hashMap);
            } else {
                errCode = ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
                Logger2.info("ENQSDK", "parse params failed or has not init");
            }
        } catch (Exception e) {
            // Exceptions are only printed and errCode keeps its current value. An exception thrown
            // before any error was recorded therefore produces no callback reply.
            e.printStackTrace();
        } finally {

            // The reply puts code, msg, the original param string, cmd and an empty data object
            // into a JSON string stored under the "localTaskApi" key.
            if (callback != null && errCode != 0) {
                try {
                    JSONObject jo = new JSONObject();
                    jo.put("code", errCode);
                    jo.put("msg", msg);
                    jo.put("param", paramStr);

                    jo.put("cmd", comMsg.cmd);
                    jo.put("data", new JSONObject());
                    JSONObject jCallback = new JSONObject();
                    jCallback.put("localTaskApi", jo.toString());
                    callback.onResult(jCallback.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 在启动阶段初始化SDK
     *
     * @param userId  用户标识（xid）
     * @param url     服务端host
     * @param context context
     */
    public synchronized void initFromStart(final String userId, final String url, Context context) {

        // Both init methods set context, so this returns once either has run. It also needs a
        // non-empty userId and a url of at least 3 characters.
        if (this.context!=null)
        {
            Log.i(LOG_TAG, "repeat init,so quit ");
            return;
        }
        if (context == null || userId == null || userId.length() == 0 || url == null||url.length()<3) {

            Log.e(LOG_TAG, "invalid params");
            return;
        }
        // Only the application context is kept, so the instance holds no reference to the caller's
        // activity.
        this.context = context.getApplicationContext();
        this.userId = userId;
        this.packageName = this.context.getPackageName();
        this.scene = ThreadMode2.START.getValue();

        try {
            JSONObject jo = new JSONObject();
            jo.put("host",url);

            // resetWithHost already queues a CloudConfigTask, so the size check below adds one
            // only if the list is still empty.
            this.resetWithHost(jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String logFilePath = String.format("%s/ENQSDK/%s", FileUtils.getFilesDirPath(this.context), "enq.log");
        // File logging and level 2 are switched on only when openLogFile succeeds for this path.
        if(Logger2.openLogFile(logFilePath))
        {
            Logger2.debug(LOG_TAG,"found log file. logfile path: " + logFilePath);
            Logger2.setLevel(2);
        }
        ReportManager.getInstance().init();
        TaskCache.getInstance().init();
        ThreadPoolManager.getInstance().init();

        writeBuglySharedInfo();

        if(this.taskList.size() == 0) {
            HashMap<String,String> hash = new HashMap<>();
            this.addTask(-1,new CloudConfigTask("sdk", 0L, "sdk", hash,scene));
        }

        Logger2.info(LOG_TAG, String.format("init over:version=%s,url=%s,xid=%s,openid=%s,appid=%s,scene=%s", this.getVersion(),this.getServerConfig().getHost(),this.userId, openId,this.packageName,this.scene));
        // Cloud control is fetched asynchronously, so controlConfig is usually not yet filled when
        // this method returns.
        fetchCloudControl();
        HashMap<String,String> extra = new HashMap<>();
        extra.put("initMethod", ThreadMode2.START.getValue());
        ReportManager.getInstance().report("init",extra);
    }

    /**
     * Stores the SDK version under appKey in the private SharedPreferences file named by
     * folderPath, on its own thread. apply() writes to disk asynchronously.
     */
    private void writeBuglySharedInfo() {
        if(this.getContext()==null) {
            Logger2.info(LOG_TAG,"please init first");
            return ;
        }
        String folderPath = "BuglySdkInfos";
        String appKey = "YOUR_BUGLY_APP_ID";
        String version = this.getVersion();
        new Thread(new Runnable() {

            public void run() {
                try {
                    SharedPreferences sp = TransceiverManager.getInstance().getContext().getSharedPreferences(folderPath, Context.MODE_PRIVATE);
                    SharedPreferences.Editor ed = sp.edit();
                    ed.putString(appKey, version);
                    ed.apply();
                    Logger2.info(LOG_TAG,"write bugly shared info ok");
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.error(LOG_TAG,"write bugly shared info err");
                }
            }
        }, "transceiverBuglyShared").start();
    }

    /**
     * 在主UI阶段初始化SDK
     *
     * @param openId  openId
     * @param url     服务端host
     * @param context context
     */
    public synchronized void init(final String openId, final String url, final Context context) {
        // Repeat detection here uses openId, not context, so init still runs after initFromStart
        // and resets the host and the task list a second time. It needs a non-empty openId and
        // url.
        if(this.openId.length()>1) {
            Log.i(LOG_TAG, "repeat init,so quit");
            return;
        }
        if (context == null || openId == null || url == null || openId.length() == 0 || url.length() == 0) {
            Log.e(LOG_TAG, " invalid params");
            return;
        }
        this.context = context.getApplicationContext();
        this.openId = openId;
        this.packageName = this.context.getPackageName();
        // The CloudConfigTask that resetWithHost queues below carries this MAIN_UI scene.
        this.scene = ThreadMode2.MAIN_UI.getValue();

        try {
            JSONObject jo = new JSONObject();
            jo.put("host",url);

            this.resetWithHost(jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String logFilePath = String.format("%s/ENQSDK/%s", FileUtils.getFilesDirPath(this.context), "enq.log");
        if(Logger2.openLogFile(logFilePath))
        {
            Logger2.debug(LOG_TAG,"found log file. logfile path: " + logFilePath);
            Logger2.setLevel(2);
        }
        ReportManager.getInstance().init();
        TaskCache.getInstance().init();
        ThreadPoolManager.getInstance().init();

        writeBuglySharedInfo();

        if(this.taskList.size() == 0) {
            HashMap<String,String> hash = new HashMap<>();
            this.addTask(-1,new CloudConfigTask("sdk", 0L, "sdk", hash,scene));
        }

        Logger2.info(LOG_TAG, String.format("init over:version=%s,url=%s,xid=%s,openid=%s,appid=%s,scene=%s", this.getVersion(),this.getServerConfig().getHost(),this.userId, openId,this.packageName,this.scene));

        fetchCloudControl();
        HashMap<String,String> extra = new HashMap<>();
        // Records whether initFromStart ran first. A userId of at least 3 characters, which only
        // initFromStart sets in this class, gives the START and MAIN_UI values joined by a comma.
        // Otherwise only the MAIN_UI value is recorded.
        if(this.userId.length()<3) {
            extra.put("initMethod", ThreadMode2.MAIN_UI.getValue());
        } else {
            extra.put("initMethod", String.format("%s,%s", ThreadMode2.START.getValue(), ThreadMode2.MAIN_UI.getValue()));
        }
        ReportManager.getInstance().report("init", extra);
    }

    /**
     * Returns the live SwitchConfig field, so callers see later cloud-control updates.
     */
    public SwitchConfig getControlConfig() {
        return controlConfig;
    }

    public BaseConfig getServerConfig()
    {
        return serverConfig;
    }

    /**
     * 更新本地缓存的当前网络类型（如4G/5G、wifi、未联网等）。
     */
    public void refreshNetworkInfo() {
        // Called by startQosService before its network check and by the task thread after every
        // executed task.
        this.networkType = NetworkUtils2.getNetworkType(this.context);
        this.deviceId = NetworkUtils2.getNetworkStackType();
    }

    public String getVersion()
    {
        return version;
    }
    public int getVersionCode() {
        // A fixed code, separate from the version string.
        return 11;
    }
}
