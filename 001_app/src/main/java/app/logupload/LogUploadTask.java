/*
 * Uploads one log file, or fans out over several matching files, as a task whose outcome is stored
 * in the inherited state, errorCode and eventInfo fields. validateParams copies required
 * parameters into fields, fills defaults and clamps the file-count and size limits. runTask reads
 * those fields, checks the path, and resolves it to files with listFiles. If more than one file
 * matches, it queues one child LogUploadTask per file and finishes. If exactly one matches, it
 * zips that file with zipFiles and passes the archive to ReportManager for upload. eventInfo is
 * seeded in the constructor and completed by runTask, ending with the error code and the total
 * elapsed time.
 */
package app.logupload;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import common.ErrorCode;
import common.TaskState;
import app.device.TransceiverManager;
import report.ReportManager;
import task.BaseTask;
import app.util2.FileUtils;
import app.util2.IdGenerator;
import app.util2.Logger2;

/**
 * Each instance handles one logPath; several matched files are handled by separate child instances
 * queued through TransceiverManager.
 */
public class LogUploadTask extends BaseTask {

    /***
     * taskBean固定变量
     */
    //taskBean中参数名
    public String logPath = "";
    /**
     * Authorization code for the single-file upload path; child tasks receive theirs from
     * authCodes.
     */
    public String authCode = "";
    /**
     * List separated by ";;". Element 0 is never used; element i+1 goes to the i-th child task.
     */
    public String authCodes = "";
    public String url = "";
    public String destName = "";
    public String method = "";
    /**
     * Set by validateParams to a value in 1..10, defaulting to 10.
     */
    public int maxFileNum = 0;
    /**
     * Byte limit for the source files, set by validateParams to 1..104857600 (100 × 1024 × 1024),
     * defaulting to the maximum.
     */
    public long maxFileSize = 0;


    //构造函数
    public LogUploadTask(String taskEventType, long taskID, String taskType, Map<String, String> parames, String logTaskId) {
        // The parameters are copied into a new HashMap, so the defaults validateParams writes into
        // params do not reach the caller's map.
        this.eventType = taskEventType;
        // scene carries logTaskId and is passed unchanged to every child task.
        this.scene = logTaskId;
        this.taskId = taskID;
        this.taskType = taskType;
        this.eventInfo = new HashMap<>();
        this.params = new HashMap<>();
        this.params.putAll(parames);

        //初始化离线上报基本字段
        eventInfo.put("taskScene", scene);
        eventInfo.put("taskid", String.valueOf(taskId));
        // Each task, child tasks included, gets its own event_id.
        eventInfo.put("event_id", IdGenerator.nextId());
        eventInfo.put("event_type", taskEventType);
        // These keys start as "" so they are present even when runTask returns early; runTask
        // overwrites the ones it reaches.
        eventInfo.put("network_type", "");
        eventInfo.put("client_addr", "");
        eventInfo.put("filename", "");
        eventInfo.put("filesize", "");
        eventInfo.put("client_path", "");
        eventInfo.put("server_path", "");
        eventInfo.put("upload_time", "");
        eventInfo.put("event_code", "");
        eventInfo.put("event_total_time", "");
    }

