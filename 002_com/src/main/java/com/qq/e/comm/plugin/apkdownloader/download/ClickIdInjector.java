/*
 * Writes an ad click id into a 10240-byte block of a downloaded APK, placed relative to an edge
 * pack offset, and keeps a per-URL cache file holding "offset#clickId". fetchOffsetAndCache reads
 * the offset from an HTTP response header and caches it with the id. updateOffsetAndClickId swaps
 * the cached id, injectCachedClickId later reads the cache and writes into the file, and
 * deleteClickIdInfoFile drops the cache. injectClickId serves the built-in downloader instead and
 * takes the offset and id from the task. Both write paths refuse the main thread, check config,
 * skip when the same id is already stored, report stats and treat Integer.MIN_VALUE from
 * writeClickId as success.
 */
package com.qq.e.comm.plugin.apkdownloader.download;

import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.plugin.apkdownloader.custom.core.helper.ClickIdInjectReporter;
import com.qq.e.comm.plugin.apkdownloader.custom.core.helper.CustomDownloaderChecker;
import com.qq.e.comm.plugin.apkdownloader.custom.core.model.CustomDownloadTask;
import com.qq.e.comm.plugin.base.ad.model.ApkDownloadTask;
import com.qq.e.comm.plugin.config.SdkConfig;
import com.qq.e.comm.plugin.stat.StatEventBuilder;
import com.qq.e.comm.plugin.stat.StatTracer;
import com.qq.e.comm.plugin.util.ArrayUtil;
import com.qq.e.comm.plugin.util.FileUtil;
import com.qq.e.comm.plugin.util.ThreadUtils;
import com.qq.e.comm.util.GDTLogger;
import com.qq.e.comm.util.Md5Util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class ClickIdInjector {
    /**
     * Static, so it serializes APK block reads and writes across all files; cacheLock does the
     * same for the per-URL cache files.
     */
    private static final Object fileLock = new Object();
    private static final Object cacheLock = new Object();

    /**
     * Returns 1 on the main thread, 2 when config forbids injection, 3 for an empty url or missing
     * file, 4 with no cache file, 5 with empty cached content and 6 when the same id is already
     * present. Otherwise it returns writeClickId's code, where Integer.MIN_VALUE means the block
     * was written.
     */
    public static int injectCachedClickId(String url, File file) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            GDTLogger.e("injectClickIdWithCustomDownloader not allow process in main thread");
            return 1;
        }
        if (!SdkConfig.isInjectClickIdAllowed()) {
            GDTLogger.e("injectClickIdWithCustomDownloader failed : not allowInjectClickIdIntoAPKFile");
            return 2;
        }

        if (TextUtils.isEmpty(url) || file == null || !file.exists()) {
            return 3;
        }
        // Cache files are named by the MD5 of the URL in the cache directory, the same naming the
        // other cache methods use.
        File cacheFile = new File(FileUtil.getCacheDir(), Md5Util.encode(url));
        if (!cacheFile.exists()) {
            return 4;
        }
        String injectInfo = null;
        synchronized (cacheLock) {
            injectInfo = FileUtil.readString(cacheFile);
            if (TextUtils.isEmpty(injectInfo)) {
                return 5;
            }
        }
        GDTLogger.i("injectClickIdWithCustomDownloader injectInfo :" + injectInfo);
        // cached as "offset#clickId"
        String[] strArray = injectInfo.split("#", -1);
        // With limit -1 an empty id is kept as an empty second element, so "5000#" gives ["5000",
        // ""], and writeClickId later returns 206 for it.
        if (ArrayUtil.isEmpty(strArray)) {
            return 5;
        }
        long offset = Long.parseLong(strArray[0]);
        String clickId = strArray[1];
        // The byte after the new id's length is also read, so a longer stored id does not match.
        // A null id passes -1, which makes readClickId return null.
        String lastClickId = readClickId(file, offset, clickId == null
                || clickId.getBytes() == null ? -1 : clickId.getBytes().length);
        GDTLogger.i("injectClickIdWithCustomDownloader lastClickId :" + lastClickId);
        if (!TextUtils.isEmpty(lastClickId) && TextUtils.equals(lastClickId, clickId)) {
            GDTLogger.e("injectClickIdWithCustomDownloader failed : same click id exists");
            return 6;
        }
        // One event is reported before the write and then one of two events by outcome; the second
        // argument is 3 under the custom downloader and 1 otherwise.
        StatEventBuilder builder = new StatEventBuilder();
        builder.setClickId(clickId);
        StatTracer.trackEvent(
                4001076, CustomDownloaderChecker.isCustomDownloader() ? 3 : 1,
                builder);
        long startTime = System.currentTimeMillis();
        // Integer.MIN_VALUE is passed as the starting code and stays unchanged only when every
        // check and the write succeed.
        int errorCode = writeClickId(file, Integer.MIN_VALUE, clickId, offset);
        long costTime = System.currentTimeMillis() - startTime;
        GDTLogger.i("injectClickIdWithCustomDownloader cost time : " + costTime + ", error code :" + errorCode);
        if (errorCode != Integer.MIN_VALUE) {
            StatEventBuilder builderForInjectFail = new StatEventBuilder();
            builderForInjectFail.setClickId(clickId);
            builderForInjectFail.put("cost_time", costTime);
            builderForInjectFail.put("act_code", errorCode);
            StatTracer.trackEvent(
                    4001077,
                    CustomDownloaderChecker.isCustomDownloader() ? 3 : 1,
                    builderForInjectFail);
        } else {
            StatEventBuilder builderForInjectSuccess = new StatEventBuilder();
            builderForInjectSuccess.setClickId(clickId);
            builderForInjectSuccess.put("cost_time", costTime);
            StatTracer.trackEvent(
                    4001078,
                    CustomDownloaderChecker.isCustomDownloader() ? 3 : 1,
                    builderForInjectSuccess);
        }
        return errorCode;
    }

    /**
     * Only for the built-in downloader; downloadScene is used only for reporting, while the scene
     * check reads the task's own "downloadScene" extra.
     */
    public static void injectClickId(ApkDownloadTask task, final File file, final int downloadScene) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            GDTLogger.e("injectClickId not allow process in main thread");
            return;
        }
        if (CustomDownloaderChecker.isCustomDownloader()) {
            GDTLogger.i("this method is for inner downloader");
            return;
        }
        boolean canInject = canInjectClickId(task, file);
        if (!canInject) {
            GDTLogger.e("injectClickId not allow");
            return;
        }
        final String clickId = task.getClickId();
        final long offset = task.getEdgePackOffset();
        ClickIdInjectReporter.reportInjectStart(task, downloadScene);
        long startTime = System.currentTimeMillis();
        // The result is reported through ClickIdInjectReporter rather than returned.
        int errorCode = writeClickId(file, Integer.MIN_VALUE, clickId, offset);
        long costTime = System.currentTimeMillis() - startTime;
        GDTLogger.i("injectClickId cost time : " + costTime + ", error code :" + errorCode);
        if (errorCode != Integer.MIN_VALUE) {
            ClickIdInjectReporter.reportInjectFail(task, costTime, errorCode, downloadScene);
        } else {
            ClickIdInjectReporter.reportInjectSuccess(task, costTime, downloadScene);
        }
    }

    /**
     * Checks run in order, and each later check runs only while buffer is still non-null, so the
     * first failure's code is kept: 206 for no id, 322 for an id over 10240 bytes, 304 for a
     * negative block start, 323 for a start past the end of the file and 307 for an I/O error.
     * Example: offset 20000 puts the block at 9736, and offset 10000 gives -264 and code 304.
     */
    private static int writeClickId(File file, int errorCode, String clickId, long offset) {
        GDTLogger.i("injectClickId start click id:" + clickId);
        GDTLogger.i("injectClickId start EdgePackOffset:" + offset);
        RandomAccessFile injectedFile = null;
        byte[] fillBuffer = null;
        byte[] buffer = null;
        if (!TextUtils.isEmpty(clickId) && clickId.getBytes() != null) {
            buffer = clickId.getBytes();
        } else {
            GDTLogger.e("injectClickId failed : no click id");
            errorCode = 206;
        }
        if (buffer != null && buffer.length > 10240) {
            GDTLogger.e("injectClickId failed : click id too long");
            errorCode = 322;
            buffer = null;
        }
        // the click id area is a 10240-byte block ending 24 bytes before the edge pack offset
        long ioOffset = offset - 10240 - 24;
        if (buffer != null && ioOffset < 0) {
            GDTLogger.e("injectClickId failed : invalid offset");
            errorCode = 304;
            buffer = null;
        }
        // A block starting exactly at the file's end passes this check, and RandomAccessFile then
        // extends the file by the write.
        if (buffer != null && ioOffset > file.length()) {
            GDTLogger.e("injectClickId failed : offset too long");
            errorCode = 323;
            buffer = null;
        }

        if (buffer != null) {
            synchronized (fileLock) {
                try {
                    injectedFile = new RandomAccessFile(file, "rw");
                    // The id is padded with zeros to the full block, so a longer id written
                    // earlier is wiped out completely.
                    fillBuffer = new byte[10240];
                    System.arraycopy(buffer, 0, fillBuffer, 0, buffer.length);
                    injectedFile.seek(ioOffset);
                    GDTLogger.i("injectClickId begin write file");
                    injectedFile.write(fillBuffer, 0, fillBuffer.length);
                } catch (Throwable th) {
                    GDTLogger.e("injectClickId failed : " + th);
                    errorCode = 307;
                } finally {
                    if (injectedFile != null) {
                        try {
                            injectedFile.close();
                        } catch (IOException ex) {
                            GDTLogger.e("injectedFile.close failed :" + ex);
                        }
                    }
                }
            }
        }
        return errorCode;
    }

    /**
     * Allows injection only when config permits it, the task and file exist, the task's scene
     * extra is 4 or 5, and the block does not already hold the same id.
     */
    private static boolean canInjectClickId(ApkDownloadTask task, File file) {
        if (!SdkConfig.isInjectClickIdAllowed()) {
            GDTLogger.e("injectClickId failed : not allowInjectClickIdIntoAPKFile");
            return false;
        }

        if (task == null || file == null || !file.exists()) {
            GDTLogger.e("injectClickId failed : invalid task or file");
            return false;
        }

        int downloadScene = task.getIntExtra("downloadScene");
        if (downloadScene != 4 && downloadScene != 5) {
            GDTLogger.e("injectClickId failed : invalid download scene");
            return false;
        }
        // A null id leaves the length at -1, so readClickId returns null, the check passes and
        // writeClickId then fails with 206.
        int clickIdLength = -1;
        if (task.getClickId() != null && task.getClickId().getBytes() != null) {
            clickIdLength = task.getClickId().getBytes().length;
        }
        String lastClickId = readClickId(file, task.getEdgePackOffset(), clickIdLength);
        if (!TextUtils.isEmpty(lastClickId) && TextUtils.equals(lastClickId, task.getClickId())) {
            GDTLogger.e("injectClickId failed : same click id exists");
            return false;
        }
        return true;
    }

    /**
     * Reads clickIdLength bytes, plus the next byte, from the same block start that writeClickId
     * uses. The next byte is kept in the result only when it is nonzero. Returns null on
     * invalid arguments or any I/O error. Bytes not filled by a short read stay zero.
     */
    private static String readClickId(File file, long offset, int clickIdLength) {
        if (file == null || !file.exists() || offset < 0 || clickIdLength < 0) {
            return null;
        }
        String lastClickId = null;
        RandomAccessFile injectedFile = null;
        synchronized (fileLock) {
            try {
                injectedFile = new RandomAccessFile(file, "rw");
                long ioOffset = offset - 10240 - 24;
                // An offset below 10264 gives a negative seek position, which RandomAccessFile
                // rejects with an IOException, so null is returned.
                injectedFile.seek(ioOffset);
                byte[] buffer = new byte[clickIdLength + 1];
                injectedFile.read(buffer, 0, buffer.length);
                // Example: stored "abc" read for new id "abc" gives the bytes "abc\0", and the
                // trailing zero is dropped, so the ids match. Stored "abcd" read with length 3
                // gives "abcd", which does not match.
                lastClickId = new String(buffer, 0,
                        buffer[clickIdLength] == 0 ? clickIdLength : buffer.length);
            } catch (Throwable th) {
                GDTLogger.e("injectClickId failed : " + th);
            } finally {
                if (injectedFile != null) {
                    try {
                        injectedFile.close();
                    } catch (IOException ex) {
                        GDTLogger.e("injectedFile.close failed :" + ex);
                    }
                }
            }
        }
        return lastClickId;
    }

    /**
     * Runs on the shared executor. getHeaderField makes the GET request, and only the edge pack
     * offset header is used. A missing or non-numeric header throws inside the try, leaves offset
     * at 0 and caches nothing, so injectCachedClickId would later return 4.
     */
    public static void fetchOffsetAndCache(final CustomDownloadTask task) {
        if (task == null) {
            return;
        }
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final String targetUrl = task.getTargetUrl();

                HttpURLConnection urlConn = null;
                long offset = 0L;
                try {
                    URL url = new URL(targetUrl);
                    urlConn = (HttpURLConnection) url.openConnection();
                    urlConn.setConnectTimeout(30 * 1000);
                    urlConn.setReadTimeout(30 * 1000);
                    urlConn.setRequestMethod("GET");
                    offset = Long.parseLong(urlConn.getHeaderField("X-Cos-Meta-Edgepack-Offset"));

                } catch (Exception ex) {
                    GDTLogger.e("openConnection error :", ex);
                } finally {
                    if (urlConn != null) {
                        urlConn.disconnect();
                    }
                }
                GDTLogger.i("[fetchOffsetAndCache] offset:" + offset);

                final String clickId = task.getClickId();
                // Zero is treated as an unknown offset, and any existing cache entry is kept.
                if (offset != 0) {
                    StringBuilder resus = new StringBuilder();
                    resus.append(offset).append("#").append(clickId);
                    final String result = resus.toString();
                    GDTLogger.i("[fetchOffsetAndCache] result:" + result);

                    synchronized (cacheLock) {
                        File cacheFile = new File(FileUtil.getCacheDir(), Md5Util.encode(targetUrl));
                        FileUtil.writeString(cacheFile, result);
                    }
                }
            }
        });
    }

    /**
     * Runs on the executor, keeps the cached offset and replaces the id. Nothing is written when
     * the id is unchanged or the offset is 0. An entry without '#' throws on the second element,
     * is caught and is left as it is.
     */
    public static void updateOffsetAndClickId(final String url, final String clickId) {
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String clickIdInfo = null;
                File cacheFile = new File(FileUtil.getCacheDir(), Md5Util.encode(url));
                // Existence is checked before taking the lock, so a delete between this check and
                // the read leaves readString with a missing file.
                if (!cacheFile.exists()) {
                    GDTLogger.e("[updateOffsetAndClickId] no cache");
                    return;
                }
                synchronized (cacheLock) {
                    clickIdInfo = FileUtil.readString(cacheFile);
                    if (TextUtils.isEmpty(clickIdInfo)) {
                        GDTLogger.e("[updateOffsetAndClickId] no content");
                        return;
                    }

                    String[] infoSplited = clickIdInfo.split("#", -1);
                    if (ArrayUtil.isEmpty(infoSplited) || (infoSplited.length < 1)) {
                        GDTLogger.e("[updateOffsetAndClickId] split error");
                        return;
                    }
                    try {
                        long offset = Long.parseLong(infoSplited[0]);
                        final String oldClickId = infoSplited[1];
                        if (TextUtils.equals(oldClickId, clickId)) {
                            GDTLogger.e("[updateOffsetAndClickId] no need update with same id");
                        } else {
                            GDTLogger.i("[updateOffsetAndClickId] old :" + oldClickId + ",new:" + clickId);
                            if (offset != 0) {
                                StringBuilder resus = new StringBuilder();
                                resus.append(offset).append("#").append(clickId);
                                final String result = resus.toString();
                                GDTLogger.i("[updateOffsetAndClickId] result:" + result);
                                // The same URL hash gives the same file, so this overwrites the
                                // entry that was just read.
                                cacheFile = new File(FileUtil.getCacheDir(), Md5Util.encode(url));
                                FileUtil.writeString(cacheFile, result);
                            }
                        }
                    } catch (Throwable th) {
                        GDTLogger.e("[updateOffsetAndClickId] error:", th);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Removes the cached "offset#clickId" entry for a URL; an empty url or a missing file only
     * logs an error.
     */
    public static void deleteClickIdInfoFile(String url) {
        if (TextUtils.isEmpty(url)) {
            GDTLogger.e("[deleteClickIdInfoFile] url null");
            return;
        }
        File cacheFile = new File(FileUtil.getCacheDir(), Md5Util.encode(url));
        if (!cacheFile.exists()) {
            GDTLogger.e("[deleteClickIdInfoFile] file not exists");
            return;
        }
        synchronized (cacheLock) {
            FileUtil.delete(cacheFile);
        }
    }
}
