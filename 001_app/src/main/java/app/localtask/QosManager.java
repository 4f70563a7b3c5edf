/*
 * Starts and stops QoS sessions for a target IP by posting JSON to the enq endpoints on the
 * configured server host, keeps each granted session in memory keyed by IP, and mirrors that map
 * to a JSON record file in the app's files directory. startQosTask and cancelQosTask check their
 * input at once and return a code, then do the network work on a new thread and deliver the
 * outcome as a localTaskApi JSON through the TransceiverManager callback. restoreQosRecords reads
 * the record file, stops sessions that have not yet expired and then resets the file. The record
 * map, the ping monitor map, the instance ids, the tag and the token fields filled by fetchToken
 * are shared between these calls, and changes to the record map are followed by saveRecords so the
 * file follows memory.
 */
package app.localtask;

import com.belmeno.tgpatask.transceivertool.cpp.NativeManager;

import app.common.ErrorCode;
import app.common.QosConstants;
import app.device.TransceiverManager;
import app.qos.CommandMessage;
import app.qos.QosRequest;
import app.report.ReportManager;
import app.util2.DateFormatter;
import app.util2.FileUtils;
import app.util2.HttpUtil;
import app.util2.Logger2;
import app.util2.NetworkUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts and stops QoS sessions at the QoS server and keeps the running ones in a local record file.
 */
public class QosManager{

    /**
     * Holder class for the single QosManager; the instance is built when the holder class is first
     * initialized, which happens on the first get call.
     */
    public static class InstanceHolder{
        public final static QosManager instance = new QosManager();

        public static QosManager get() {
            return instance;
        }
    }

    public static QosManager getInstance() {
        return QosManager.InstanceHolder.get();
    }

    /**
     * Value of the "result" field from the last token response that fetchToken parsed; empty until
     * one succeeds.
     */
    public String result = "";
    /**
     * Set with correlationId by a successful fetchToken, as the current time in the pattern
     * yyyy-MM-dd'T'HH:mm:ss'Z'.
     */
    public String requestTime;
    public String correlationId;
    /**
     * Maps a requested IP to the uuid the server returned for it; replaced with an empty map by
     * cancelQos and by restoreQosRecords.
     */
    public HashMap<String, String> ipInstanceIds = new HashMap<>();
    public String tag = "";

    /**
     * IP to a JSON object with correlationId, qosType and endTimeStamp in epoch seconds;
     * saveRecords writes exactly these entries to the record file.
     */
    public HashMap<String, JSONObject> qosRecords = new HashMap<>();
    /**
     * IP to the ping monitor started for that IP's session; cancelQos stops every monitor and
     * empties the map.
     */
    public HashMap<String, PingMonitor2> pingMonitors = new HashMap<>();

