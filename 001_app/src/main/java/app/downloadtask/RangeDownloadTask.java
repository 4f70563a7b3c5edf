/*
 * Turns a parameter map into an HTTP byte-range fetch and a report record of the outcome.
 * validate() copies and checks the parameters into fields, and run() depends on those fields, so
 * validate() has to be called first. run() fills eventInfo, then gates the work on the enabled
 * task types, a host whitelist and the range width, and sends a GET or POST through downloadRange
 * or postRange. Those two helpers share eventInfo and errorCode with run(): they write timings,
 * the status code and selected headers, and on any exception they set errorCode but still return
 * their buffer. The finally block of run() always records event_code and the total elapsed time.
 */
package app.downloadtask;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.TransceiverManager;
import app.util2.IdGenerator;
import app.util2.Logger2;
import app.util2.ParamCollector;
import app.task.BaseTask;
import app.status.ErrorCode;
import app.status.TaskState;

public class RangeDownloadTask extends BaseTask {
    /**
     * Every log line from this task uses this tag.
     */
    private static final String TAG = "ENQSDK";
    /**
     * These fields start empty or zero and are filled by validate() from params.
     */
    public String method = "";
    public String md5 = "";
    public String url = "";
    public String headInfo = "";
    public String extraInfo = ""; //for post method
    public String srcFileTotal = "";
    public String srcNwsInfo = "";
    public String sensitiveInfo = "";
    /**
     * After validate() both offsets are inclusive byte positions in 0..1000000.
     */
    public int rangeStart = 0;
    public int rangeEnd = 0;

    /**
     * params is copied into a new map, so the defaults that validate() adds never reach the
     * caller's map. Every report key is pre-seeded with "", so the record has its full key set
     * even when run() returns early.
     */
    public RangeDownloadTask(final String selfType, final long id, final String taskType, final HashMap<String, String> params, final String taskScene) {
        eventType = selfType;
        this.taskScene = taskScene;
        this.taskId = id;
        this.taskType = taskType;
        this.params = new HashMap<String, String>();
        this.params.putAll(params);
        eventInfo = new HashMap<String, String>();
        eventInfo.put("taskScene", taskScene);
        eventInfo.put("taskid", String.valueOf(this.taskId));
        eventInfo.put("event_id", IdGenerator.generateEventId());
        eventInfo.put("event_type", selfType);
        eventInfo.put("client_addr", "");
        eventInfo.put("network_type", "");
        eventInfo.put("server_addr", "");
        eventInfo.put("local_dns", "");
        eventInfo.put("domain_url", "");

        eventInfo.put("file_range", "");
        eventInfo.put("method", "");
        eventInfo.put("src_md5", "");
        eventInfo.put("src_filesize", "");
        eventInfo.put("src_filetotal", "");
        eventInfo.put("src_nwsinfo", "");

        eventInfo.put("dst_md5", "");
        eventInfo.put("dst_filesize", "");
        eventInfo.put("dst_location", "");
        eventInfo.put("dst_filetotal", "");
        eventInfo.put("dst_nwsinfo", "");

        eventInfo.put("dns_resolve_time", "");
        eventInfo.put("connect_time", "");
        eventInfo.put("download_time", "");
        eventInfo.put("dst_httpcode", "");
        eventInfo.put("event_code", "");
        eventInfo.put("event_total_time", "");
    }

