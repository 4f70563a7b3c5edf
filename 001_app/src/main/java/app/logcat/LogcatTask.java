package app.logcat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.device.TransceiverManager;
import app.report.ReportManager;
import app.status.ErrorCode;
import app.status.TaskState;
import app.task.BaseTask;
import app.util2.DateFormatter;
import app.util2.FileUtils;
import app.util2.IdGenerator;
import app.util2.Logger2;

public class LogcatTask extends BaseTask {
    /**
     * 日志类型
     */
    public enum LogBuffer {
        base("base"),
        radio("radio"),
        system("system"),
        events("events"),
        main("main");

        public String value = "";
        LogBuffer(String value){
            this.value = value;
        }
        public String getValue(){
            return this.value;
        }
        public void setValue(String value){
            this.value = value;
        }
    }

    public static final long MAX_SIZE_MB = 1024;
    public Map<String,LogcatThread> threads;
    public CountDownLatch threadLatch = null;
    public CountDownLatch createLatch = null;
    public String logDir = "";
    public String zipDir = "";
    public static final String LOG_DIR_SUFFIX = "/ENQSDK/logcat/";
    public Thread  worker = null;
    public StringBuffer resultBuffer = new StringBuffer();
    public String zipPath = "";

    @Override
    public boolean validate() {
        if(params == null)
            return false;
        if(!params.containsKey("authCode") || params.get("authCode") == null || params.get("authCode").length() < 1)
            return false;
        if(!params.containsKey("url") || params.get("url") == null || params.get("url").length() < 1)
            return false;
        if(!params.containsKey("destName") || params.get("destName") == null || params.get("destName").length() < 1)
            return false;
        // authCode, url and destName are required. The other keys get defaults here, so execute
        // can read them without null checks.
        if(!params.containsKey("method") || params.get("method") == null || params.get("method").length() < 1)
            params.put("method","tdm-binary");
        if(!params.containsKey("type_filter") || params.get("type_filter") == null || params.get("type_filter").length() < 1)
            params.put("type_filter","base:");
        if(!params.containsKey("duration") || params.get("duration") == null || params.get("duration").length() < 1)
            params.put("duration","3600");
        if(!params.containsKey("max_size") || params.get("max_size") == null || params.get("max_size").length() < 1)
            params.put("max_size",String.valueOf(MAX_SIZE_MB));

        // A non-numeric max_size or duration throws NumberFormatException out of validate instead
        // of returning false.
        long size = Long.parseLong(params.get("max_size"));
        // max_size is clamped to 1..1024 MB, and duration below to 1..3600 seconds. Values out of
        // range are replaced by the maximum, not the nearest bound.
        if(size < 1 || size > MAX_SIZE_MB)
            params.put("max_size",String.valueOf(MAX_SIZE_MB));

        int cost = Integer.parseInt(params.get("duration"));
        if(cost > 3600 || cost < 1 )
            params.put("duration",String.valueOf(3600));

        // Only a missing or null value is defaulted. An empty sensitiveInfo is left as it is.
        if(!params.containsKey("sensitiveInfo") || params.get("sensitiveInfo") == null)
            params.put("sensitiveInfo","");

        return true;
    }