    //判断taskBean中参数是否符合要求
    @Override
    public boolean validateParams() {
        // Returns false as soon as one required value is missing or empty. Fields assigned before
        // that check keep their new values.
        if (params == null) {
            return false;
        }
        // Only the presence of "type" is checked; its value may be null or empty.
        if (!params.containsKey("type")) {
            return false;
        }
        //判断logPath参数是否有效
        if (!params.containsKey("logPath") || params.get("logPath") == null || params.get("logPath").length() < 1) {
            return false;
        } else {
            this.logPath = this.params.get("logPath");
        }
        //判断authCode参数是否可用
        if (!params.containsKey("authCode") || params.get("authCode") == null || params.get("authCode").length() < 1) {
            return false;
        } else {
            this.authCode = this.params.get("authCode");
        }
        //判断authCodes参数是否可用
        if (!params.containsKey("authCodes") || params.get("authCodes") == null || params.get("authCodes").length() < 1) {
            return false;
        } else {
            this.authCodes = this.params.get("authCodes");
        }
        //判断上传url参数有效性
        if (!params.containsKey("url") || params.get("url") == null || params.get("url").length() < 1) {
            return false;
        } else {
            this.url = this.params.get("url");
        }
        //判断destName参数有效性
        if (!params.containsKey("destName") || params.get("destName") == null || params.get("destName").length() < 1) {
            return false;
        } else {
            this.destName = this.params.get("destName");
        }
        //判断参数bucket有效性
        if (!params.containsKey("bucket") || params.get("bucket") == null || params.get("bucket").length() < 1) {
            // bucket is defaulted only inside params; no field holds it, but it travels to child
            // tasks through the copied map.
            params.put("bucket", "transceivertool");
        }
        //判断参数method有效性
        if (!params.containsKey("method") || params.get("method") == null || params.get("method").length() < 1) {
            params.put("method", "tdm-binary");
        }
        // Read after defaulting, so method is never null or empty here.
        this.method = params.get("method");
        //判断 maxFileNum 是否可用
        try {
            // parseInt throws on a missing or non-numeric value, and the catch below then applies
            // 10. For example, "3" is kept, while "0" or "25" becomes 10.
            int maxFileNum = Integer.parseInt(params.get("maxFileNum"));
            if (!(maxFileNum >= 1 && maxFileNum <= 10)) {
                params.put("maxFileNum", String.valueOf(10));
                this.maxFileNum = 10;
            } else {
                this.maxFileNum = maxFileNum;
            }
        } catch (Exception e) {
            params.put("maxFileNum", String.valueOf(10));
            this.maxFileNum = 10;
        }
        //判断 maxFileSize 是否可用
        try {
            // Same scheme as maxFileNum. "200000000" exceeds 104857600 and is replaced by it. A
            // value beyond int range fails parsing and also gets the default.
            int maxFileSize = Integer.parseInt(params.get("maxFileSize"));
            if (!(maxFileSize >= 1 && maxFileSize <= 100 * 1024 * 1024)) {
                params.put("maxFileSize", String.valueOf(100 * 1024 * 1024));
                this.maxFileSize = 100 * 1024 * 1024;
            } else {
                this.maxFileSize = maxFileSize;
            }
        } catch (Exception e) {
            params.put("maxFileSize", String.valueOf(100 * 1024 * 1024));
            this.maxFileSize = 100 * 1024 * 1024;
        }
        //判断参数sensitiveInfo有效性
        if (!params.containsKey("sensitiveInfo") || params.get("sensitiveInfo") == null) {
            // An existing empty string is kept; only a missing key or a null value is replaced.
            params.put("sensitiveInfo", "");
        }
        return true;
    }

