/*
 * Accepts a local file-upload task, checks that its filename resolves inside the app's own data,
 * and runs the upload on a pool thread. submit calls validateParams, builds a token URL from the
 * server config and queues an UploadRunnable. On the worker thread, run checks that the file
 * exists and posts the task params plus file size and MD5 as device info to that URL. It then
 * reads authCodes and cosHost from the reply with ApiResponse and parseAuthResponse, copies the
 * file to a staging path named after the task, and uploads it. Every exit builds the same
 * localTaskApi JSON, passes it to the callback if there is one, and reports it with the elapsed
 * time.
 */
package app.localtask;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import download.ResultCallback;
import app.device.TransceiverManager;
import app.error.ErrorCode;
import app.qos.CommandMessage;
import app.qos.DeviceInfo;
import app.report.ReportManager;
import app.util2.FileUtils;
import app.util2.HttpUtil;
import app.util2.IdGenerator;
import app.util2.Logger2;
import app.util2.ThreadPoolManager;

/**
 * Stateless handler: each submit creates a new UploadRunnable, so tasks share nothing but the
 * singletons they call.
 */
public class FileUploadHandler implements LocalTaskHandler {
    /**
     * Flat view of a server reply. The defaults (code -1, empty message, empty map) stay in place
     * until parse overwrites them, so a failed parse never leaves code looking like 0.
     */
    public static class ApiResponse {
        public int code;
        public String message;
        public HashMap<String, String> data;

        public ApiResponse() {
            code = -1;
            message = "";
            data = new HashMap<String, String>();
        }

        /**
         * Returns false and logs when "code", "errmsg" or "data" is missing or has the wrong type.
         * Fields read before the failure keep their new values, so a caller must check the return
         * value before trusting code or data.
         */
        public boolean parse(JSONObject respObj) {
            try {
                code = respObj.getInt("code");
                message = respObj.getString("errmsg");
                JSONObject dataObj = respObj.getJSONObject("data");
                // JSON object keys are always strings, so the cast on the next line cannot fail.
                Iterator keys = dataObj.keys();
                while (keys.hasNext()) {
                    String key = (String)keys.next();
                    // Keys whose value is JSON null are left out of the map, so data.get returns
                    // null for them, the same as for an absent key.
                    if (!dataObj.isNull(key)) {
                        data.put(key, dataObj.getString(key));
                    }
                }
            } catch (JSONException e) {
                Logger2.error(LOG_TAG, e.toString());
                return false;
            }
            return true;
        }

        private static final String LOG_TAG = "ENQSDK";
    }

    /**
     * Carries one upload from the token request to the final report. Its public fields are state
     * that parseAuthResponse writes and run later reads, so one instance should serve one task.
     */
    public static class UploadRunnable implements Runnable {
        /**
         * authCodes and cosHost are set only by parseAuthResponse and sent to the upload call in
         * run.
         */
        public String authCodes;
        public String cosHost;
        /**
         * Starts as SUCCESS and is overwritten by whichever failure ends run first. A clean upload
         * leaves it unchanged.
         */
        public int resultCode;
        public String url;
        public CommandMessage task;
        public String taskUuid;
        public ResultCallback callback;

        public UploadRunnable(String url, CommandMessage task, String taskUuid, ResultCallback callback) {
            resultCode = ErrorCode.SUCCESS.getCode();

            this.url = url;
            this.task = task;
            this.taskUuid = taskUuid;
            this.callback = callback;
        }

