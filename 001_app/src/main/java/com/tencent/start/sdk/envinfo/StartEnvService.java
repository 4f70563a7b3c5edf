/*
 * Android service that measures this process's CPU and memory load in the background and gives the
 * latest figures to bound clients. onCreate starts a MonitorThread that runs top for the service's
 * pid about once a second. The thread stores the parsed CPU and memory percentages in volatile
 * fields, which EnvBinder returns. The thread stops once ActivityManager no longer lists the
 * service as running. sampleCpuUsage offers a separate measurement from /proc over a 50 ms
 * interval.
 */
package com.tencent.start.sdk.envinfo;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.tencent.start.sdk.report.CGLogger;
import com.tencent.start.sdk.utils.BuglyUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class StartEnvService extends Service {

    /**
     * Pid of the process hosting the service; both the top query and the /proc/<pid>/stat read
     * target it.
     */
    public int pid = android.os.Process.myPid();

    /**
     * onBind hands this to bound clients. Its getters read the volatile fields the monitor thread
     * writes, so clients see the latest sample, or 0 before the first one.
     */
    public class EnvBinder extends Binder {
        public float getCpuUsage() {
            return cpuUsage;
        }

        public float getMemUsage() {
            return memUsage;
        }
    }

    public int cpuCount = Runtime.getRuntime().availableProcessors();
    public volatile float cpuUsage = 0;
    public volatile float memUsage = 0;

    @Override
    public void onCreate() {
        debugThread = new MonitorThread();
        debugThread.start();
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY keeps the system from recreating the service after killing it unless a
        // new start request arrives.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new EnvBinder();
    }

    public static boolean isServiceAlive(StartEnvService service){
        return service.isServiceRunning();
    }

    /**
     * Takes two readings of total and process CPU time 50 ms apart and returns the process share
     * as a percentage. It returns 0 when total CPU time did not change between the readings.
     */
    public final float sampleCpuUsage() {
        long totalCpuTime1 = getTotalCpuTime();
        long processCpuTime1 = getProcessCpuTime(pid);

        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            BuglyUtils.postCatchedException(e);
        }

        long totalCpuTime2 = getTotalCpuTime();
        long processCpuTime2 = getProcessCpuTime(pid);

        float cpuUsage=0;

        long deltaTotalCpuTime = totalCpuTime1 - totalCpuTime2;
        long deltaProcessCpuTime = processCpuTime1 - processCpuTime2;

        if (deltaTotalCpuTime != 0) {
            cpuUsage = 100 * deltaProcessCpuTime / deltaTotalCpuTime;
        }

        return cpuUsage;
    }

    /**
     * Splitting /proc/<pid>/stat on single spaces puts utime, stime, cutime and cstime at indexes
     * 13 to 16, all in clock ticks. Returns 0 when the file cannot be read or the line is too
     * short.
     */
    public final long getProcessCpuTime(int idProcess) {
        long re;
        String Stat;
        String[] StatAry;

        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + idProcess + "/stat")), 1000);
            Stat = br.readLine();
            br.close();
            StatAry = Stat.split(" ");
            re = Long.parseLong(StatAry[13]) + Long.parseLong(StatAry[14])
                    + Long.parseLong(StatAry[15]) + Long.parseLong(StatAry[16]);
        } catch (IOException e) {
            CGLogger.cgloge("getProcessCpuTime IOException" + e.toString());
            return 0;
        } catch (ArrayIndexOutOfBoundsException e) {
            CGLogger.cgloge("getProcessCpuTime ArrayIndexOutOfBoundsException" + e.toString());
            return 0;
        }

        return re;
    }

    /**
     * The first line of /proc/stat starts with "cpu" and two spaces, so splitting on one space
     * leaves an empty token at index 1. Indexes 2 to 8 then hold user, nice, system, idle, iowait,
     * irq and softirq time. Returns 0 on failure.
     */
    public final long getTotalCpuTime() {
        long re;
        String Stat;
        String[] StatAry;
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/stat")), 1000);
            Stat = br.readLine();
            br.close();
            StatAry = Stat.split(" ");
            re = Long.parseLong(StatAry[2]) + Long.parseLong(StatAry[3])
                    + Long.parseLong(StatAry[4]) + Long.parseLong(StatAry[6])
                    + Long.parseLong(StatAry[5]) + Long.parseLong(StatAry[7])
                    + Long.parseLong(StatAry[8]);
        } catch (IOException e) {
            CGLogger.cgloge("getTotalCpuTime IOException" + e.toString());
            return 0;
        } catch (ArrayIndexOutOfBoundsException e) {
            CGLogger.cglogi("getTotalCpuTime ArrayIndexOutOfBoundsException" + e.toString());
            return 0;
        }

        return re;
    }

    /**
     * Takes field names from the first header line that contains PID, CPU and MEM, and values from
     * the last later line that contains the pid. Columns are matched by position, and only as many
     * pairs as both arrays hold are read.
     */
    public void updateTopStats() {
        String command = "top -n 1 -p " + pid;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);

            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String brokenString = null;
            String []fields = null;
            String []values = null;
            while (((brokenString = reader.readLine()) != null)) {
                if (fields == null) {
                    if (brokenString.contains("PID")
                            && brokenString.contains("CPU")
                            && brokenString.contains("MEM")) {
                        String substring = brokenString.substring(brokenString.indexOf("PID"));
                        // For a header such as "PID USER S[%CPU] %MEM ARGS", splitting on
                        // whitespace, "[%" and "] %" gives PID, USER, S, CPU, MEM, ARGS. The names
                        // then line up one-to-one with the value columns.
                        fields = substring.split("\\s+|\\[%|]\\s+%");
                    }
                } else {
                    int index = brokenString.indexOf(String.valueOf(pid));
                    if (index != -1) {
                        values = brokenString.substring(index).split("\\s+");
                    }
                }
            }

            reader.close();
            if (fields == null || values == null) {
                return;
            }
            for (int i=0; (i < fields.length && i < values.length); ++i) {
                if (fields[i].contains("CPU")) {
                    // Dividing by the core count turns a per-core figure such as 200 on an 8-core
                    // device into 25.
                    cpuUsage = Float.valueOf(values[i]) / cpuCount;
                } else if (fields[i].contains("MEM")) {
                    memUsage = Float.valueOf(values[i]);
                }
            }
        } catch (IOException e) {
            BuglyUtils.postCatchedException(e);
            CGLogger.cglogd("e="+e.toString());
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    public MonitorThread debugThread;

    /**
     * Polls about once a second while ActivityManager still lists this service. An interrupt
     * during sleep is only reported, so the loop continues and the thread ends only when the
     * service leaves the running list.
     */
    public class MonitorThread extends Thread {

        @Override
        public void run() {
            while (isServiceAlive(StartEnvService.this)) {
                try {
                    updateTopStats();
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    BuglyUtils.postCatchedException(e);
                }
            }
            CGLogger.cglogd("StartEnvDebugThread exit.");
        }
    }

    /**
     * Scans the running services for this class name. A missing ActivityManager, a null list or
     * any exception counts as not running.
     */
    public final boolean isServiceRunning() {
        try {
            ActivityManager mActivityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            if (mActivityManager == null) {
                return false;
            }
            List<ActivityManager.RunningServiceInfo> servcies = mActivityManager.getRunningServices(Integer.MAX_VALUE);
            if (servcies == null) {
                return false;
            }
            for (ActivityManager.RunningServiceInfo info : servcies) {
                if (StartEnvService.class.getName().equals(info.service.getClassName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