    @Override
    public void runTask() {
        // Start time for event_total_time, which the finally block records on every exit path.
        long taskStartTimeStamp = System.currentTimeMillis();
        //日志中隐藏授权码
        Map<String, String> maskedParams = new HashMap<>(params);
        if (maskedParams.containsKey("authCode")) {
            maskedParams.put("authCode", "***");
        }
        if (maskedParams.containsKey("authCodes")) {
            maskedParams.put("authCodes", "***");
        }
        Logger2.info("ENQSDK", String.format(Locale.getDefault(), "TaskId=%d Begin: msg=%s,startTimeStamp=%d", taskId, maskedParams.toString(), taskStartTimeStamp));

        // Early returns still pass through finally, so event_code and event_total_time are
        // recorded on every path. Any exception ends as FAILED with ERROR_TASK_FAIL_UNKNOWN.
        try {
            //检查上报file的合法性,通过
            if (!isPathSafe(logPath)) {
                Logger2.error("ENQSDK", String.format(Locale.getDefault(), "TaskId=%d Failed: checkFileGDPR fail", taskId));
                this.state = TaskState.FAILED.getValue();
                this.errorCode = ErrorCode.ERROR_PRIVATE_FILE.getCode();
                return;
            }
            //设置path字段
            eventInfo.put("filename", params.get("logPath"));
            // filename and client_path both hold the path as configured, which may still be
            // relative.
            eventInfo.put("client_path", params.get("logPath"));
            eventInfo.put("server_path", params.get("destName"));
            //获取上传方式，imsi
            eventInfo.put("network_type", TransceiverManager.getInstance().networkType);
            eventInfo.put("client_addr", TransceiverManager.getInstance().imsi);

            //上报功能是否关闭
            if (!TransceiverManager.getInstance().getControlConfig().getTaskTypes().contains(taskType)) {
                // Runs when the control config does not list this taskType; the method returns
                // after setting only the error code.
                Logger2.error("ENQSDK", String.format("forbidden task type %s", eventType));
                this.errorCode = ErrorCode.ERROR_CONFIG_FUNC_CLOSE.getCode();
                return;
            }

            //拼接需上传的完整路径
            String realPath = logPath;
            // Relative paths go under the external files directory, e.g. "logs/a.log" becomes
            // "<exFileDir>/logs/a.log". isPathSafe has already rejected any path containing "..".
            if (!logPath.startsWith("/")) {
                realPath = FileUtils.getExFileDir(TransceiverManager.getInstance().getContext()) + File.separator + logPath;
            }
            //realPath *.log 输出匹配到的文件路径列表
            ArrayList<FileEntry> fileEntryList = listFiles(realPath);
            // A missing directory, a directory with no regular files, and a pattern matching
            // nothing all end here.
            if (fileEntryList.size() == 0) {
                Logger2.error("ENQSDK", String.format(Locale.getDefault(), "TaskId=%d Failed: Get src filelist is empty", taskId));
                this.state = TaskState.FAILED.getValue();
                this.errorCode = ErrorCode.ERROR_SYSTEM_FILELIST_EMPTY.getCode();
                return;
            }
            //如果匹配到多个文件，开启多个子任务
            if (fileEntryList.size() > 1) {
                // For "x;;a;;b" the split yields ["x","a","b"]. Two usable codes (length − 1)
                // serve at most two children. With 5 files and maxFileNum 2, at least three
                // elements are needed.
                String[] authCodeList = authCodes.split(";;");
                if ((authCodeList.length - 1) < Math.min(fileEntryList.size(), maxFileNum)) {
                    Logger2.error("ENQSDK", String.format(Locale.getDefault(), "TaskId=%d Failed: maxFileNum=%d,authcode.size=%d", taskId, maxFileNum, authCodeList.length));
                    this.state = TaskState.FAILED.getValue();
                    this.errorCode = ErrorCode.ERROR_PARAM_TASK_INVALID.getCode();
                    return;
                }
                // Child i uses authCodeList[i + 1] and destName suffixed with i + 1, e.g. "log"
                // becomes "log_1" and "log_2". Only the first maxFileNum entries of the list get a
                // child.
                for (int i = 0; i < fileEntryList.size() && i < maxFileNum; i++) {
                    String subAuthCode = authCodeList[i + 1];  //注意：这里添加i+1
                    String subDestName = String.format(Locale.getDefault(), "%s_%d", destName, (i + 1)); //注意这里添加i+1
                    String subLogPath = FileEntry.getFile(fileEntryList.get(i)).getPath();

                    // Children inherit every parent parameter, including the clamped limits and
                    // defaults. Their logPath is an existing file's absolute path, so listFiles
                    // returns one entry and they take the single-file branch.
                    Map<String, String> subLogTaskParams = new HashMap<>(this.params);
                    subLogTaskParams.put("authCode", subAuthCode);
                    subLogTaskParams.put("destName", subDestName);
                    subLogTaskParams.put("logPath", subLogPath);
                    //增加一个子任务
                    TransceiverManager.getInstance().addTask(1,
                            new LogUploadTask(eventType, taskId, "log", subLogTaskParams, scene));
                    Logger2.info("ENQSDK", String.format(Locale.getDefault(), "TaskId=%d add task: logPath=%s,destName=%s", taskId, subLogPath, subDestName));
                }
                //父任务成功
                this.state = TaskState.DONE.getValue();
                this.errorCode = ErrorCode.SUCCESS.getCode();
                return;
            }

            //计算待压缩文件总大小，大于限制则不做操作，返回
            long totalFileSize = totalFileSize(fileEntryList, maxFileNum);
            // At most one entry reaches this point, so the total is that file's size. It is
            // recorded before the limit check so that failure events carry it too.
            eventInfo.put("filesize", String.valueOf(totalFileSize));

            // A zero-byte file fails here as well as an oversized one.
            if (!(totalFileSize <= maxFileSize && totalFileSize >= 1)) {
                Logger2.error("ENQSDK", String.format(Locale.getDefault(), "TaskId=%d Failed: Src fileSize is not ok: %d", taskId, totalFileSize));
                this.state = TaskState.FAILED.getValue();
                this.errorCode = ErrorCode.ERROR_SYSTEM_FILE_SIZE.getCode();
                return;
            }

            // 创建zip上传目录
            String exFileDir = FileUtils.getExFileDir(TransceiverManager.getInstance().getContext());
            if (exFileDir == null || exFileDir.length() == 0) {
                Logger2.error("ENQSDK", String.format(Locale.getDefault(), "TaskId=%d Failed: can not get exFileDir", taskId));
                this.state = TaskState.FAILED.getValue();
                this.errorCode = ErrorCode.ERROR_SYSTEM_IO.getCode();
                return;
            }

            String zipFileDir;
            // Prevents a doubled slash: "/sdcard/x" gives "/sdcard/x/ENQSDK/zipfiles/", and
            // "/sdcard/x/" gives the same.
            if (!exFileDir.endsWith("/")) {
                zipFileDir = String.format("%s/ENQSDK/zipfiles/", exFileDir);
            } else {
                zipFileDir = String.format("%sENQSDK/zipfiles/", exFileDir);
            }

            // The mkdirs result is only logged. If creation failed, zipFiles cannot open the
            // output file and returns ERROR_SYSTEM_NO_FILE.
            File mf = new File(zipFileDir);
            if (!mf.exists()) {
                Logger2.verbose("ENQSDK", String.valueOf(mf.mkdirs()));
            }

            //开始压缩
            String zipPath = String.format("%s%s", zipFileDir, destName);
            // The archive is named exactly destName, with no extension added. FileOutputStream
            // replaces any existing file of that name.
            int compressResult = this.zipFiles(fileEntryList, zipPath, maxFileNum);
            this.errorCode = compressResult;
            // t3 marks the end of compression and serves as the start time for upload_time.
            long t3 = System.currentTimeMillis();
            Logger2.verbose("ENQSDK", String.valueOf(t3));
            //判断是否压缩成功
            if (this.errorCode != ErrorCode.SUCCESS.getCode() || !FileUtils.exists(zipPath)) {
                // A non-success code from zipFiles is reported as ERROR_SYSTEM_COMPRESS, not as
                // the original code.
                Logger2.error("ENQSDK", String.format(Locale.getDefault(), "TaskId=%d Failed: Compress zip file %s", taskId, zipPath));
                this.state = TaskState.FAILED.getValue();
                this.errorCode = ErrorCode.ERROR_SYSTEM_COMPRESS.getCode();
                return;
            }
            //判断压缩后的文件大小
            long actualSize = FileUtils.getFileSize(zipPath);
            // The compressed archive has its own limit of 20 × 1024 × 1024 = 20971520 bytes,
            // separate from the source-size limit.
            if (!(actualSize <= 20 * 1024 * 1024 && actualSize >= 1)) {
                Logger2.error("ENQSDK", String.format(Locale.getDefault(), "TaskId=%d Failed: compressed filesize is not ok: %d", taskId, actualSize));
                this.state = TaskState.FAILED.getValue();
                this.errorCode = ErrorCode.ERROR_SYSTEM_FILE_SIZE.getCode();
                return;
            }
            //开始上报压缩文件
            this.errorCode = ReportManager.getInstance().uploadFile(zipPath, destName, url, authCode, method);
            // upload_time covers only the uploadFile call, from t3 to t4.
            long t4 = System.currentTimeMillis();

            //上报结果(统计上传压缩文件耗时)
            eventInfo.put("upload_time", String.valueOf(t4 - t3));

            // Only ERROR_HTTP_RESP_NULL yields REDO, so a retry is possible. Every other
            // non-success code yields FAILED.
            if (this.errorCode == ErrorCode.SUCCESS.getCode()) {
                this.state = TaskState.DONE.getValue();
            } else if (this.errorCode == ErrorCode.ERROR_HTTP_RESP_NULL.getCode()) {  //retry
                this.state = TaskState.REDO.getValue();
                Logger2.error("ENQSDK", String.format(Locale.getDefault(), "TaskId=%d Fail:response is null(timeout) ", taskId));
            } else {  //task failed
                this.state = TaskState.FAILED.getValue();
                Logger2.error("ENQSDK", String.format(Locale.getDefault(), "TaskId=%d Faild:cos server error(reporter invalid/auth fail/parse fail) ", taskId));
            }
        } //catch common exception
        catch (Exception e) {
            this.state = TaskState.FAILED.getValue();
            this.errorCode = ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getCode();
            Logger2.info("ENQSDK", String.format(Locale.getDefault(), "TaskId=%d Fail:%s", taskId, e.toString()));
        } finally {
            // By now errorCode holds the last code assigned on whichever path ran, including the
            // unknown-failure code from the catch block.
            Logger2.info("ENQSDK", String.format(Locale.getDefault(), "TaskId=%d End ", taskId));
            //离线上报上传日志关键信息
            eventInfo.put("event_code", String.valueOf(this.errorCode));
            long taskEndTimeStamp = System.currentTimeMillis();
            eventInfo.put("event_total_time", String.valueOf(taskEndTimeStamp - taskStartTimeStamp));
        }
    }

