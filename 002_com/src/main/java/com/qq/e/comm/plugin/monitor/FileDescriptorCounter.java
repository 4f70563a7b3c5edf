/*
 * Counts the current process's open file descriptors in two ways, each returning -1 on failure: by
 * listing the entries of /proc/self/fd, where each open descriptor shows up as one entry, or by
 * running lsof and counting its output lines.
 */
package com.qq.e.comm.plugin.monitor;

import com.qq.e.comm.util.GDTLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileDescriptorCounter {
    /**
     * 获得当前进程中打开文件描述符的数量，方法一：使用File API遍历文件目录
     *
     * @return 返回-1代表调用失败
     */
    public static int getFdCountByFile() {
        int count = -1;
        try {
            File procSelfFdFile = new File("/proc/self/fd");
            if (procSelfFdFile.isDirectory()) {
                String[] list = procSelfFdFile.list();
                // list() returns null on an I/O error, and a path that is not a directory skips
                // this block, so both cases leave count at -1.
                if (list != null) {
                    count = list.length;
                }
            }
        } catch (Throwable e) {
            GDTLogger.e("getFileDescriptorCountByFile error:", e);
        }
        return count;
    }

    /**
     * 获得当前进程中打开文件描述符的数量，方法二：使用shell命令
     *
     * @return 返回-1代表调用失败
     */
    public static int getFdCountByShell() {
        // Starts at 0 because each line adds one; only an exception sets it to -1.
        int count = 0;
        Process process = null;
        BufferedReader reader = null;
        try {
            // 统计lsof输出的行数
            process = Runtime.getRuntime().exec("lsof");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Each output line, including any header line, adds one to the count.
            while (reader.readLine() != null) {
                count++;
            }
            reader.close();
            process.waitFor();
        } catch (Throwable e) {
            GDTLogger.e("getFileDescriptorCountByShell error:", e);
            count = -1;
        } finally {
            if (process != null) {
                process.destroy();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return count;
    }
}