    @Override
    public void execute() {
        long startStamp = System.currentTimeMillis();
        Logger2.info(TAG,String.format(Locale.getDefault(),"TaskId=%d Begin: msg=%s,startTimeStamp=%d",taskId,params.toString(),startStamp));
        try {
            eventParams.put("duration", params.get("duration"));
            eventParams.put("type_filter",params.get("type_filter"));
            eventParams.put("network_type",TransceiverManager.getInstance().networkType);
            eventParams.put("client_addr",TransceiverManager.getInstance().imsi);

            // Task types disabled in the control config stop here, before any directory or thread
            // is created.
            if(!TransceiverManager.getInstance().getControlConfig().getEnabledTaskTypes().contains(taskType)){
                Logger2.error(TAG,String.format("forbidden task type %s",eventType));
                code = ErrorCode.ERROR_CONFIG_FUNC_CLOSE.getCode();
                return;
            }

            String rootDir = FileUtils.getStorageRoot(TransceiverManager.getInstance().getContext());
            logDir = rootDir + LOG_DIR_SUFFIX + taskId;
            if(!FileUtils.createDirs(logDir)){
                Logger2.error(TAG,"创建任务日志文件夹失败: " + logDir);
                state = TaskState.FAILED.getValue();
                code = ErrorCode.ERROR_SYSTEM_IO.getCode();
                return;
            }
            zipDir = rootDir + LOG_DIR_SUFFIX +"zipFiles/";
            if(!FileUtils.createDirs(zipDir)){
                Logger2.error(TAG,"创建任务日志压缩包文件夹失败: " + zipDir);
                state = TaskState.FAILED.getValue();
                code = ErrorCode.ERROR_SYSTEM_IO.getCode();
                return;
            }

            code = createThreads();
            if(code == ErrorCode.SUCCESS.getCode()){
                // The latch must exist before the worker starts the threads, because a thread that
                // runs while createLatch is null never counts it down.
                if(createLatch == null)
                    createLatch = new CountDownLatch(threads.size());
                if(worker == null){
                    worker = new Thread(){
                        // The worker runs capture and upload off the calling thread. execute
                        // returns after the create wait, and finish runs only here.
                        @Override
                        public void run() {
                            super.run();
                            // runThreads always returns SUCCESS, so the state set here is
                            // overwritten by the upload result below.
                            code = runThreads();
                            if(code == ErrorCode.SUCCESS.getCode()){
                                state = TaskState.DONE.getValue();
                                Logger2.info(TAG,"logcat线程执行完成");
                            }else {
                                state = TaskState.FAILED.getValue();
                                Logger2.info(TAG,"logcat线程执行失败");
                            }
                            //上传
                            code = upload();
                            if(code == ErrorCode.SUCCESS.getCode()){
                                state = TaskState.DONE.getValue();
                                Logger2.info(TAG,"logcat上传日志完成");
                                eventParams.put("filename",params.get("logPath"));
                                eventParams.put("filesize",String.valueOf(FileUtils.getFileSize(zipPath)));
                                eventParams.put("client_path", zipPath);
                                eventParams.put("server_path",params.get("destName"));
                                eventParams.put("upload_time", DateFormatter.format(DateFormatter.DatePattern.PATTERN2.getPattern()));
                            }else{
                                state = TaskState.FAILED.getValue();
                                Logger2.info(TAG,"logcat上传日志失败");
                            }
                            eventParams.put("threads_status", "done");
                            eventParams.put("threads_result",resultBuffer.toString());
                            finish();
                        }
                    };
                    worker.start();
                }
            }else{
                state = TaskState.FAILED.getValue();
                Logger2.info(TAG,"执行失败");
            }
        }catch (Exception e){
            state = TaskState.FAILED.getValue();
            code = ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getCode();
            Logger2.info(TAG,String.format(Locale.getDefault(),"TaskId=%d Fail:%s",taskId,e.toString()));
        }
        finally {
            try{
                // Each LogcatThread counts createLatch down as the first step of run, so this wait
                // only confirms that every thread started within 5 seconds. It says nothing about
                // capture or upload, which the worker reports later.
                if(createLatch != null && createLatch.await(5,TimeUnit.SECONDS)){
                    Logger2.info(TAG,"所有子线程已创建");
                    state = TaskState.DONE.getValue();
                    code = ErrorCode.SUCCESS.getCode();
                    eventParams.put("threads_status", "created");
                }else{
                    Logger2.warn(TAG,"达到等待超时时间，可能创建子线程失败");
                    state = TaskState.FAILED.getValue();
                    code = ErrorCode.ERROR_PROCESS_EXECUTE_TIMEOUT.getCode();
                    eventParams.put("threads_status", "failed");
                }
            }catch (InterruptedException e){
                Logger2.info(TAG,"收到中断信号");
                interruptThreads();
            }
            Logger2.info(TAG,String.format(Locale.getDefault(),"TaskId=%d End ",taskId));
            eventParams.put("event_code",String.valueOf(code));
            long endStamp = System.currentTimeMillis();
            eventParams.put("event_total_time", String.valueOf(endStamp - startStamp));
        }
    }

    public final int createThreads(){
        // type_filter has the form "type:filter;type:filter", e.g. "main:ActivityManager;radio:"
        // gives a main thread with tag filter "ActivityManager" and an unfiltered radio thread.
        String[] params_filter = params.get("type_filter").split(";");
        for (String param:params_filter) {
            String[] items = param.split(":");
            String logType = items[0].trim();
            String strFilter = "";
            if(items.length > 1){
                strFilter = items[1].trim();
            }
            try{
                // valueOf throws for a name that is not a LogBuffer constant. The catch logs it
                // and moves on to the next entry, so one bad entry does not fail the whole list.
                LogBuffer logBuffer = LogBuffer.valueOf(logType);
                // Only the first entry for a buffer is kept. Later duplicates are skipped.
                if(threads.containsKey(logBuffer.getValue())){
                    Logger2.info(TAG,String.format("type[%s]已存在",logBuffer.getValue()));
                    continue;
                }
                LogcatThread thread = new LogcatThread(strFilter,logBuffer);
                // Daemon threads do not keep the process alive on their own.
                thread.setDaemon(true);
                thread.setName(String.format("enq_log_%s_thread",logBuffer.getValue()));
                threads.put(logBuffer.getValue(),thread);
            }catch (Exception e){
                Logger2.error(TAG,String.format("日志类型[%s]不存在",param));
            }
        }
        // Fails only if no entry named a valid buffer.
        if(threads.size() < 1){
            return ErrorCode.ERROR_PARAM_REQ_INVALID.getCode();
        }
        return ErrorCode.SUCCESS.getCode();
    }

