// Stand-in for the crash SDK's report entry: keeps each reported exception, with the user data set before it, in files/crashreport/records.txt.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;

public class CrashReport {
    private static final String TAG = "CrashReport";

    public static class UserStrategy {
        private String appVersion;
        private String appPackageName;
        private boolean uploadProcess;

        public UserStrategy(Context context) {
        }

        public String getAppVersion() { return appVersion; }
        public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
        public String getAppPackageName() { return appPackageName; }
        public void setAppPackageName(String appPackageName) { this.appPackageName = appPackageName; }
        public boolean isUploadProcess() { return uploadProcess; }
        public void setUploadProcess(boolean uploadProcess) { this.uploadProcess = uploadProcess; }
    }

    private static Context appContext;
    private static final Map<String, String> userData = new LinkedHashMap<>();

    /** Records every uncaught exception, then hands it on to the handler that was there before. */
    public static synchronized void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        appContext = context.getApplicationContext();
        userData.put("appId", appId);
        if (strategy != null && strategy.getAppVersion() != null) {
            userData.put("appVersion", strategy.getAppVersion());
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            record("crash", thread.getName(), null, e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }

    public static synchronized void setUserId(Context context, String userId) {
        userData.put("userId", userId);
    }

    public static synchronized void setDeviceModel(Context context, String model) {
        userData.put("deviceModel", model);
    }

    public static synchronized void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }

    public static void postCatchedException(Throwable e) {
        record("caught", Thread.currentThread().getName(), null, e);
    }

    public static void postException(String tag, String message, Throwable e) {
        record("caught", Thread.currentThread().getName(), tag + ": " + message, e);
    }

    /** The file the records go to, once the SDK is started. */
    public static File recordFile() {
        return appContext == null ? null : new File(appContext.getFilesDir(), "crashreport/records.txt");
    }

    private static synchronized void record(String kind, String thread, String message, Throwable e) {
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        String line = kind + "\tthread=" + thread + "\t" + userData + "\t" + (message == null ? "" : message) + "\t"
                + trace.toString().replace('\n', '|');
        Log.e(TAG, line);
        File file = recordFile();
        if (file == null) {
            return;
        }
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(line + "\n");
        } catch (IOException io) {
            Log.w(TAG, "record failed: " + io);
        }
    }
}