    /**
     * Records a session for every IP in item, whose values are the server instance ids later sent
     * to stopQos. An empty or null map, or eps outside 1..3600 seconds, returns null and changes
     * nothing. Each entry ends 30 seconds before the granted duration, so with the clock at
     * 1,000,000 s and eps 600 the endTimeStamp is 1,000,570. An IP already in the map is
     * overwritten. The qosType comes from the current config, not from the server reply. The file
     * is saved once after the loop, and the returned list holds only the IPs whose JSON was built.
     */
    public synchronized ArrayList<String> addQosRecords(HashMap<String, String> item, int eps) {
        if (item == null || item.size() < 1 || eps < 1 || eps > 3600) {
            Logger2.error("ENQSDK", "check param failed");
            return null;
        }

        ArrayList<String> ipInRecords = new ArrayList<>();
        Iterator<String> iterator = item.keySet().iterator();

        while(iterator.hasNext()) {
            String ip = iterator.next();
            long endTime = System.currentTimeMillis() / 1000L + (long)eps - 30L;
            JSONObject jsonItem = new JSONObject();

            try {
                jsonItem.put("correlationId", item.get(ip));
                jsonItem.put("qosType", TransceiverManager.getInstance().getControlConfig().getQosConfig().getQosType());
                jsonItem.put("endTimeStamp", endTime);
                this.qosRecords.put(ip, jsonItem);
                ipInRecords.add(ip);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        this.saveRecords();
        return ipInRecords;
    }

    /**
     * Ends every known session: clears tag and instance ids, asks the server to stop each record,
     * stops every ping monitor, then clears both maps and saves. Records are dropped whatever the
     * server answers, so a failed stop leaves no local trace. With nothing recorded it still
     * saves, which writes an empty record list.
     */
    public synchronized void cancelQos() {
        this.tag = "";
        this.ipInstanceIds = new HashMap<>();
        if (this.qosRecords.size() <= 0 && this.pingMonitors.size() <= 0) {
            this.saveRecords();
        } else {
            JSONObject result = new JSONObject();
            Iterator iterator = this.qosRecords.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, JSONObject> entry = (Map.Entry)iterator.next();
                JSONObject jsonItem = (JSONObject)entry.getValue();

                try {
                    // Each stop is a blocking HTTP call with 10 s connect and 10 s read timeouts,
                    // made while this instance is locked, so other synchronized callers wait for
                    // every record in turn.
                    String code = this.stopQos(jsonItem.getString("correlationId"), jsonItem.getString("qosType"));
                    result.put((String)entry.getKey(), code);
                } catch (JSONException e) {
                    e.printStackTrace();

                    try {
                        // "-3" marks a record whose own fields could not be read, kept apart from
                        // the "-2" that requestStopQos returns for network or parse failures.
                        result.put((String)entry.getKey(), "-3");
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        Logger2.error("ENQSDK", e.toString());
                    }
                }
            }

            iterator = this.pingMonitors.keySet().iterator();

            while(iterator.hasNext()) {
                String key = (String)iterator.next();
                if (this.pingMonitors.get(key) != null) {
                    ((PingMonitor2)this.pingMonitors.get(key)).stopMonitor();
                }
            }

            Logger2.info("ENQSDK", "cancelQoSResult:" + result.toString());
            this.qosRecords.clear();
            this.pingMonitors.clear();
            this.saveRecords();
        }
    }

    /**
     * Asks the server whether one session is live by posting {"instanceId":[id],"qosType":type} to
     * enq/queryQos. It is true only when the reply has code 0 and its data object maps the id to
     * "success"; a null reply, another code, a missing key or any exception gives false. Callers
     * use it to skip stopQos for sessions the server no longer reports.
     */
    public final boolean queryQosState(String correlationId, String taskType) {
        ArrayList<String> cids = new ArrayList<>();
        cids.add(correlationId);
        String url = String.format("https://%s/%s", TransceiverManager.getInstance().getServerConfig().getHost(), "enq/queryQos");
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.setConnectTimeout(10000);
        httpUtil.setReadTimeout(10000);
        JSONObject root = new JSONObject();

        try {
            JSONArray jsonArray = new JSONArray();
            Iterator<String> iterator = cids.iterator();

            while(iterator.hasNext()) {
                String cid = iterator.next();
                jsonArray.put(cid);
            }

            root.put("instanceId", jsonArray);
            root.put("qosType", taskType);
            String resp = httpUtil.postJson(url, root.toString());
            if (resp == null) {
                return false;
            }

            JSONObject respJson = new JSONObject(resp);
            int code = respJson.getInt("code");
            if (code == 0) {
                JSONObject data = respJson.getJSONObject("data");
                if (data.getString(correlationId).equals("success")) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger2.error("ENQSDK", String.format("correlationId=[%s]拆除异常, message=[%s]", cids.toString(), e.toString()));
        }

        return false;
    }

    /**
     * Single-id form of requestStopQos; returns the same code strings.
     */
    public final String stopQos(String correlationId, String taskType) {
        ArrayList<String> cids = new ArrayList<>();
        cids.add(correlationId);
        return this.requestStopQos(cids, taskType);
    }

    /**
     * Posts the id list and type to enq/stopQos and returns the server's "code" as a string, so a
     * reply of {"code":0} gives "0". A null reply, unparsable JSON, a missing code field or any
     * other exception all return "-2" and log the ids.
     */
    public final String requestStopQos(ArrayList<String> cids, String taskType) {
        String url = String.format("https://%s/%s", TransceiverManager.getInstance().getServerConfig().getHost(), "enq/stopQos");
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.setConnectTimeout(10000);
        httpUtil.setReadTimeout(10000);
        JSONObject root = new JSONObject();

        try {
            JSONArray jsonArray = new JSONArray();
            Iterator<String> iterator = cids.iterator();

            while(iterator.hasNext()) {
                String cid = iterator.next();
                jsonArray.put(cid);
            }

            root.put("instanceId", jsonArray);
            root.put("qosType", taskType);
            String resp = httpUtil.postJson(url, root.toString());
            if (resp == null) {
                return "-2";
            }

            JSONObject respJson = new JSONObject(resp);
            return String.valueOf(respJson.getInt("code"));
        } catch (Exception e) {
            Logger2.error("ENQSDK", String.format("correlationId=[%s]拆除异常, message=[%s]", cids.toString(), e.toString()));
            return "-2";
        }
    }

    /**
     * Runs only if the record file exists. The file has the shape saveRecords writes,
     * {"qos":{"record":[{ip,correlationId,qosType,endTimeStamp}]}}. Records whose end time is
     * still ahead and whose ids are non-empty are stopped at the server; expired ones are dropped
     * without a call. The in-memory map is not filled from the file, and the finally block resets
     * the file to "{}" and clears instance ids and tag whether or not parsing worked.
     */
    public void restoreQosRecords() {
        String qosFilePath = String.format("%s/%s", FileUtils.getFilesDirPath(TransceiverManager.getInstance().getContext()), QosConstants.QOS_RECORD_FILE);
        if (FileUtils.exists(qosFilePath)) {
            Logger2.info("ENQSDK", "try to init qos record by file");
            try {
                String ret = FileUtils.readFile(qosFilePath);
                JSONObject jsonObject = new JSONObject(ret);
                JSONObject qos = jsonObject.getJSONObject("qos");
                JSONArray records = qos.getJSONArray("record");
                long curTime = System.currentTimeMillis() / 1000L;

                // stop every recorded qos session that has not expired yet
                for(int i = 0; i < records.length(); ++i) {
                    // Read outside the inner try, so a record lacking endTimeStamp throws to the
                    // outer catch and the records after it are not processed.
                    long endTime = records.getJSONObject(i).getLong("endTimeStamp");
                    try {
                        String correlationId = records.getJSONObject(i).getString("correlationId");
                        String qosType = records.getJSONObject(i).getString("qosType");
                        if (endTime > curTime && !correlationId.equals("") && !qosType.equals("")) {
                            String ipDesc = "ip:" + records.getJSONObject(i).getString("ip");
                            String respMsg = this.stopQos(correlationId, qosType);
                            Logger2.info("ENQSDK", String.format("[qos delete]%s %s %s", ipDesc, correlationId, respMsg));
                        }
                    } catch (Exception e) {
                        // The log line reads "ip" again; if that field is missing this throws out
                        // to the outer catch as well.
                        Logger2.error("ENQSDK", "ip:" + records.getJSONObject(i).getString("ip") + ",error:" + e.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.error("ENQSDK", e.toString());
            } finally {
                try {
                    // After this reset a later restore finds no "qos" object, fails in the outer
                    // catch and simply writes "{}" again.
                    FileUtils.writeFile(qosFilePath, "{}");
                    this.ipInstanceIds = new HashMap<>();
                    this.tag = "";
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.error("ENQSDK", e.toString());
                }

            }
        }

    }

    /**
     * Stops one IP's session, but only if the server still reports it live, then removes the
     * record and saves. The record is removed even when the query, the stop or the JSON read
     * fails; an unknown IP does nothing.
     */
    public void removeQosRecord(String ip) {
        if (this.qosRecords.containsKey(ip)) {
            try {
                boolean qosState = this.queryQosState(((JSONObject)this.qosRecords.get(ip)).getString("correlationId"), ((JSONObject)this.qosRecords.get(ip)).getString("qosType"));
                if (qosState) {
                    this.stopQos(((JSONObject)this.qosRecords.get(ip)).getString("correlationId"), ((JSONObject)this.qosRecords.get(ip)).getString("qosType"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Logger2.error("ENQSDK", String.format("clear ip history error:%s", e.toString()));
            }

            this.qosRecords.remove(ip);
            this.saveRecords();
        }

    }

    public String getRequestTime() {
        return this.requestTime;
    }

    public String getCorrelationId() {
        return this.correlationId;
    }

    public String getInstanceId(String ip) {
        return this.ipInstanceIds.get(ip);
    }

    public String getTag() {
        return this.tag;
    }

    public String getResult() {
        return this.result;
    }

    /**
     * True as soon as any record's end time, converted from seconds to milliseconds, is still
     * ahead of now. A record that cannot be read makes the whole answer false even if later
     * records are live; an empty map gives false.
     */
    public boolean hasActiveQos() {
        Iterator<String> iterator = this.qosRecords.keySet().iterator();

        while(iterator.hasNext()) {
            String ip = iterator.next();

            try {
                long curTime = System.currentTimeMillis();
                long endStamp = ((JSONObject)this.qosRecords.get(ip)).getLong("endTimeStamp") * 1000L;
                if (curTime < endStamp) {
                    return true;
                }
            } catch (Exception e) {
                Logger2.error("ENQSDK", e.toString());
                return false;
            }
        }

        return false;
    }

    /**
     * Same end-time test as hasActiveQos for one IP: with endTimeStamp 1,000,570 it is true until
     * the clock reaches 1,000,570,000 ms. An unknown IP or an unreadable record gives false.
     */
    public boolean isQosActive(String ip){
        boolean isActive = false;
        if(this.qosRecords.containsKey(ip)) {
            try {
                long curTime = System.currentTimeMillis();
                long endStamp = ((JSONObject) this.qosRecords.get(ip)).getLong("endTimeStamp") * 1000L;
                if (curTime < endStamp) {
                    isActive = true;
                }
            } catch (Exception e) {
                Logger2.error("ENQSDK", e.toString());
                isActive = false;
            }
        }else{
            isActive = false;
        }
        return isActive;
    }

    /**
     * Fetches a token with a GET to the configured token URL using 3 s timeouts and reports the
     * call as qosApiMonitor with its cost in milliseconds. Only a JSON reply holding "result"
     * returns true; it also sets result, a new correlationId made of a random UUID without dashes
     * in upper case, and requestTime. A null reply is reported with empty code and message.
     */
    public boolean fetchToken() {
        HashMap<String, String> param = new HashMap<>();
        param.put("function", "qos189gettoken");
        param.put("method", "GET");
        long start = System.currentTimeMillis();
        String apiUrl = TransceiverManager.getInstance().getControlConfig().getQosConfig().getTokenUrl();
        HttpUtil httpUtil1 = new HttpUtil();
        httpUtil1.setConnectTimeout(3000);
        httpUtil1.setReadTimeout(3000);
        String response = httpUtil1.get(apiUrl);
        long cost = System.currentTimeMillis() - start;
        param.put("costTime", String.valueOf(cost));
        if (response == null) {
            Logger2.error("ENQSDK", "response is null");
            param.put("respMsg", "");
            param.put("respCode", "");
            ReportManager.getInstance().report("qosApiMonitor", param);
        } else {
            Logger2.info("ENQSDK", "response received, length:" + response.length());
            // "200" is set for any non-null reply; it is not read from the HTTP status.
            param.put("respCode", "200");
            param.put("respMsg", response);
            ReportManager.getInstance().report("qosApiMonitor", param);

            try {
                JSONObject dataJsonObj = new JSONObject(response);
                if (dataJsonObj.has("result")) {
                    this.result = dataJsonObj.getString("result");
                    this.correlationId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                    this.requestTime = DateFormatter.formatNow("yyyy-MM-dd'T'HH:mm:ss'Z'");
                    return true;
                }
            } catch (Exception e) {
                Logger2.error("ENQSDK", e.toString());
            }
        }

        return false;
    }

    /**
     * Rebuilds the whole file from qosRecords on each call, so the file always replaces earlier
     * content with the current map, and an empty map writes {"qos":{"record":[]}}. An exception
     * while building the JSON skips the write and is only logged.
     */
    public final void saveRecords() {
        String qosFileDir = FileUtils.getFilesDirPath(TransceiverManager.getInstance().getContext());
        String qosFilePath = String.format("%s/%s", qosFileDir, QosConstants.QOS_RECORD_FILE);
        FileUtils.createFile(qosFilePath);
        if (!FileUtils.exists(qosFilePath)) {
            FileUtils.createFile(qosFilePath);
        }

        try {
            Logger2.info("ENQSDK", "try to init qos record by file");
            JSONObject root = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            Iterator<String> iterator = this.qosRecords.keySet().iterator();

            while(iterator.hasNext()) {
                String ip = iterator.next();
                JSONObject ipItem = new JSONObject();
                ipItem.put("ip", ip);
                ipItem.put("correlationId", ((JSONObject)this.qosRecords.get(ip)).getString("correlationId"));
                ipItem.put("qosType", ((JSONObject)this.qosRecords.get(ip)).getString("qosType"));
                ipItem.put("endTimeStamp", ((JSONObject)this.qosRecords.get(ip)).getString("endTimeStamp"));
                jsonArray.put(ipItem);
            }

            jsonObject.put("record", jsonArray);
            root.put("qos", jsonObject);
            FileUtils.writeFile(qosFilePath, root.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("ENQSDK", e.toString());
        }

    }

    public void putInstanceId(String ip, String instanceId) {
        this.ipInstanceIds.put(ip, instanceId);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Synchronous checks return an error code at once: the "ip" parameter must exist and have at
     * least 4 characters, QoS must be enabled in the control config, and the QoS config must exist
     * with a non-empty qosType. Past these checks it starts a worker thread and returns SUCCESS
     * immediately; the real outcome arrives only through the callback and the qosInfo report. The
     * optional "duration" parameter defaults to an empty string.
     */
    public int startQosTask(final CommandMessage commandMessage){
        int result = ErrorCode.SUCCESS.getCode();
        if (commandMessage.param.get("ip") == null || commandMessage.param.get("ip").length() < 4) {
            // check host
            result = ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
            Logger2.error("ENQSDK", "startQosApp invalid host");
            return result;
        }
        final String ip = commandMessage.param.get("ip");
        final String duration = commandMessage.param.containsKey("duration") ? commandMessage.param.get("duration") : "";
        if(!TransceiverManager.getInstance().getControlConfig().isQosEnabled()){
            result = ErrorCode.ERROR_CONFIG_FUNC_CLOSE.getCode();
            Logger2.info("ENQSDK", "startQosApp qosService功能无法开启，qos云控未开启");
            return result;
        }

        if(TransceiverManager.getInstance().getControlConfig().getQosConfig()==null) {
            result = ErrorCode.ERROR_CONFIG_PARAM_INVALID.getCode();
            Logger2.info("ENQSDK", "startQosApp qosService功能无法开启，qos配置获取失败");
            return result;
        }

        if(TransceiverManager.getInstance().getControlConfig().getQosConfig().getQosType().equals("")){
            result = ErrorCode.ERROR_CONFIG_PARAM_INVALID.getCode();
            Logger2.info("ENQSDK", "startQosApp qosService功能无法开启，qosType为空");
            return result;
        }

        // Worker thread: everything below runs off the caller's thread, and its finally block
        // always sends the callback and the report.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // respCode and respMsg start as success and empty, and data is filled with the
                // current state so every callback has the same keys even when the task stops
                // early.
                String respCode = ErrorCode.SUCCESS.getCodeString();
                String respMsg = "";
                ArrayList<String> pingTasks = new ArrayList<>();
                HashMap<String, String> param = new HashMap<>();
                JSONObject localTaskApi = new JSONObject();
                JSONObject data = new JSONObject();

                try{
                    data.put("qosState", QosManager.getInstance().hasActiveQos());
                    data.put("qosStartUnixTimestamp", 0);
                    data.put("qosDuration","");
                    data.put("qosTag","");
                    data.put("qosUuid","");
                    // Network info is refreshed first so the 4G/5G test uses the current network
                    // type.
                    TransceiverManager.getInstance().refreshNetworkInfo();
                    if(!TransceiverManager.getInstance().networkType.equals("4G") &&
                       !TransceiverManager.getInstance().networkType.equals("5G")){
                        respCode = ErrorCode.ERROR_NETENV_UNSUPPORT.getCodeString();
                        respMsg = "startQosApp qosService功能无法开启，当前没有使用4G或者5G网络";
                        param.put("eventcode", respCode);
                        
                        Logger2.info("ENQSDK", "startQosApp qosService功能无法开启，当前没有使用4G或者5G网络");
                    }else{
                        String qosType = TransceiverManager.getInstance().getControlConfig().getQosConfig().getQosType();
                        // qCloud fetches a token but goes on whatever the result; cmcc4G needs no
                        // token; ctcc4G stops when the token fetch fails; any other type stops.
                        // The return statements still run the finally block, so the error code and
                        // message are reported.
                        switch(qosType) {
                            case "qCloud":
                                QosManager.getInstance().fetchToken();
                                break;
                            case "cmcc4G":
                                Logger2.info("ENQSDK", "startQosApp qosService功能开启，qosType:[" + qosType + "]");
                                break;
                            case "ctcc4G":
                                if(!QosManager.getInstance().fetchToken()){
                                    respCode = ErrorCode.ERROR_NETENV_UNSUPPORT.getCodeString();
                                    respMsg = "startQosApp qosService功能无法开启，当前没有使用电信4G网络，获取token失败";
                                    param.put("eventcode", respCode);
                                    
                                    Logger2.info("ENQSDK", "startQosApp qosService功能无法开启，当前没有使用电信4G网络，获取token失败");
                                    return;
                                }
                                Logger2.info("ENQSDK", "qosService功能开启，qosType:[" + qosType + "], 当前正在使用电信4G网络");
                                break;
                            default:
                                 respMsg = "startQosApp qosService功能无法开启，qosType:[" + qosType + "] is incorrect";
                                 respCode = ErrorCode.ERROR_NETENV_UNSUPPORT.getCodeString();
                                param.put("eventcode", respCode);
                                Logger2.info("ENQSDK", respMsg);
                                return;
                        }

                        // stop old qos
                        synchronized (QosManager.this) {
                        if(QosManager.this.qosRecords.containsKey(ip)){
                            try {
                                if(QosManager.this.queryQosState(QosManager.this.qosRecords.get(ip).getString("correlationId"), QosManager.this.qosRecords.get(ip).getString("qosType"))){
                                    QosManager.this.stopQos(QosManager.this.qosRecords.get(ip).getString("correlationId"), QosManager.this.qosRecords.get(ip).getString("qosType"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Logger2.error("ENQSDK", String.format("startQosApp clear ip history error:%s", e.toString()));
                            }
                            QosManager.this.qosRecords.remove(ip);
                            QosManager.this.saveRecords();
                        }
                        }

                        // try to prep LocalTask
                        if(TransceiverManager.getInstance().getControlConfig().getQosConfig().isLocalTaskEnabled()){
                            if(TransceiverManager.getInstance().getControlConfig().getQosConfig().getPingInterval()>0 && TransceiverManager.getInstance().getControlConfig().getQosConfig().getPingDuration() > 0){
                                try{
                                    // Integer division gives the ping count: duration 10000 and
                                    // interval 1000 give 10, while duration 500 and interval 1000
                                    // give 0, which skips the native call.
                                    int pingNum = TransceiverManager.getInstance().getControlConfig().getQosConfig().getPingDuration() / TransceiverManager.getInstance().getControlConfig().getQosConfig().getPingInterval();
                                    if(pingNum > 0){
                                        // The native layer builds the ping task string from the
                                        // IP, a fixed byte payload, the count, the interval and
                                        // the timeout; a failure is logged and the request goes
                                        // ahead without it.
                                        String netData = NativeManager.getInstance().buildPingData(ip, "123456789012345678".getBytes(),
                                                pingNum,
                                                TransceiverManager.getInstance().getControlConfig().getQosConfig().getPingInterval(),
                                                TransceiverManager.getInstance().getControlConfig().getQosConfig().getPingTimeout());
                                        pingTasks.add(netData);
                                    }
                                }catch(Exception e){
                                    e.printStackTrace();
                                    Logger2.error("ENQSDK", String.format("startQosApp prepare netData error:%s", e.toString()));
                                }

                            }
                        }

                        // post qos request
                        try{
                            // The report parameters record the network type, the target IP list,
                            // the ping tasks and empty dbm and cid fields alongside the request.
                            ArrayList<String> targetIps = new ArrayList<>();
                            targetIps.add(ip);
                            param.put("netaccesstype","");
                            if(TransceiverManager.getInstance().networkType!=null){
                                param.put("netaccesstype",TransceiverManager.getInstance().networkType);
                            }
                            param.put("ip", targetIps.toString());
                            param.put("netData", pingTasks.toString());
                            param.put("dbm","");
                            param.put("cid","");
                            ArrayList<String> synData = new ArrayList<>();
                            synData.add(duration);
                            // The request carries one target IP, the prepared ping tasks and the
                            // raw duration string as its sync data.
                            QosRequest qosRequest = new QosRequest(targetIps, pingTasks, synData);
                            String reqJsonString = qosRequest.toJson();
                            String reportUrl = String.format("https://%s/%s", TransceiverManager.getInstance().getServerConfig().getHost(), "enq/startQos");
                            HttpUtil httpUtil = new HttpUtil();
                            httpUtil.setConnectTimeout(10000);
                            httpUtil.setReadTimeout(10000);
                            // Same 10 s timeouts as the stop and query calls; a null reply is
                            // handled in the else branch below as ERROR_HTTP_RESP_NULL.
                            String dataResp = httpUtil.postJson(reportUrl, reqJsonString);
                            if(dataResp!=null){
                                Logger2.info("ENQSDK", "startQosApp enq qos server response is "+dataResp);
                                ArrayList<String> referIps = new ArrayList<>();
                                HashMap<String, String> qosIpInstanceMap = new HashMap<String, String>();
                                try{
                                    JSONObject respJson = new JSONObject(dataResp);
                                    String qosUuid = "";
                                    String qosTag = "";
                                    int qosDurationReal = 0;
                                    int qosPingMonitorDuration = 0;
                                    int qosPingMonitorFreq = 0;
                                    boolean isOpenPingMonitor = false;
                                    // a response without a usable data part still ends as "ok" with empty values
                                    if(respJson.has("code") && respJson.getInt("code")==0 && respJson.has("data")) {

                                        // Every data field read here is required; if any is
                                        // missing the JSONException goes to the catch below and
                                        // the task ends with ERROR_HTTP_RESP_INVALID.
                                        qosUuid = respJson.getJSONObject("data").getString("uuid");
                                        qosTag = respJson.getJSONObject("data").getString("tag");
                                        qosPingMonitorDuration = respJson.getJSONObject("data").getInt("monitorDuration");
                                        int qosDuration = respJson.getJSONObject("data").getInt("qosDuration");
                                        qosPingMonitorFreq = respJson.getJSONObject("data").getInt("monitorFreq");
                                        isOpenPingMonitor = respJson.getJSONObject("data").getBoolean("isOpenPingMonitor");
                                        // The granted duration is forced into 1..3600 seconds: 600
                                        // stays 600, while 0 or 7200 both become 3600.
                                        qosDurationReal = qosDuration > 0&& qosDuration<=3600? qosDuration:3600;
                                        // A monitor duration outside 1..3600 becomes 3600.
                                        if(qosPingMonitorDuration > 3600 ||qosPingMonitorDuration<1){
                                            qosPingMonitorDuration = 3600;  
                                        }

                                        // A monitor frequency outside 5..2000 becomes 1000, so 3
                                        // gives 1000 while 500 is kept.
                                        if(qosPingMonitorFreq > 2000 || qosPingMonitorFreq <5){
                                            qosPingMonitorFreq = 1000;  
                                        }

                                        // Only IPv4 entries of referIp are kept; the list is used
                                        // just for the report.
                                        JSONArray referIpJsonArray = respJson.getJSONObject("data").getJSONArray("referIp");
                                        for(int i = 0; i < referIpJsonArray.length(); i++) {
                                            String referIpItem = referIpJsonArray.getString(i);
                                            if (NetworkUtils2.isIpv4(referIpItem)) {
                                                referIps.add(referIpItem);
                                            }
                                        }

                                        // The IP to instance id map becomes the local records; an
                                        // entry whose value cannot be read as a string is logged
                                        // and skipped alone.
                                        JSONObject jsonObj = respJson.getJSONObject("data").getJSONObject("qosIpInstanceIdMap");
                                        Iterator<String> keys = jsonObj.keys();
                                        while(keys.hasNext()) {
                                            String key = keys.next();
                                            try {
                                                String value = jsonObj.getString(key);
                                                qosIpInstanceMap.put(key, value);
                                            } catch (JSONException e) {
                                                Logger2.error("ENQSDK", String.format("startQosApp parse qosIpInstanceMap failed:%s", e.toString()));
                                            }
                                        }
                                    }

                                    param.put("qosUuid", qosUuid);
                                    
                                    // The instance id stored for the requested IP is the reply's
                                    // uuid, not a value from qosIpInstanceIdMap; tag and uuid are
                                    // written even when empty, replacing earlier values.
                                    QosManager.getInstance().putInstanceId(ip, qosUuid);
                                    QosManager.getInstance().setTag(qosTag);
                                    param.put("qosIp", qosIpInstanceMap.keySet().toString());
                                    param.put("qosDuration", String.valueOf(qosDurationReal));
                                    param.put("qosReferIp", referIps.toString());
                                    param.put("qosTag", qosTag);
                                    
                                    try {
                                        data.put("qosTag", qosTag);
                                        data.put("qosUuid", qosUuid);
                                        // Records are added only when the map has entries and the
                                        // duration is positive. Without usable data both stay
                                        // empty or 0, so nothing is recorded; with data the clamp
                                        // makes the duration at least 1.
                                        if(qosIpInstanceMap.size() > 0 && qosDurationReal > 0) {
                                            final ArrayList<String> ips = QosManager.getInstance().addQosRecords(qosIpInstanceMap, qosDurationReal);
                                            if(ips!=null) {
                                                param.put("qosRes", ips.toString());
                                            }
                                            // data gets the live state, start time and duration
                                            // only when at least one IP was recorded; otherwise it
                                            // keeps the defaults set at the start.
                                            if (ips != null && ips.size() >= 1) {
                                                data.put("qosState", QosManager.getInstance().hasActiveQos());
                                                data.put("qosStartUnixTimestamp", System.currentTimeMillis() / 1000L);
                                                data.put("qosDuration", qosDurationReal);
                                                if (ips.size() == 1 && ips.get(0).compareToIgnoreCase(ip) == 0) {
                                                    Logger2.info("ENQSDK", "startQosApp qosed ip has been monitored");
                                                }

                                            } else {
                                                Logger2.info("ENQSDK", "startQosApp none ip has been qos");
                                            }
                                        }

                                        // The ping monitor runs on its own thread and takes this
                                        // instance's lock, stopping any monitor already kept for
                                        // the IP before storing the new one, so at most one per IP
                                        // stays in the map.
                                        if(isOpenPingMonitor){
                                            final int qosPingMonitorDurationReal = qosPingMonitorDuration;
                                            final int qosPingMonitorFreqReal = qosPingMonitorFreq;
                                            // start local pingMonitor
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        synchronized (QosManager.this) {
                                                        if(pingMonitors.containsKey(ip) && pingMonitors.get(ip)!=null){
                                                            pingMonitors.get(ip).stopMonitor();
                                                            Logger2.info("ENQSDK", "startQosApp ip:"+ip+",stop old pingMonitor");
                                                        }

                                                        PingMonitor2 pingMonitor = new PingMonitor2();
                                                        pingMonitor.startQosEffectMonitor(ip, qosPingMonitorDurationReal, qosPingMonitorFreqReal, "", null);
                                                        pingMonitors.put(ip, pingMonitor);
                                                        Logger2.info("ENQSDK", "startQosApp ip:"+ip+",create new pingMonitor");
                                                        }
                                                    } catch (Exception e) {
                                                        Logger2.error("ENQSDK", "startQosApp ip:"+ip+",start local pingMonitor error: "+e.toString());
                                                    }
                                                }
                                            }).start();
                                        }
                                        
                                        

                                    } catch (Exception e){
                                        e.printStackTrace();
                                        Logger2.info("ENQSDK", "startQosApp "+e.toString());
                                    }
                                    // Success is reported whenever the reply parsed as JSON,
                                    // whatever code the server put in it.
                                    respCode = ErrorCode.SUCCESS.getCodeString();
                                    respMsg = "startQosApp ok";
                                    param.put("eventcode", respCode);
                                    Logger2.info("ENQSDK", respMsg);
                                }catch(JSONException e){
                                    e.printStackTrace();
                                    respMsg = String.format("startQosApp parse qos server response failed:%s", e.toString());
                                    respCode = ErrorCode.ERROR_HTTP_RESP_INVALID.getCodeString();
                                    param.put("eventcode", respCode);
                                    
                                    Logger2.info("ENQSDK", respMsg);
                                }
                            }else{
                                respCode = ErrorCode.ERROR_HTTP_RESP_NULL.getCodeString();
                                respMsg = "startQosApp enq qos server response is null";
                                param.put("eventcode", respCode);
                                
                                Logger2.error("ENQSDK", "startQosApp enq qos server response is null");
                            }
                        }catch(Exception e){
                            respMsg = String.format("startQosApp start qos error:%s", e.toString());
                            respCode = ErrorCode.ERROR_PARAM_TASK_INVALID.getCodeString();
                            param.put("eventcode", respCode);
                            
                            Logger2.info("ENQSDK", respMsg);
                        }
                    }
                }catch(Exception e){
                    respMsg = String.format("startQosApp start qos error:%s", e.toString());
                    respCode = ErrorCode.ERROR_PARAM_TASK_INVALID.getCodeString();
                    param.put("eventcode", respCode);
                    
                    Logger2.info("ENQSDK", respMsg);
                } finally {
                    try {
                        // The callback gets {"localTaskApi":{code,msg,param,data,cmd}}; with no
                        // callback set only a log line is written, while the qosInfo report is
                        // sent either way.
                        localTaskApi.put("code", respCode);
                        localTaskApi.put("msg", respMsg);
                        localTaskApi.put("param", CommandMessage.toJson(commandMessage));
                        localTaskApi.put("data", data);
                        localTaskApi.put("cmd", commandMessage.cmd);

                        JSONObject localTaskApiWrapper = new JSONObject();
                        localTaskApiWrapper.put("localTaskApi", localTaskApi);
                        if(TransceiverManager.getInstance().callback != null) {
                            Logger2.info("ENQSDK", "startQosApp enter TransceiverManager.getInstance().signalPipeCallback is not null");
                            TransceiverManager.getInstance().callback.onResult(localTaskApiWrapper.toString());
                        }else{
                            Logger2.info("ENQSDK", "startQosApp check TransceiverManager.getInstance().signalPipeCallback is null");
                        }
                        ReportManager.getInstance().report("qosInfo", param);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger2.info("ENQSDK", String.format("startQosApp Exceptin:%s", e.toString()));
                    }
                }
            }
        }).start();

        return  result;
    }
    
    /**
     * Checks the "ip" parameter and the QoS switch like startQosTask, but not the QoS config, then
     * cancels on a worker thread and returns SUCCESS at once. The requested IP is not used to pick
     * a session: cancelQos stops all of them.
     */
    public int cancelQosTask(final CommandMessage commandMessage){
        int result = ErrorCode.SUCCESS.getCode();
        if (commandMessage.param.get("ip") == null || commandMessage.param.get("ip").length() < 4) {
            // check host
            result = ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
            Logger2.error("ENQSDK", "invalid host");
            return result;
        }

        if(!TransceiverManager.getInstance().getControlConfig().isQosEnabled()){
            result = ErrorCode.ERROR_CONFIG_FUNC_CLOSE.getCode();
            Logger2.info("ENQSDK", "qosService功能无法开启，qos云控未开启");
            return result;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // cancelQos blocks this thread for every server stop call; the callback follows
                // only after all records and monitors are cleared.
                QosManager.getInstance().cancelQos();
                try {
                    if(TransceiverManager.getInstance().callback != null) {
                        JSONObject localTaskApi = new JSONObject();
                        JSONObject data = new JSONObject();
                        // Read after cancelQos, so it is false unless another thread has added a
                        // record meanwhile.
                        data.put("qosState", QosManager.getInstance().hasActiveQos());
                        data.put("qosStartUnixTimestamp", 0);
                        data.put("qosDuration", 0);
                        data.put("qosTag", "");
                        data.put("qosUuid", "");
                        // Code "0" and "ok" are sent whatever the stop calls returned, and unlike
                        // startQosTask no report is sent.
                        localTaskApi.put("code", "0");
                        localTaskApi.put("msg", "ok");
                        localTaskApi.put("param", CommandMessage.toJson(commandMessage));
                        localTaskApi.put("data", data);
                        localTaskApi.put("cmd", commandMessage.cmd);

                        JSONObject localTaskApiWrapper = new JSONObject();
                        localTaskApiWrapper.put("localTaskApi", localTaskApi);
                        TransceiverManager.getInstance().callback.onResult(localTaskApiWrapper.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger2.error("ENQSDK", e.toString());
                }
            }
        }).start();

        return result;
    }

}
