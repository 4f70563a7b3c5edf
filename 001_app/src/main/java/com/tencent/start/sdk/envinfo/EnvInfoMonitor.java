/*
 * Lazily binds to StartEnvService and reads CPU and memory usage through its binder, keeping all
 * state in static fields. The first getCpuUsage or getMemoryUsage call while IDLE switches state
 * to BINDING and starts the bind. Until onServiceConnected stores the binder and sets CONNECTED,
 * both getters return 0. setContext must run before the first getter, because bindService builds
 * its Intent from appContext. release unbinds, clears the context and resets state to IDLE, so a
 * later getter binds again.
 */
package com.tencent.start.sdk.envinfo;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 环境信息监测类, 主要用来获取当前客户端的cpu和内存使用率
 */
public class EnvInfoMonitor {
    public static boolean bound;
    public static Context appContext;
    public static final int STATE_IDLE = 0;
    public static final int STATE_BINDING = 1;
    public static final int STATE_CONNECTED = 2;
    /**
     * Moves from IDLE to BINDING in the getters, from BINDING to CONNECTED in onServiceConnected,
     * and back to IDLE on disconnect or release; while BINDING the getters neither bind again nor
     * read data.
     */
    public static int state = STATE_IDLE;
    /**
     * Device total memory in bytes from ActivityManager.MemoryInfo.totalMem; it is filled only
     * after a successful bind and stays 0 before that.
     */
    public static long totalMemory = 0;

    public static StartEnvService.EnvBinder service;

    public static ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            setService((StartEnvService.EnvBinder) binder);
            setState(STATE_CONNECTED);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            setState(STATE_IDLE);
        }
    };

    public static void setService(StartEnvService.EnvBinder service) {
        EnvInfoMonitor.service = service;
    }

    public static void setState(int state) {
        EnvInfoMonitor.state = state;
    }

    /**
     * 获取当前客户端的cpu使用率
     * @return 当前客户端的cpu使用率
     */
    public static float getCpuUsage() {
        if (state == STATE_CONNECTED) {
            return service.getCpuUsage();
        }else if (state == STATE_IDLE) {
            // State is set to BINDING before binding, so repeated getter calls during the pending
            // connection do not start more binds.
            state = STATE_BINDING;
            bindService();
        }
        return 0;
    }

    /**
     * 获取当前客户端的内存使用率, 单位MB
     * @return 当前客户端的内存使用率
     */
    public static float getMemoryUsage() {
        if (state == STATE_CONNECTED) {
            // getMemUsage is treated as a percentage of total memory converted to MB: a usage of
            // 25 with totalMemory 4294967296 gives 25 * 4096 MB / 100 = 1024.
            return service.getMemUsage() * totalMemory / 1024f / 1024f / 100f;
        }else if (state == STATE_IDLE) {
            state = STATE_BINDING;
            bindService();
        }

        return 0;
    }

    public static void setContext(Context context) {
        appContext = context;
    }

    public static void bindService() {
        Intent intent = new Intent(appContext, StartEnvService.class);
        // BIND_AUTO_CREATE starts the service if needed; bound keeps the result so unbindService
        // only unbinds a connection that bindService actually made.
        boolean ret = appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        bound = ret;
        if (ret) {
            ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            if (am != null) {
                am.getMemoryInfo(memoryInfo);
                totalMemory = memoryInfo.totalMem;
            }
        }
    }

    public static void unbindService(){
        if(bound){
            appContext.unbindService(connection);
            bound = false;
        }
    }

    /**
     * 释放不使用的服务连接
     */
    public static void release() {
        unbindService();
        // appContext is null after this, so setContext must be called again before the next
        // getter.
        appContext = null;
        state = STATE_IDLE;
    }

}
