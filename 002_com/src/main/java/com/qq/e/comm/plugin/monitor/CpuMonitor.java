package com.qq.e.comm.plugin.monitor;

import android.os.Build;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.util.ArrayUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 用于计算CPU Usage
 */
public class CpuMonitor {
    /**
     * Returns the non-idle share of CPU time as a fraction from 0.0 to 1.0, measured over about
     * 100 ms, or -1 when /proc/stat cannot be read or parsed.
     */
    static double getCpuUsage() {
        double usage = -1;
        try {
            String[] statBefore = readProcStat();
            // The counters in /proc/stat add up from boot, so only the difference between two
            // reads taken some time apart gives current load.
            Thread.sleep(100);// sleep一段时间后再获取CPU状态
            String[] statAfter = readProcStat();
            if (ArrayUtil.isEmpty(statBefore) || ArrayUtil.isEmpty(statAfter)) {
                return usage;
            }
            /**
             * since the offset of idle status from /proc/stat is fixed, we can use the index directly.
             */
            int idleOffset = 4;
            // Index 4 is the idle column, because element 0 is the "cpu" label.
            long idleBefore = Long.parseLong(statBefore[idleOffset]);
            long totalBefore = 0;
            for (int i = 1; i < statBefore.length; i++) {
                totalBefore += Long.parseLong(statBefore[i]);
            }
            long idleAfter = Long.parseLong(statAfter[idleOffset]);
            long totalAfter = 0;
            for (int i = 1; i < statAfter.length; i++) {
                totalAfter += Long.parseLong(statAfter[i]);
            }
            // Example: total grows by 1000 ticks and idle by 250, giving (1000 - 250) / 1000 =
            // 0.75.
            long totalTime = totalAfter - totalBefore;
            // If no ticks passed between the two reads, return -1 rather than divide by zero.
            if (totalTime == 0) {
                return usage;
            }
            long idleTime = idleAfter - idleBefore;
            usage = (double) (totalTime - idleTime) / (double) totalTime;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return usage;
    }

    /*读取/proc/stat文件内容，进而获取CPU状态，格式示例如下：
    cpu  703318 24822 607671 4063512 11511 68364 17696 0
    cpu0 106756 10804 161468 1203916 10333 51112 8919 0
    cpu1 88148 2696 177003 988983 1049 8905 3182 0
    cpu2 215387 4148 134202 983007 93 6589 2494 0
    cpu3 313025 7172 135000 887606 35 1756 3099 0
    intr 23495745 0 0 0 0 0 0 0 0 0 3295 0 0 0 0 887101 0 51714 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 556218 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0
    ctxt 36553203
    btime 1556189248
    processes 148441
    procs_running 1
    procs_blocked 0
    softirq 52420911 29765 4247645 426408 24033982 10978 0 676331 11448968 0 11147834*/
    static String[] readProcStat() {
        // Reads only the first line, the combined "cpu" line, split on runs of whitespace; the
        // result is null on any failure.
        String[] result = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/stat"));
            String cpuTotal = reader.readLine();
            reader.close();
            // An empty file makes readLine return null; the resulting exception is caught and null
            // is returned.
            result = cpuTotal.split("\\s+");
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Returns the %CPU value (a percentage such as 5.0, not a fraction) from the first top line
     * that contains this process name, or -1 if no line matches or anything fails.
     */
    static double getCpuUsageFromTop() {
        double usage = -1;
        BufferedReader reader = null;
        Process topProcess = null;
        try {
            // API 24 and below run top without -b; newer versions add -b (batch mode).
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                topProcess = Runtime.getRuntime().exec("top -n 1");
            } else {
                topProcess = Runtime.getRuntime().exec("top -n 1 -b");
            }
            if (topProcess == null) {
                return usage;
            }
            reader = new BufferedReader(new InputStreamReader(topProcess.getInputStream()));
            String processName = GDTADManager.getInstance().getProcessName();
            if (TextUtils.isEmpty(processName)) {
                return usage;
            }
            String line;
            // Matching is a substring test, and the first line that matches is used.
            while (true) {
                line = reader.readLine();
                if (line == null) {
                    break;
                }
                /**
                 * 每一段都使用空格隔开
                 * (OPPO R9s)，示例：
                 *   PID  USER         PR  NI VIRT  RES  SHR S[%CPU] %MEM     TIME+ ARGS
                 * 15344 root         20   0  11M 4684  16M S   0.0   0.2   0:00.01 top -n 1
                 *
                 * (小米4)，示例：
                 *   PID USER     PR  NI VIRT  RES  SHR S[%CPU] %MEM     TIME+ ARGS
                 *  4702 root     20   0  11M 2.4M 3.3M S  5.0   0.0   0:27.52 top -n 1
                 *
                 *  (Samsung SM-G9008V)，示例：
                 * PID USER         PR  NI VIRT  RES  SHR S[%CPU] %MEM     TIME+ ARGS
                 * 4611 root         20   0 1.3M 388K 388K S  0.0   0.0   0:00.24 top -n 1
                 *
                 * [47433 u0_a51      15  -5 2.2G 164M 108M S 31.3  2.7   0:45.71 com.tencent.mm]
                 *
                 * 1752 mediacodec  15  -5 1184K 180K 176K S  0.0   0.0   0:00.09 android.process.media
                 *
                 * 如果是使用-b参数的top(API > 24)，示例：
                 * 2737 u0_a150    18   0 1.8G 115M 3.4M S 66.7  3.0   3:40.83 com.example.ADSdkDemo.test
                 * 5033 shell      20   0  48M 4.1M 8.4M S  6.2  0.1   0:00.72 top -n 1 -b
                 * 4404 shell      18   0  22M 992K 3.4M S  6.2  0.0   0:10.45 uiautomator
                 * 5216 root       20   0 3.4M  96K 3.4M R  6.2  0.0   0:00.01 top
                 * 4595 shell      21   1  47M 3.0M  14M D  0.0  0.1   0:00.78 com.android.commands.monkey.
                 *
                 * (小米5S Plus 私有64G_8G)，示例：
                 * PID USER     PR  NI VIRT  RES  SHR S[%CPU] %MEM     TIME+ ARGS
                 * 63  u0_a90   15  -5 1.7G 207M 129M S 42.6  2.6  11:29.33 com.android.systemui
                 *
                 * (华为 麒麟650)，示例：
                 *   PID USER         PR  NI VIRT  RES  SHR S[%CPU] %MEM     TIME+ ARGS
                 *  4273 shell        20   0 1211M  54M  53M S  2.3  3.6   1:20.11 com.huawei.systemmanager
                 *  5528 u0_a103      15  -5 1823M 159M  79M S  2.3 10.6   8:43.24 zygote64
                 *  5748 root         20   0 1096K 244K 240K S  0.8  0.0   0:07.31 top -n 1 -b
                 *  5705 u0_a136      21   1 1348M  14M  12M R  0.8  0.9   0:00.12 com.android.htmlviewer
                 *    55 root         20   0    0K   0K   0K R  0.8  0.0   0:07.23 kworker/3:1
                 *    61 root         20   0    0K   0K   0K R  0.8  0.0   0:04.77 kworker/7:1
                 *  5244 root         20   0 1051M  38M  37M R  0.8  2.5   0:03.23 com.ahsay.obx
                 *   610 u0_a134      10 -10  27M 444K 300K S  0.0  0.0   1:02.14 audioserver
                 *
                 * Android 中，VIRT 是 Virtual Image的缩写，虚拟镜像；
                 * RES 是 Resident size的缩写，常驻内存大小；
                 * SHR 是 Shared Mem size 的缩写，共享内存大小；
                 */
                if (line.contains(processName)) {
                    // Splitting on runs of whitespace leaves one element per column, so %CPU is
                    // fourth from the end. If the value there is not a number, parsing throws,
                    // the exception is caught, and -1 is returned.
                    String[] cols = line.trim().split("\\s+");
                    // split之前，line可能为：19148 shell      19   1 1523M  84M  37M S  0.0  1.4   0:08.40 com.tencent.soter.soterserver
                    // split之后，cols为：[19148, shell, 19, 1, 1523M, 84M, 37M, S, 0.0, 1.4, 0:08.40, com.tencent.soter.soterserver]
                    usage = Double.parseDouble(cols[cols.length - 4]);
                    // Returning here still runs finally, which destroys top and closes the reader.
                    return usage;
                }
            }
            reader.close();
            // Reached only when no line matched; waits for top to exit before finally destroys it.
            topProcess.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (topProcess != null) {
                topProcess.destroy();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return usage;
    }
}