    public final int runThreads(){
        if(threadLatch != null){
            threadLatch = null;
        }
        threadLatch = new CountDownLatch(threads.size());
        long stamp = System.currentTimeMillis();
        try{
            for (Thread thread:threads.values()) {
                Logger2.info(TAG,String.format("线程[%s]启动",thread.getName()));
                thread.start();
            }
            long duration = Integer.parseInt(params.get("duration"));
            // Each thread counts threadLatch down after its cleanup. If not all have finished
            // within "duration" seconds, the rest are interrupted and the map is cleared.
            if(threadLatch.await(duration, TimeUnit.SECONDS)){
                Logger2.warn(TAG,"所有子线程已停止");
            }else{
                Logger2.info(TAG,"达到执行超时时间，主动停止子线程");
                interruptThreads();
            }
        }catch (InterruptedException e){
            Logger2.info(TAG,"收到中断信号");
            interruptThreads();
        }
        long during = System.currentTimeMillis() - stamp;
        eventParams.put("exec_time", String.valueOf(during));
        // exec_time is the wall time from starting the threads until they all stopped or were
        // interrupted, in milliseconds.
        return ErrorCode.SUCCESS.getCode();
    }

    public void interruptThreads(){
        if(threads.size() < 1)
            return;
        for (Thread thread: threads.values()) {
            if(thread != null){
                thread.interrupt();
            }
        }
        // A Thread can be started only once, so cleared entries cannot be reused. A later
        // createThreads builds new LogcatThread objects.
        threads.clear();
    }

    public int upload(){
        // Upload is attempted only after the log directory has been zipped into zipPath.
        boolean ok = zipLogs();
        if(!ok){
            Logger2.error(TAG,"生成压缩文件失败");
            return ErrorCode.ERROR_SYSTEM_IO.getCode();
        }
        String dest = params.get("destName");
        String code = params.get("authCode");
        String method = params.get("method");
        return ReportManager.getInstance().uploadFile(zipPath,dest,params.get("url"),code,method);
    }

    public final boolean zipLogs(){
        File logDirFile = new File(logDir);
        File zipDirFile = new File(zipDir);
        boolean canZip = logDirFile.exists() && zipDirFile.exists();
        if(canZip){
            String destName = params.get("destName");
            File zipFile = new File(zipDirFile, destName);
            try {
                String basePath = zipDirFile.getCanonicalPath() + File.separator;
                // This rejects a destName that resolves outside zipDir, such as "../x.zip". The
                // trailing separator on basePath stops a sibling like "zipFiles2/x" from passing
                // the prefix test.
                if(!zipFile.getCanonicalPath().startsWith(basePath)){
                    Logger2.error(TAG,String.format("压缩文件路径[%s]无效",destName));
                    return false;
                }
            } catch (IOException e) {
                Logger2.error(TAG,String.format("压缩文件路径[%s]无效",destName));
                return false;
            }
            // zipDir already ends with "/", so plain concatenation gives a path inside it.
            zipPath = zipDir + destName;
            return FileUtils.zip(logDir,zipPath);
        }else
            return false;
    }

    public LogcatTask(String eventType, long taskId, String taskType, Map<String,String> params,String tag) {
        this.TAG = tag;
        this.eventType = eventType;
        this.taskId = taskId;
        this.taskType = taskType;
        this.eventParams = new HashMap<>();
        this.params = new HashMap<>();
        // Copying into a new map keeps the defaults written by validate out of the caller's map.
        this.params.putAll(params);
        threads = new HashMap<>();
        // Every report key is pre-filled with an empty string, so the event always carries the
        // full key set even when execute returns early.
        eventParams.put("taskid",String.valueOf(taskId));
        eventParams.put("event_id", IdGenerator.generateId());
        eventParams.put("event_type", eventType);
        eventParams.put("network_type","");
        eventParams.put("client_addr","");
        eventParams.put("type_filter","");
        eventParams.put("duration", "");
        eventParams.put("threads_result","");
        eventParams.put("threads_status","");
        eventParams.put("exec_time", "");
        eventParams.put("filename","");
        eventParams.put("filesize", "");
        eventParams.put("client_path", "");
        eventParams.put("server_path", "");
        eventParams.put("upload_time", "");
        eventParams.put("event_code","");
        eventParams.put("event_total_time", "");
    }

    public class LogcatThread extends Thread {
        public LogBuffer logType;
        public List<String> logcatArgs = new ArrayList<>();
        public List<String> clearArgs = new ArrayList<>();
        public String filter = "";
        public String filePath = "";
        public final Object lock = new Object();