        /**
         * Returns true only when the text is valid JSON, ApiResponse.parse succeeds, code is 0,
         * and authCodes and cosHost both have at least two characters. On a false return authCodes
         * and cosHost may already hold partial values, but run stops before using them.
         */
        public final boolean parseAuthResponse(String authResp) {
            if (null == authResp) {
                return false;
            }

            try {
                ApiResponse resp = new ApiResponse();
                boolean ret = resp.parse(new JSONObject(authResp));
                if (!ret) {
                    return false;
                }

                if (resp.code != 0) {
                    return false;
                }

                authCodes = resp.data.get("authCodes");
                cosHost = resp.data.get("cosHost");
                // Length below 2 rejects a missing, empty or single-character value in one check.
                // For example, authCodes "x" returns false.
                if (null == authCodes || authCodes.length() < 2) {
                    return false;
                }
                if (null == cosHost || cosHost.length() < 2) {
                    return false;
                }

                cosHost = String.format("https://%s", cosHost);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return false;
        }

        /**
         * Runs the steps in a fixed order: file check, token request, reply parsing, staging
         * directory, staging copy, upload, delete. Each step stops the task early if it fails, so
         * no later step runs on bad input.
         */
        @Override
        public void run() {
            // msg is used only by the final upload result and by the outer catch. Each early exit
            // writes its own literal message instead.
            String msg = "";
            JSONObject totalResult = new JSONObject();
            JSONObject objTaskApi = new JSONObject();
            JSONObject objData = new JSONObject();

            long startTime = System.currentTimeMillis();

            // run re-reads filename from task.param and does not repeat validateParams. The
            // existence check below is its only guard when it runs without going through submit.
            String filename = task.param.get("filename");
            // Holds an Error caught below so the callback and report still happen before the Error
            // is rethrown at the end.
            Error fatalError = null;
            try {
                // Each early exit builds the same shape: data.result holds the code as a string,
                // and localTaskApi holds code, msg, param, data and cmd. The callback comes next,
                // then the report, then return.
                if (!FileUtils.exists(filename)) {
                    Logger2.error(LOG_TAG, "src file is not existed");
                    resultCode = ErrorCode.ERROR_SYSTEM_NO_FILE.getCode();
                    try {
                        // result is stored as a string inside data, while code at the top level
                        // stays an int. Consumers see both forms.
                        objData.put("result", String.valueOf(resultCode));
                        objTaskApi.put("code", resultCode);
                        objTaskApi.put("msg", "src file is not existed");
                        objTaskApi.put("param", CommandMessage.toJson(task));
                        objTaskApi.put("data", objData);
                        objTaskApi.put("cmd", task.cmd);
                        totalResult.put("localTaskApi", objTaskApi);

                        if (null != callback) {
                            callback.onResult(totalResult.toString());
                        }

                        // The elapsed time is taken after the callback returns, so it includes the
                        // callback's own run time. For example, a start of 1000 ms and a read of
                        // 1250 ms report "250".
                        long executeTime = System.currentTimeMillis() - startTime;
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("type", task.type);
                        params.put("cmd", task.cmd);
                        params.put("name", task.name);
                        params.put("param", CommandMessage.toJson(task));
                        params.put("taskUuid", taskUuid);
                        // invokeCode is an empty string on every path in this method.
                        params.put("invokeCode", "");
                        params.put("executeCode", String.valueOf(resultCode));
                        params.put("executeTime", String.valueOf(executeTime));
                        params.put("executeResult", objData.toString());
                        ReportManager.getInstance().report("localTaskApi", params);
                    } catch (Exception e) {
                        Logger2.error(LOG_TAG, String.format("Exception:%s", e.toString()));
                        e.printStackTrace();
                    }
                    return;
                }

                // Works on a copy, so adding filesize and md5 does not change task.param itself.
                HashMap<String, String> keyValueMap = new HashMap<String, String>(task.param);
                keyValueMap.put("filesize", String.valueOf(FileUtils.getFileSize(filename)));
                // Hashes the whole file before any network call, so a large file delays the token
                // request.
                keyValueMap.put("md5", IdGenerator.fileMd5(filename));

                TransceiverManager.getInstance().refreshNetworkInfo();
                DeviceInfo devInfo = new DeviceInfo(keyValueMap);
                String requestData = devInfo.toJson();
                // A null request body counts as a parameter error, ERROR_PARAM_REQ_INVALID, not an
                // I/O error.
                if (null == requestData) {
                    Logger2.error(LOG_TAG, "generate requestData failed");
                    resultCode = ErrorCode.ERROR_PARAM_REQ_INVALID.getCode();
                    try {
                        objData.put("result", String.valueOf(resultCode));
                        objTaskApi.put("code", resultCode);
                        objTaskApi.put("msg", "generate requestData failed");
                        objTaskApi.put("param", CommandMessage.toJson(task));
                        objTaskApi.put("data", objData);
                        objTaskApi.put("cmd", task.cmd);
                        totalResult.put("localTaskApi", objTaskApi);

                        if (null != callback) {
                            callback.onResult(totalResult.toString());
                        }

                        long executeTime = System.currentTimeMillis() - startTime;
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("type", task.type);
                        params.put("cmd", task.cmd);
                        params.put("name", task.name);
                        params.put("param", CommandMessage.toJson(task));
                        params.put("taskUuid", taskUuid);
                        params.put("invokeCode", "");
                        params.put("executeCode", String.valueOf(resultCode));
                        params.put("executeTime", String.valueOf(executeTime));
                        params.put("executeResult", objData.toString());
                        ReportManager.getInstance().report("localTaskApi", params);
                    } catch (Exception e) {
                        Logger2.error(LOG_TAG, String.format("Exception:%s", e.toString()));
                        e.printStackTrace();
                    }
                    return;
                }

                Logger2.info(LOG_TAG, String.format("request remote server Data:%s", requestData));
                HttpUtil httpUtil = new HttpUtil();
                // The token request uses a 1 s connect timeout and a 3 s read timeout. A null
                // result from postJson ends the task with ERROR_HTTP_RESP_NULL.
                httpUtil.setConnectTimeout(1000);
                httpUtil.setReadTimeout(3000);
                String remoteResp = httpUtil.postJson(url, requestData);
                if (null == remoteResp) {
                    Logger2.error(LOG_TAG, "remote server response:null");
                    resultCode = ErrorCode.ERROR_HTTP_RESP_NULL.getCode();
                    try {
                        objData.put("result", String.valueOf(resultCode));
                        objTaskApi.put("code", resultCode);
                        objTaskApi.put("msg", "no response from remote svr");
                        objTaskApi.put("param", CommandMessage.toJson(task));
                        objTaskApi.put("data", objData);
                        objTaskApi.put("cmd", task.cmd);
                        totalResult.put("localTaskApi", objTaskApi);

                        if (null != callback) {
                            callback.onResult(totalResult.toString());
                        }

                        long executeTime = System.currentTimeMillis() - startTime;
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("type", task.type);
                        params.put("cmd", task.cmd);
                        params.put("name", task.name);
                        params.put("param", CommandMessage.toJson(task));
                        params.put("taskUuid", taskUuid);
                        params.put("invokeCode", "");
                        params.put("executeCode", String.valueOf(resultCode));
                        params.put("executeTime", String.valueOf(executeTime));
                        params.put("executeResult", objData.toString());
                        ReportManager.getInstance().report("localTaskApi", params);
                    } catch (Exception e) {
                        Logger2.error(LOG_TAG, String.format("Exception:%s", e.toString()));
                        e.printStackTrace();
                    }
                    return;
                }

                // the response carries upload credentials, so only its size is logged
                Logger2.info(LOG_TAG, String.format("remote server response length:%d", remoteResp.length()));
                // A true result guarantees that authCodes and cosHost are set for the upload call
                // below.
                boolean ret = parseAuthResponse(remoteResp);
                if (!ret) {
                    Logger2.error(LOG_TAG, "remote server invalid response");
                    resultCode = ErrorCode.ERROR_HTTP_RESP_INVALID.getCode();
                    try {
                        objData.put("result", String.valueOf(resultCode));
                        objTaskApi.put("code", resultCode);
                        objTaskApi.put("msg", "invalid response");
                        objTaskApi.put("param", CommandMessage.toJson(task));
                        objTaskApi.put("data", objData);
                        objTaskApi.put("cmd", task.cmd);
                        totalResult.put("localTaskApi", objTaskApi);

                        if (null != callback) {
                            callback.onResult(totalResult.toString());
                        }

                        long executeTime = System.currentTimeMillis() - startTime;
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("type", task.type);
                        params.put("cmd", task.cmd);
                        params.put("name", task.name);
                        params.put("param", CommandMessage.toJson(task));
                        params.put("taskUuid", taskUuid);
                        params.put("invokeCode", "");
                        params.put("executeCode", String.valueOf(resultCode));
                        params.put("executeTime", String.valueOf(executeTime));
                        params.put("executeResult", objData.toString());
                        ReportManager.getInstance().report("localTaskApi", params);
                    } catch (Exception e) {
                        Logger2.error(LOG_TAG, String.format("Exception:%s", e.toString()));
                        e.printStackTrace();
                    }
                    return;
                }

                // Starts as the staging directory under the context's base dir and is reassigned
                // below to the full staged file path.
                String altZipFileName = String.format("%s/%s", FileUtils.getBaseDir(TransceiverManager.getInstance().getContext()), "ENQSDK/upload");
                // A false return from mkdirs ends the task with ERROR_SYSTEM_NO_FILE, the same
                // code as a missing source file.
                ret = FileUtils.mkdirs(altZipFileName);
                if (!ret) {
                    Logger2.error(LOG_TAG, "create dir failed");
                    resultCode = ErrorCode.ERROR_SYSTEM_NO_FILE.getCode();
                    try {
                        objData.put("result", String.valueOf(resultCode));
                        objTaskApi.put("code", resultCode);
                        objTaskApi.put("msg", "create dir failed");
                        objTaskApi.put("param", CommandMessage.toJson(task));
                        objTaskApi.put("data", objData);
                        objTaskApi.put("cmd", task.cmd);
                        totalResult.put("localTaskApi", objTaskApi);

                        if (null != callback) {
                            callback.onResult(totalResult.toString());
                        }

                        long executeTime = System.currentTimeMillis() - startTime;
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("type", task.type);
                        params.put("cmd", task.cmd);
                        params.put("name", task.name);
                        params.put("param", CommandMessage.toJson(task));
                        params.put("taskUuid", taskUuid);
                        params.put("invokeCode", "");
                        params.put("executeCode", String.valueOf(resultCode));
                        params.put("executeTime", String.valueOf(executeTime));
                        params.put("executeResult", objData.toString());
                        ReportManager.getInstance().report("localTaskApi", params);
                    } catch (Exception e) {
                        Logger2.error(LOG_TAG, String.format("Exception:%s", e.toString()));
                        e.printStackTrace();
                    }
                    return;
                }

                // The name depends only on taskUuid. For example, uuid "abc" gives
                // <base>/ENQSDK/upload/uploadFile_abc.zip, so two runs with the same uuid target
                // the same path.
                altZipFileName = String.format("%s/uploadFile_%s.zip", altZipFileName, taskUuid);
                // An existing staged file is never overwritten. The task ends with
                // ERROR_SYSTEM_IO, and neither the copy nor the upload runs.
                if (FileUtils.exists(altZipFileName)) {
                    Logger2.error(LOG_TAG, "zipfile has been existed");
                    resultCode = ErrorCode.ERROR_SYSTEM_IO.getCode();
                    try {
                        objData.put("result", String.valueOf(resultCode));
                        objTaskApi.put("code", resultCode);
                        objTaskApi.put("msg", "create dir failed");
                        objTaskApi.put("param", CommandMessage.toJson(task));
                        objTaskApi.put("data", objData);
                        objTaskApi.put("cmd", task.cmd);
                        totalResult.put("localTaskApi", objTaskApi);

                        if (null != callback) {
                            callback.onResult(totalResult.toString());
                        }

                        long executeTime = System.currentTimeMillis() - startTime;
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("type", task.type);
                        params.put("cmd", task.cmd);
                        params.put("name", task.name);
                        params.put("param", CommandMessage.toJson(task));
                        params.put("taskUuid", taskUuid);
                        params.put("invokeCode", "");
                        params.put("executeCode", String.valueOf(resultCode));
                        params.put("executeTime", String.valueOf(executeTime));
                        params.put("executeResult", objData.toString());
                        ReportManager.getInstance().report("localTaskApi", params);
                    } catch (Exception e) {
                        Logger2.error(LOG_TAG, String.format("Exception:%s", e.toString()));
                        e.printStackTrace();
                    }
                    return;
                }

                // The staged file is produced by FileUtils.copy from the source. The upload reads
                // the staged path, not the original filename.
                ret = FileUtils.copy(filename, altZipFileName);
                if (!ret) {
                    Logger2.error(LOG_TAG, "zipfile has been existed");
                    resultCode = ErrorCode.ERROR_SYSTEM_IO.getCode();
                    try {
                        objData.put("result", String.valueOf(resultCode));
                        objTaskApi.put("code", resultCode);
                        objTaskApi.put("msg", "create dir failed");
                        objTaskApi.put("param", CommandMessage.toJson(task));
                        objTaskApi.put("data", objData);
                        objTaskApi.put("cmd", task.cmd);
                        totalResult.put("localTaskApi", objTaskApi);

                        if (null != callback) {
                            callback.onResult(totalResult.toString());
                        }

                        long executeTime = System.currentTimeMillis() - startTime;
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("type", task.type);
                        params.put("cmd", task.cmd);
                        params.put("name", task.name);
                        params.put("param", CommandMessage.toJson(task));
                        params.put("taskUuid", taskUuid);
                        params.put("invokeCode", "");
                        params.put("executeCode", String.valueOf(resultCode));
                        params.put("executeTime", String.valueOf(executeTime));
                        params.put("executeResult", objData.toString());
                        ReportManager.getInstance().report("localTaskApi", params);
                    } catch (Exception e) {
                        Logger2.error(LOG_TAG, String.format("Exception:%s", e.toString()));
                        e.printStackTrace();
                    }
                    return;
                }

                // A new HttpUtil is used, so the upload gets 3 s connect and read timeouts
                // independent of the token request's settings.
                httpUtil = new HttpUtil();
                httpUtil.setReadTimeout(3000);
                httpUtil.setConnectTimeout(3000);
                // The returned status is sorted below: 0 means no response, 200 means success, and
                // any other value is treated as an auth failure.
                int httpCode = httpUtil.uploadFile(cosHost, authCodes, altZipFileName);

                // Runs as soon as uploadFile returns, before httpCode is checked, so the staged
                // file is deleted whether the upload succeeded or not.
                FileUtils.delete(altZipFileName);
                // The do/while(false) block lets each break jump straight to the result building
                // with resultCode and msg already set.
                do {
                    try {
                        if (httpCode == 0) {
                            Logger2.debug(LOG_TAG, "cosServer resp is null");
                            resultCode = ErrorCode.ERROR_HTTP_RESP_NULL.getCode();
                            msg = "cosServer resp is null";
                            break;
                        }
                        // For example, httpCode 403 sets ERROR_AUTH_COS, and so does any non-200
                        // status other than 0.
                        if (httpCode != 200) {
                            Logger2.error(LOG_TAG, "cosServer response: auth fail");
                            resultCode = ErrorCode.ERROR_AUTH_COS.getCode();
                            msg = "cosServer response: auth fail";
                            break;
                        }

                        // Success changes nothing, so resultCode keeps SUCCESS from the
                        // constructor and msg stays empty.
                        do {
                            Logger2.debug(LOG_TAG, "uplod file to cos, ok");
                        } while (false);
                    } catch (Exception e) {
                        Logger2.error(LOG_TAG, String.format("Exception:%s", e.toString()));
                        resultCode = ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getCode();
                        msg = e.toString();
                        break;
                    }
                } while (false);

                // Delivers the upload outcome with the same structure as the early exits, using
                // the resultCode and msg from the block above.
                try {
                    objData.put("result", String.valueOf(resultCode));
                    objTaskApi.put("code", resultCode);
                    objTaskApi.put("msg", msg);
                    objTaskApi.put("param", CommandMessage.toJson(task));
                    objTaskApi.put("data", objData);
                    objTaskApi.put("cmd", task.cmd);
                    totalResult.put("localTaskApi", objTaskApi);

                    if (null != callback) {
                        callback.onResult(totalResult.toString());
                    }

                    long executeTime = System.currentTimeMillis() - startTime;
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("type", task.type);
                    params.put("cmd", task.cmd);
                    params.put("name", task.name);
                    params.put("param", CommandMessage.toJson(task));
                    params.put("taskUuid", taskUuid);
                    params.put("invokeCode", "");
                    params.put("executeCode", String.valueOf(resultCode));
                    params.put("executeTime", String.valueOf(executeTime));
                    params.put("executeResult", objData.toString());
                    ReportManager.getInstance().report("localTaskApi", params);
                } catch (Exception e) {
                    Logger2.error(LOG_TAG, String.format("Exception:%s", e.toString()));
                    e.printStackTrace();
                }

                // Returns here so the shared reporting block after the catches runs only when an
                // exception or Error interrupted the steps above.
                return;
            } catch (Exception e) {
                resultCode = ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getCode();
                msg = e.toString();
                Logger2.error(LOG_TAG, String.format("Exception:%s", e.toString()));
            } catch (Error e) {
                // reported below, then rethrown
                fatalError = e;
            }

            // Reached only from the two catches above. For an Error, resultCode is whatever it
            // held when the Error was thrown, and msg is still empty.
            try {
                objData.put("result", String.valueOf(resultCode));
                objTaskApi.put("code", resultCode);
                objTaskApi.put("msg", msg);
                objTaskApi.put("param", CommandMessage.toJson(task));
                objTaskApi.put("data", objData);
                objTaskApi.put("cmd", task.cmd);
                totalResult.put("localTaskApi", objTaskApi);

                if (null != callback) {
                    callback.onResult(totalResult.toString());
                }

                long executeTime = System.currentTimeMillis() - startTime;
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("type", task.type);
                params.put("cmd", task.cmd);
                params.put("name", task.name);
                params.put("param", CommandMessage.toJson(task));
                params.put("taskUuid", taskUuid);
                params.put("invokeCode", "");
                params.put("executeCode", String.valueOf(resultCode));
                params.put("executeTime", String.valueOf(executeTime));
                params.put("executeResult", objData.toString());
                ReportManager.getInstance().report("localTaskApi", params);
            } catch (Exception e) {
                Logger2.error(LOG_TAG, String.format("Exception:%s", e.toString()));
                e.printStackTrace();
            }

            // The Error is rethrown only after the callback and report, so the pool thread still
            // sees it.
            if (null != fatalError) {
                throw fatalError;
            }
        }

        private static final String LOG_TAG = "ENQSDK";
    }

