/*
 * Holds one snapshot of system memory: available memory and the low-memory threshold in megabytes,
 * plus the system's low-memory flag.
 */
package com.qq.e.comm.plugin.monitor;

final class AppMemory {
    /**
     * 可分配内存大小，单位：MB
     */
    public long availMem;
    public boolean lowMemory;// 如果值为true，代表系统内存少
    /**
     * 阈值，单位：MB
     */
    public long threshold;// 当可分配内存availMem<=threshold时，代表系统内存少

    /**
     * Values are stored as given, with no unit conversion or checks.
     */
    public AppMemory(long availMem, boolean lowMemory, long threshold) {
        this.availMem = availMem;
        this.lowMemory = lowMemory;
        this.threshold = threshold;
    }

    @Override
    public String toString() {
        return "AppMemory{" +
                "availMem=" + availMem +
                ", lowMemory=" + lowMemory +
                ", threshold=" + threshold +
                '}';
    }
}