        public LogcatThread(String filter,LogBuffer logType) {
            this.logType = logType;
            this.filter = filter;
            logcatArgs.add("/system/bin/logcat");
            // Without -b, logcat reads its default buffers, so "base" captures those rather than a
            // buffer called base.
            if(logType != LogBuffer.base){
                logcatArgs.add("-b");
                logcatArgs.add(logType.getValue());
            }
            if(filter != null && !filter.isEmpty()){
                logcatArgs.add("-s");
                logcatArgs.add(filter);
            }
            clearArgs.add("/system/bin/logcat");
            clearArgs.add("-c");

            // logDir is read from the outer task, so threads must be created after execute has set
            // it. Otherwise filePath stays empty.
            if(logDir.length() > 0){
                filePath = String.format("%s/logcat_%s.log",logDir,logType.getValue());
            }
        }

        @Override
        public void run() {
            super.run();
            if(createLatch != null)
                createLatch.countDown();
            Logger2.info(TAG,String.format("日志线程[%s]开始执行[type=%s][filter=%s]",getName(),logType.getValue(),filter));

            if(!FileUtils.deleteFile(filePath)){
                Logger2.error(TAG,String.format("删除文件[%s]失败",filePath));
            }
            File file = new File(filePath);
            // This covers a file still present after deleteFile. createNewFile below returns false
            // if it exists, and that counts as a failure.
            if(file.exists()){
                boolean del = file.delete();
                if(!del){
                    Logger2.error(TAG,String.format("删除文件[%s]失败",filePath));
                }
            }
            ProcessBuilder builder = new ProcessBuilder();
            InputStream in = null;
            Process process = null;
            FileOutputStream out = null;
            try {
                if(file.createNewFile()){
                    Logger2.info(TAG,String.format("创建文件[%s]成功",filePath));
                    Logger2.info(TAG,String.format("开始采集[%s]日志",logType.getValue()));
                    out = new FileOutputStream(file,true);

                    // Clearing the log first means the file holds only entries written after
                    // capture starts.
                    Process clearProcess = builder.command(clearArgs).start();
                    clearProcess.waitFor();
                    clearProcess.destroy();

                    process = builder.command(logcatArgs).start();
                    in = process.getInputStream();
                    InputStreamReader inputStreamReader = new InputStreamReader(in);
                    BufferedReader reader = new BufferedReader(inputStreamReader);

                    // The value is in MB. The default 1024 gives 1024 * 1024 * 1024 = 1073741824
                    // bytes.
                    long outFileMaxSize = Long.parseLong(params.get("max_size")) * 1024 * 1024;
                    long logSize = 0;
                    boolean flag = true;
                    String line;
                    do {
                        // readLine would block with no way to observe the interrupt, so the loop
                        // reads only when data is ready and otherwise waits in 300 ms steps.
                        if(!isInterrupted() && reader.ready()){
                            line = reader.readLine();
                            if(line != null) {
                                line = String.format("%s\n", line);
                                byte[] bytes = line.getBytes();
                                out.write(bytes);
                                logSize += bytes.length;
                                // The cap is checked after the write, so the file can exceed
                                // max_size by at most one line.
                                if(logSize >= outFileMaxSize)
                                    flag = false;
                            }
                        }

                        // wait for more output; throws InterruptedException once the thread is interrupted
                        if(flag && !reader.ready()){
                            synchronized (lock){
                                lock.wait(300);
                            }
                        }
                    }while (!isInterrupted() && flag);

                    Logger2.info(TAG,String.format("停止采集[%s]日志",logType.getValue()));
                    // resultBuffer is a StringBuffer because all threads append to it
                    // concurrently, e.g. "main:done;radio:failed;".
                    resultBuffer.append(String.format("%s:done;",logType.getValue()));
                }else{
                    Logger2.error(TAG,String.format("创建文件[%s]失败",filePath));
                    resultBuffer.append(String.format("%s:failed;",logType.getValue()));
                }
            } catch (IOException e) {
                Logger2.error(TAG,String.format("创建文件[%s]失败",filePath));
                resultBuffer.append(String.format("%s:failed;",logType.getValue()));
            } catch (InterruptedException e) {
                Logger2.error(TAG,String.format("线程[%s]被中断",getName()));
                resultBuffer.append(String.format("%s:failed;",logType.getValue()));
            }catch (NumberFormatException e){
                Logger2.error(TAG,String.format("线程[%s]获取最大值失败",getName()));
                resultBuffer.append(String.format("%s:failed;",logType.getValue()));
            } finally {
                if(in != null){
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(process != null)
                    process.destroy();
                if(out != null){
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            Logger2.info(TAG,String.format("日志线程[%s]结束执行[type=%s][filter=%s]",getName(),logType.getValue(),filter));
            if(threadLatch != null)
                threadLatch.countDown();
        }
    }
}