    @Override
    public boolean validate() {
        if (null == params) {
            return false;
        }
        // Only the presence of "type" is checked here; its value is not read in this class.
        if (!params.containsKey("type")) {
            return false;
        }
        // Any method of two or more characters passes here. run() accepts only get or post and
        // fails the task for anything else.
        if (!params.containsKey("method") || null == params.get("method") || params.get("method").length() < 2) {
            return false;
        }
        method = params.get("method");
        // Only the length of 32 is checked, not which characters are used.
        if (!params.containsKey("md5") || null == params.get("md5") || params.get("md5").length() != 32) {
            return false;
        }
        md5 = params.get("md5");

        // The scheme test lowercases the value, but url keeps the original case.
        if (!params.containsKey("url") || null == params.get("url") || params.get("url").length() < 1 ||
                !(params.get("url").toLowerCase().startsWith("http://") || params.get("url").toLowerCase().startsWith("https://"))) {
            return false;
        }
        url = params.get("url");
        try {
            // A missing key passes null to parseInt, which throws NumberFormatException and so
            // gives false. For example, "abc" and "1000001" are both rejected.
            int start = Integer.parseInt(params.get("rangeStart"));
            if (start > 1000000 || start < 0) {
                return false;
            } else {
                this.rangeStart = start;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        try {
            // Nothing here checks that end is at least start; run() rejects that case.
            int end = Integer.parseInt(params.get("rangeEnd"));
            if (end > 1000000 || end < 0) {
                return false;
            } else {
                this.rangeEnd = end;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // headInfo is required as a key. Its JSON is parsed later by parseHeadInfo.
        if (!params.containsKey("headInfo")) {
            return false;
        }
        headInfo = params.get("headInfo");

        // Optional keys get "" in the copied params, so they are always present after validation.
        if (!params.containsKey("extraInfo")) {
            params.put("extraInfo", "");
        }
        extraInfo = params.get("extraInfo");

        if (!params.containsKey("srcFileTotal")) {
            params.put("srcFileTotal", "");
        }
        srcFileTotal = params.get("srcFileTotal");

        if (!params.containsKey("srcNwsInfo")) {
            params.put("srcNwsInfo", "");
        }
        srcNwsInfo = params.get("srcNwsInfo");

        // A null value is replaced as well, because run() calls split on sensitiveInfo.
        if (!params.containsKey("sensitiveInfo") || params.get("sensitiveInfo") == null) {
            params.put("sensitiveInfo", "");
        }
        sensitiveInfo = params.get("sensitiveInfo");

        return true;
    }

    @Override
    public void run() {
        // Kept for event_total_time, which is written in the finally block.
        long startTimeStamp = System.currentTimeMillis();
        Logger2.info(TAG, String.format(Locale.getDefault(), "TaskId=%d Begin: msg=%s,startTimeStamp=%d", taskId, params.toString(), startTimeStamp));
        try {
            //取各种信息插入回传记录
            eventInfo.put("network_type", TransceiverManager.getInstance().networkType);
            eventInfo.put("server_addr", "");
            eventInfo.put("local_dns", TransceiverManager.getInstance().channel);
            eventInfo.put("domain_url", url);
            // For example, 0 and 1023 give "0-1023".
            eventInfo.put("file_range", String.format(Locale.getDefault(), "%d-%d", rangeStart, rangeEnd));
            eventInfo.put("method", method);
            eventInfo.put("src_md5", md5);
            // The range is inclusive, so 0-1023 gives 1024.
            eventInfo.put("src_filesize", String.valueOf(rangeEnd - rangeStart + 1));
            eventInfo.put("src_filetotal", srcFileTotal);
            eventInfo.put("src_nwsinfo", srcNwsInfo);
            eventInfo.put("dst_md5", "");
            eventInfo.put("dst_filesize", "");
            eventInfo.put("dst_location", "");
            eventInfo.put("dst_filetotal", "");
            eventInfo.put("dst_nwsinfo", "");
            // The collected values are merged after the fixed keys, so they overwrite any keys
            // with the same names. The puts that follow overwrite the timing and client_addr keys
            // again. An empty sensitiveInfo splits into one empty element.
            eventInfo.putAll(ParamCollector.collectParams(sensitiveInfo.split(",")));
            eventInfo.put("dns_resolve_time", "");
            eventInfo.put("connect_time", "");
            eventInfo.put("download_time", "");
            // This is the default. downloadRange may replace it based on the server address
            // family.
            eventInfo.put("client_addr", TransceiverManager.getInstance().imei);

            //功能关闭，不执行
            if (!TransceiverManager.getInstance().getControlConfig().getEnabledTaskTypes().contains(taskType)) {
                // Only errorCode is set on this path. The finally block still records event_code
                // and the total time.
                Logger2.error(TAG, String.format("forbidden task type %s", eventType));
                errorCode = ErrorCode.ERROR_CONFIG_FUNC_CLOSE.getCode();
                return;
            }
            String originUrl = url;
            // A malformed URL throws here and ends in the general catch, which gives FAILED with
            // the unknown-failure code.
            URL url2 = new URL(url);

            //检查IP是否在白名单
            boolean ifNotInWhitelist = !TransceiverManager.getInstance().getServerConfig().checkDetectValidByWhiteList(url2.getHost());
            if (ifNotInWhitelist) {
                Logger2.error(TAG, String.format("Taskid=%d Failed: checkDetectValidByWhiteList false", taskId));
                state = TaskState.FAILED.getValue();
                errorCode = ErrorCode.ERROR_IP_NOT_IN_WHITELIST.getCode();
                return;
            }

            //检查range范围是否有效
            if (rangeEnd - rangeStart < 0 || rangeEnd - rangeStart > 999999) {
                Logger2.error(TAG, String.format(Locale.getDefault(), "TaskId=%d Failed: response range error", taskId));
                state = TaskState.FAILED.getValue();
                errorCode = ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
                return;
            }

            HashMap<String, String> requestHeads = parseHeadInfo(this.headInfo);
            // "-1" is reported as dst_md5 whenever the response code is not 206.
            String dstMd5 = "-1";
            //开始进行下载，按method选择请求方式
            if (0 == method.compareToIgnoreCase("get")) {
                byte[] data = downloadRange(originUrl, rangeStart, rangeEnd, requestHeads);
                // If the helper failed before reading the response code, dst_httpcode is still "",
                // so no hash is taken. The hash covers the whole buffer, including any zero tail
                // left by a short read.
                if (0 == eventInfo.get("dst_httpcode").compareToIgnoreCase("206")) {
                    dstMd5 = IdGenerator.md5Hex(data);
                }
                eventInfo.put("dst_md5", dstMd5);
            } else if (0 == method.compareToIgnoreCase("post")) {
                byte[] data = postRange(originUrl, rangeStart, rangeEnd, requestHeads, extraInfo);
                if (0 == eventInfo.get("dst_httpcode").compareToIgnoreCase("206")) {
                    dstMd5 = IdGenerator.md5Hex(data);
                }
                eventInfo.put("dst_md5", dstMd5);
            } else {
                Logger2.error(TAG, String.format(Locale.getDefault(), "TaskId=%d Failed: unsupport method", taskId));
                state = TaskState.FAILED.getValue();
                errorCode = ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
                return;
            }

            // The network type is read again so the record reflects it after the transfer.
            eventInfo.put("network_type", TransceiverManager.getInstance().networkType);
            //上报成功结果
            state = TaskState.DONE.getValue();
        } catch (Exception e) {
            state = TaskState.FAILED.getValue();
            errorCode = ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getCode();
            Logger2.error(TAG, String.format(Locale.getDefault(), "TaskId=%d Fail:%s", taskId, e.toString()));
        } finally {
            Logger2.info(TAG, String.format(Locale.getDefault(), "TaskId=%d End! ", taskId));
            // Records whatever errorCode holds on every exit path, including the early returns.
            eventInfo.put("event_code", String.valueOf(errorCode));

            long endTimeStamp = System.currentTimeMillis();
            eventInfo.put("event_total_time", String.valueOf(endTimeStamp -startTimeStamp));
        }
    }

    /**
     * Converts a flat JSON object into header name/value pairs and skips keys whose value is JSON
     * null. On a JSONException the map gathered so far is returned, which is empty if the text
     * does not parse at all.
     */
    public final HashMap<String, String> parseHeadInfo(String headinfo) {
        HashMap<String, String> headInfo = new HashMap<String, String>();

        try {
            JSONObject jsonObject = new JSONObject(headinfo);
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String tempKey = (String) iterator.next();
                if (!jsonObject.isNull(tempKey)) {
                    headInfo.put(tempKey, jsonObject.getString(tempKey));
                }
            }
        } catch (JSONException e) {
            Logger2.error(TAG, e.toString());
        }

        return headInfo;
    }

    /**
     * Allocates a buffer the size of the inclusive range, capped at 1,000,000 bytes, and always
     * returns it. If the request fails, the buffer comes back partly or fully zero and errorCode
     * is set.
     */
    public final byte[] downloadRange(String inputUrl, int rangeStart, int rangeEnd, HashMap<String, String> headInfo) {
        int downloadSize = rangeEnd - rangeStart + 1;
        if (downloadSize > 1000000) {
            downloadSize = 1000000;
        }
        byte[] binaryInfo = new byte[downloadSize];
        InputStream in = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(inputUrl);
            long nt1 = System.currentTimeMillis();
            // This lookup exists only to time DNS resolution. The connection resolves the host on
            // its own.
            Logger2.verbose(TAG, InetAddress.getByName(url.getHost()).toString());
            long nt2 = System.currentTimeMillis();
            eventInfo.put("dns_resolve_time", String.valueOf(nt2 - nt1));

            connection = (HttpURLConnection) url.openConnection();
            // The connect timeout is 1 s and the read timeout is 3 s; postRange uses 1 s for both.
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(3000);

            //设置Headerinfo
            for (String key : headInfo.keySet()) {
                connection.setRequestProperty(key, headInfo.get(key));
            }

            //range分片
            connection.setRequestProperty("Range", String.format(Locale.getDefault(), "bytes=%d-%d", rangeStart, rangeEnd));

            //生成Client_addr
            InetAddress inetAddress = InetAddress.getByName(connection.getURL().getHost());
            eventInfo.put("server_addr", inetAddress.getHostAddress());
            // A colon in the address text means an IPv6 address; in that case client_addr takes
            // the model value instead of the imei.
            if (inetAddress.getHostAddress().contains(":")) {
                eventInfo.put("client_addr", TransceiverManager.getInstance().model);
            } else {
                eventInfo.put("client_addr", TransceiverManager.getInstance().imei);
            }

            long ct1 = System.currentTimeMillis();
            connection.connect();
            long ct2 = System.currentTimeMillis();
            eventInfo.put("connect_time", String.valueOf(ct2 - ct1));
            // download_time is measured from here, so it includes waiting for the response headers
            // that getContentLength triggers.
            long ct3 = System.currentTimeMillis();
            Logger2.verbose(TAG, String.valueOf(ct3));

            // getContentLength returns -1 when the length is unknown, and that -1 is recorded as
            // is.
            int contentSize = connection.getContentLength();
            eventInfo.put("dst_filesize", String.valueOf(contentSize));
            eventInfo.put("dst_location", String.valueOf(connection.getURL().toExternalForm()));
            // The code is recorded before getInputStream, so it survives even when an error status
            // makes getInputStream throw.
            eventInfo.put("dst_httpcode", String.valueOf(connection.getResponseCode()));


            // The total and the uuid are recorded only when the response carries these headers;
            // otherwise the pre-seeded "" remains.
            if (connection.getHeaderFields().containsKey("content-range")) {
                eventInfo.put("dst_filetotal", String.valueOf(connection.getHeaderField("content-range")));
            }

            if (connection.getHeaderFields().containsKey("x-nws-log-uuid")) {
                eventInfo.put("dst_nwsinfo", String.valueOf(connection.getHeaderField("x-nws-log-uuid")));
            }


            in = new BufferedInputStream(connection.getInputStream());
            int readSize = 0;
            // Reads until the buffer is full or the stream ends. Any unfilled tail stays zero.
            int n;
            while (readSize < binaryInfo.length && (n = in.read(binaryInfo, readSize, binaryInfo.length - readSize)) != -1) {
                readSize += n;
            }
            Logger2.verbose(TAG, String.valueOf(readSize));
            long ct5 = System.currentTimeMillis();
            eventInfo.put("download_time", String.valueOf(ct5 - ct3));
            // The stream is closed again in finally. A second close of a BufferedInputStream has
            // no effect.
            in.close();

        } catch (Exception e) {
            Logger2.error(TAG, e.toString());
            // Every failure in this method gets the same code, whether it comes from DNS,
            // connecting, an HTTP error or a read.
            this.errorCode = ErrorCode.ERROR_HTTP_RESP_NULL.getCode();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return binaryInfo;
    }

    /**
     * Works like downloadRange, but sends data as a POST body. It uses a 1 s read timeout, leaves
     * client_addr and the content-range and uuid fields untouched, and records server_addr only
     * after a successful read.
     */
    public final byte[] postRange(String inputUrl, int rangeStart, int rangeEnd, HashMap<String, String> headInfo, String data) {
        int downloadSize = rangeEnd - rangeStart + 1;
        if (downloadSize > 1000000) {
            downloadSize = 1000000;
        }
        byte[] binaryInfo = new byte[downloadSize];
        InputStream in = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(inputUrl);
            long nt1 = System.currentTimeMillis();
            Logger2.verbose(TAG, InetAddress.getByName(url.getHost()).toString());
            long nt2 = System.currentTimeMillis();
            eventInfo.put("dns_resolve_time", String.valueOf(nt2 - nt1));

            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(1000);

            //设置Headerinfo
            for (String key : headInfo.keySet()) {
                connection.setRequestProperty(key, headInfo.get(key));
            }

            //range分片
            connection.setRequestProperty("Range", String.format(Locale.getDefault(), "bytes=%d-%d", rangeStart, rangeEnd));

            //post body获取响应
            connection.setRequestMethod("POST");
            // setDoOutput(true) is needed before getOutputStream can be used to send the body.
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);

            long ct1 = System.currentTimeMillis();
            connection.connect();
            long ct2 = System.currentTimeMillis();
            eventInfo.put("connect_time", String.valueOf(ct2 - ct1));

            long ct3 = System.currentTimeMillis();
            Logger2.verbose(TAG, String.valueOf(ct3));
            // The body is encoded with the platform default charset; an empty extraInfo sends an
            // empty body.
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.write(data.getBytes());
            out.flush();
            out.close();

            // The response is read only after the body has been written and closed.
            int contentSize = connection.getContentLength();
            eventInfo.put("dst_filesize", String.valueOf(contentSize));
            eventInfo.put("dst_location", String.valueOf(connection.getURL().toExternalForm()));
            eventInfo.put("dst_httpcode", String.valueOf(connection.getResponseCode()));

            in = new BufferedInputStream(connection.getInputStream());
            int size = 0;
            int n;
            while (size < binaryInfo.length && (n = in.read(binaryInfo, size, binaryInfo.length - size)) != -1) {
                size += n;
            }
            Logger2.verbose(TAG, String.valueOf(size));
            in.close();
            long ct5 = System.currentTimeMillis();
            eventInfo.put("download_time", String.valueOf(ct5 - ct3));

            // server_addr gets a host name here, while downloadRange records the numeric address.
            // It is set only if the whole transfer succeeded.
            InetAddress inetAddress = InetAddress.getByName(connection.getURL().getHost());
            eventInfo.put("server_addr", inetAddress.getHostName());

        } catch (Exception e) {
            Logger2.error(TAG, e.toString());
            // As in downloadRange: the zero-filled buffer is still returned and errorCode is set.
            this.errorCode = ErrorCode.ERROR_HTTP_RESP_NULL.getCode();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The connection is released whether the transfer succeeded or not.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return binaryInfo;
    }
}