    //日志文件路径是否合法
    public final boolean isPathSafe(String filePath) {
        // Fails when the external directory or the package name is unavailable. For example, with
        // package "p", "/data/p/a.log" passes, "/sdcard/a.log" fails, and "logs/a.log" passes
        // because it is relative.
        String exFileDir = FileUtils.getExFileDir(TransceiverManager.getInstance().getContext());
        String packageName = TransceiverManager.getInstance().getContext().getPackageName();

        if (exFileDir == null || exFileDir.length() == 0 || packageName == null || packageName.length() == 0) {
            return false;
        }

        // Any path containing "..", relative or absolute, is rejected.
        if (filePath.contains("..")) {
            return false;
        }

        // For absolute paths, the package name may appear anywhere in the path, not just as a
        // fixed directory.
        if (filePath.startsWith("/") && !filePath.contains(packageName)) {
            return false;
        }

        return true;
    }

    //把列表中前maxFileNum个文件压缩到zip，返回错误码
    public final int zipFiles(ArrayList<FileEntry> srcFileEntries, String dstZipFilePath, int maxFileNum) {
        // Each entry is named after the source file's name only, without its directory. A
        // FileNotFoundException maps to ERROR_SYSTEM_NO_FILE, and any other IOException to
        // ERROR_SYSTEM_IO.
        int result = ErrorCode.SUCCESS.getCode();

        ZipOutputStream zos = null;
        File zip;
        FileInputStream fis = null;
        zip = new File(dstZipFilePath);
        try {
            // 生成zip文件
            zos = new ZipOutputStream(new FileOutputStream(zip));
            int byteread;
            // Copies in 1 KB chunks. read returns -1 at end of file, which ends the loop for that
            // entry.
            byte[] buffer = new byte[1024];
            int cnt = 0;
            for (FileEntry srcFileEntry : srcFileEntries) {
                fis = new FileInputStream(FileEntry.getFile(srcFileEntry));
                ZipEntry ze = new ZipEntry(FileEntry.getFile(srcFileEntry).getName());
                zos.putNextEntry(ze);
                while ((byteread = fis.read(buffer)) != -1) {
                    zos.write(buffer, 0, byteread);
                }
                fis.close();
                // cnt counts finished entries, so maxFileNum 1 writes only the first file of the
                // list.
                if (++cnt >= maxFileNum) {
                    break;
                }
            }
            zos.close();
        } catch (FileNotFoundException e) {
            result = ErrorCode.ERROR_SYSTEM_NO_FILE.getCode();
        } catch (IOException e) {
            result = ErrorCode.ERROR_SYSTEM_IO.getCode();
        } finally {
            // Closes whatever is still open if an exception interrupted the copy. Errors during
            // this cleanup are printed and do not change result.
            try {
                if (null != zos) {
                    zos.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    //返回文件列表(不包含子目录); 路径存在时按修改时间从新到旧排序
    public final ArrayList<FileEntry> listFiles(String dirOrFilePath) {
        // Handles three cases: an existing file gives one entry; an existing directory gives its
        // direct regular files; otherwise the last path segment is treated as a file-name regex.
        ArrayList<FileEntry> fileEntrys = new ArrayList<>();
        // A trailing slash is removed so that "/a/b/" is checked as "/a/b".
        if (dirOrFilePath != null && dirOrFilePath.endsWith("/")) {
            dirOrFilePath = dirOrFilePath.substring(0, dirOrFilePath.length() - 1);
        }
        //路径存在
        if (FileUtils.exists(dirOrFilePath)) {
            File dir = new File(dirOrFilePath);
            // Subdirectories are skipped; there is no recursion.
            if (dir.isFile()) {
                fileEntrys.add(new FileEntry(dir));
            } else if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files == null) {
                    return fileEntrys;
                }
                for (File file : files) {
                    if (file.isFile()) {
                        FileEntry fileEntry = new FileEntry(file);
                        fileEntrys.add(fileEntry);
                    }
                }
            }
        } else {
            //最后一段为文件名正则
            String[] splits = dirOrFilePath.split("/");
            // "/a/x.*" splits into ["", "a", "x.*"], which is long enough. "/x.*" gives only two
            // parts, so a pattern directly under the root returns an empty list.
            if (splits.length < 3) {
                return fileEntrys;
            }

            // The pattern must match the whole file name. ".*\\.log" accepts "app.log" but not
            // "app.log.1", and an invalid pattern such as "*.log" returns an empty list.
            String regex = splits[splits.length - 1];
            Pattern pattern;
            try {
                pattern = Pattern.compile(regex);
            } catch (Exception e) {
                e.printStackTrace();
                return fileEntrys;
            }
            StringBuilder dirPathBuilder = new StringBuilder();
            // Rebuilds the directory path without empty segments, so "/a//b/x" becomes "/a/b". The
            // result always starts with "/".
            for (int i = 0; i < splits.length - 1; i++) {
                if (splits[i].length() > 0) {
                    dirPathBuilder.append("/");
                    dirPathBuilder.append(splits[i]);
                }
            }
            File dir = new File(dirPathBuilder.toString());
            // If the parent path is a regular file, that file is added without applying the
            // pattern.
            if (dir.isFile()) {
                fileEntrys.add(new FileEntry(dir));
            } else if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files == null) {
                    return fileEntrys;
                }
                for (File file : files) {
                    if (file.isFile()) {
                        Matcher matcher = pattern.matcher(file.getName());
                        if (matcher.matches()) {
                            FileEntry fileEntry = new FileEntry(file);
                            fileEntrys.add(fileEntry);
                        }
                    }
                }
            }
            // This branch returns entries in the order listFiles produced them, without sorting.
            return fileEntrys;
        }


        // Sorting ascending by lastModified and then reversing puts the newest file first, so the
        // first maxFileNum entries are the most recent.
        Collections.sort(fileEntrys);
        Collections.reverse(fileEntrys);
        return fileEntrys;
    }

