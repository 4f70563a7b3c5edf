/*
 * Receives native crash reports through three handleNativeException overloads that call one
 * another in turn. The short form fills the extra fields with fixed defaults, the middle form
 * passes a null symbols array, and the longest form hands everything to handleNativeException2 on
 * the handler reached through be_2.a().x. One shared instance is created lazily by
 * getInstance(Context). The no-argument getInstance only reads that instance, so it returns null
 * until the Context form has run.
 */
package com.tencent.feedback.eup.jni;

import android.content.Context;

import com.tencent.bugly.proguard.be_2;
import com.tencent.feedback.eup.CrashHandleListener;

public class NativeExceptionHandlerRqdImp implements NativeExceptionHandler {
    static NativeExceptionHandlerRqdImp instance;
    public static CrashHandleListener listener;
    private String tombDir;

    @Override // com.tencent.feedback.eup.jni.NativeExceptionHandler
    public void handleNativeException(int type, int pid, long crashTime, long tId, String errorMsg,
                                      String versionName, String appPackage, String logPath, String sysLog) {
        // The defaults are signal number -1234567890, an empty assert file, -1 for the coredump
        // flag, version code and register count, empty register text, and dump path "unknown".
        handleNativeException(type, pid, crashTime, tId, errorMsg, versionName, appPackage, logPath, sysLog, -1234567890, "", -1, -1, -1, "", "unknown");
    }

    @Override // com.tencent.feedback.eup.jni.NativeExceptionHandler
    public void handleNativeException(int type, int pid, long crashTime, long tId, String errorMsg, String versionName, String appPackage,
                                      String logPath, String sysLog, int signalNum, String assertFile, int coredumpFlag, int versionCode, int registerCount, String registers, String dumpPath) {
        handleNativeException(type, pid, crashTime, tId, errorMsg, versionName, appPackage, logPath, sysLog, signalNum, assertFile, coredumpFlag, versionCode, registerCount, registers, dumpPath, null);
    }

    @Override // com.tencent.feedback.eup.jni.NativeExceptionHandler
    public void handleNativeException(int type, int pid, long crashTime, long tId, String errorMsg, String versionName, String appPackage,
                                      String logPath, String sysLog, int signalNum, String assertFile, int coredumpFlag, int versionCode, int registerCount, String registers, String dumpPath, String[] symbols) {
        be_2.a().x.getNativeExceptionHandler()
                .handleNativeException2(type, pid, crashTime, tId, errorMsg, versionName, appPackage, logPath, sysLog, signalNum, assertFile, coredumpFlag, versionCode, registerCount, registers, dumpPath, symbols);
    }

    public static synchronized NativeExceptionHandlerRqdImp getInstance() {
        return instance;
    }

    /**
     * The method and the inner block both lock the class object, so the instance is created once.
     * A later call with another Context returns the first instance, which keeps the first Context.
     */
    public static synchronized NativeExceptionHandlerRqdImp getInstance(Context context) {
        NativeExceptionHandlerRqdImp nativeExceptionHandlerRqdImp;
        synchronized (NativeExceptionHandlerRqdImp.class) {
            if (instance == null) {
                instance = new NativeExceptionHandlerRqdImp(context);
            }
            nativeExceptionHandlerRqdImp = instance;
        }
        return nativeExceptionHandlerRqdImp;
    }

    Context context;

    private NativeExceptionHandlerRqdImp(Context context) {
        this.context = context;

    }

    public synchronized String getTombDir() {
        return this.tombDir;
    }

    public synchronized void setTombDir(String tombDir) {
        this.tombDir = tombDir;
    }

}