    /**
     * Checks run in order, and the first failure's code is returned. SUCCESS means all three
     * passed: context present, filename long enough, canonical path inside the package.
     */
    @Override
    public int validateParams(HashMap<String, String> params) {
        int resultCode = ErrorCode.SUCCESS.getCode();

        do {
            if (null == TransceiverManager.getInstance().getContext()) {
                Logger2.error("ENQSDK", "please init first");
                resultCode = ErrorCode.ERROR_DATA_INIT_INVALID.getCode();
                break;
            }

            // A null or one-character filename is rejected before any path resolution. For
            // example, "a" gives ERROR_PARAM_TASK_INVALID.
            if (null == params.get("filename") || params.get("filename").length() < 2) {
                Logger2.error("ENQSDK", "no filename");
                resultCode = ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
                break;
            }

            // Canonical resolution removes ".." segments and follows links before the package
            // check.
            String canonicalFilename = canonicalPath(params.get("filename"));
            // The test is a plain substring match on the package name. For example, with package
            // com.example.app, /data/data/com.example.app/files/../cache/a.log resolves to
            // /data/data/com.example.app/cache/a.log and passes.
            if (null == canonicalFilename || !canonicalFilename.contains(TransceiverManager.getInstance().getContext().getPackageName())) {
                Logger2.error("ENQSDK", "can not upload other app data");
                resultCode = ErrorCode.ERROR_PRIVATE_FILE.getCode();
                break;
            }
        } while (false);

        return resultCode;
    }

    /**
     * Returns null when getCanonicalPath throws IOException, and validateParams rejects a null as
     * ERROR_PRIVATE_FILE.
     */
    private static String canonicalPath(String path) {
        try {
            return new File(path).getCanonicalPath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A validation failure returns its error code at once, and the callback is never called.
     * SUCCESS only means the task was queued; the result arrives later through the callback on a
     * pool thread.
     */
    @Override
    public int submit(CommandMessage task, String uuid, final ResultCallback callback) {
        int resultCode = validateParams(task.param);
        if (resultCode != ErrorCode.SUCCESS.getCode()) {
            return resultCode;
        }

        // The token URL is built once per task from the server config's host, with the fixed path
        // enq/getfiletoken.
        String url = String.format("https://%s/%s", TransceiverManager.getInstance().getServerConfig().getHost(), "enq/getfiletoken");
        UploadRunnable runnable = new UploadRunnable(url, task, uuid, callback);
        // The runnable runs on ThreadPoolManager's cached executor, so submit returns without
        // waiting for hashing, the network or the copy.
        ThreadPoolManager.getInstance().executeCached(runnable);

        return ErrorCode.SUCCESS.getCode();
    }
}