    //计算拟压缩文件的总大小
    public final long totalFileSize(ArrayList<FileEntry> sortedFileEntry, int maxFileNum) {
        // Sums the sizes of the first maxFileNum entries. For sizes [5, 3, 2] and maxFileNum 2,
        // the result is 8. A limit outside 1..10 returns 0, which runTask treats as a size
        // failure.
        long totalFileSize = 0;
        if (!(maxFileNum >= 1 && maxFileNum <= 10)) {
            return totalFileSize;
        }
        int cnt = 0;
        for (FileEntry file : sortedFileEntry) {
            if (cnt < maxFileNum) {
                totalFileSize += FileEntry.getSize(file);
                ++cnt;
            } else {
                break;
            }
        }
        return totalFileSize;
    }

    //列表中的文件按照最后修改时间排序
    public static class FileEntry implements Comparable<FileEntry> {

        /**
         * lastModified and size are read once in the constructor, so later changes to the file are
         * not seen by sorting or size checks.
         */
        public long lastModified;
        public long size;
        public File file;

        /**
         * Static accessors, called from runTask, zipFiles and totalFileSize.
         */
        public static File getFile(FileEntry aFileEntry) {
            return aFileEntry.file;
        }

        public static long getSize(FileEntry aFileEntry) {
            return aFileEntry.size;
        }

        public FileEntry(File file) {
            this.file = file;
            this.lastModified = file.lastModified();
            this.size = file.length();
        }

        /**
         * Orders entries oldest first by modification time. Long.compare gives a negative result
         * when this entry is older.
         */
        @Override
        public int compareTo(FileEntry anoFileEntry) {
            //小于为负
            return Long.compare(this.lastModified, anoFileEntry.lastModified);
        }
    }

}
