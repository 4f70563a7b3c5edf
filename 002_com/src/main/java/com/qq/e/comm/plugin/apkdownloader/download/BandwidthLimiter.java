/*
 * Copies up to packetSize bytes from a stream, passes each chunk to a ChunkListener, and can sleep
 * between reads to cap throughput. The limit comes from a "mode:value" config string. Mode 0 never
 * throttles, mode 1 throttles at a fixed value bytes per second, and mode 2 measures speed over
 * the first speedInterval ms and then throttles at value percent of it. copyLimited must run
 * first, because it sets the working mode and startTime that copyThrottled and shouldThrottle
 * read. Throttling stops once downloadLimitDuration ms have passed since the start.
 */
package com.qq.e.comm.plugin.apkdownloader.download;

import com.qq.e.comm.plugin.config.SdkConfig;
import com.qq.e.comm.util.GDTLogger;

import java.io.IOException;
import java.io.InputStream;

public class BandwidthLimiter {
    /**
     * Number of bytes this copy expects to read from the stream.
     */
    long packetSize;
    ChunkListener listener;
    /**
     * Target rate in bytes per second that sleepToLimit paces against; a value of zero or less
     * turns throttling off in shouldThrottle.
     */
    long estimatedSpeed;
    /**
     * Percent of the measured speed used as the target in mode 2; the default of 50 is replaced by
     * the configured value in copyLimited.
     */
    int speedRatio;
    int speedInterval;
    LimitMode limitMode;
    /**
     * Working mode, separate from limitMode.mode: mode 2 becomes 1 once an estimate is accepted,
     * and it returns to 0 when the copy ends.
     */
    int mode;
    long startTime;
    /**
     * Lowest measured speed, in bytes per second as computed in copyThrottled, at which mode 2
     * accepts its estimate; below it the speed is measured again on the next chunk.
     */
    int minSpeed;

    public BandwidthLimiter(long packetSize, ChunkListener listener) {
        speedRatio = 50;
        estimatedSpeed = 0;
        this.packetSize = packetSize;
        speedInterval = SdkConfig.getInteger("downloadSpeedEstimateInterval", 2000);
        minSpeed = SdkConfig.getInteger("downloadLimitMinSpeed", 0);
        limitMode = parseLimitMode();
        mode = 0;
        // Mode 1 needs its fixed rate set before the first read.
        if (limitMode.mode == 1) {
            estimatedSpeed = limitMode.value;
        }
        this.listener = listener;
    }

    /**
     * Returns the bytes still unread, which is 0 when the whole packet arrived and positive when
     * the stream ended early, or -1 if reading threw an IOException. Configured modes other than
     * 0, 1 and 2 copy without throttling.
     */
    public long copyLimited(InputStream in) {
        switch (limitMode.mode) {
            case 0:
                mode = 0;
                break;
            case 1:
                mode = 1;
                GDTLogger.d("BWL 进入限速模式 mode = 1");
                break;
            case 2:
                mode = 2;
                speedRatio = limitMode.value;
                GDTLogger.d("BWL 进入预估限速模式 mode = 2 : value = " + limitMode.value);
                break;
            default:
                mode = 0;
                break;
        }
        startTime = System.currentTimeMillis();
        try {
            return copyThrottled(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    private long copyThrottled(InputStream in) throws IOException {
        byte[] buffer = new byte[8192];
        long lenLeft = packetSize;
        GDTLogger.d("BWL 当前包大小为 " + packetSize);
        while (lenLeft > 0) {
            long now = System.nanoTime();
            // The read size is capped by the bytes left, so no more than packetSize bytes are ever
            // read.
            int len = in.read(buffer, 0, (int) Math.min(lenLeft, buffer.length));
            if (len > 0) {
                listener.onChunkRead(buffer, len);
                // The time is taken before the read, so the read's own duration counts toward the
                // chunk's time budget in sleepToLimit.
                if (shouldThrottle()) {
                    sleepToLimit(len, now);
                }
                lenLeft = lenLeft - len;
                GDTLogger.d("BWL lenLeft = " + lenLeft);
                // after the estimate interval, switch to limiting at a ratio of the measured speed
                if (mode == 2 && ((System.currentTimeMillis() - startTime) >= speedInterval)) {
                    // Speed is computed from elapsed milliseconds, at least 1. Example: 3,000,000
                    // bytes in 2500 ms gives 1,200,000 B/s.
                    long estimatedSpeed = (packetSize - lenLeft) * 1000 / Math.max(1, System.currentTimeMillis() - startTime);
                    GDTLogger.d("BWL 最低速度为必须大于 " + minSpeed + "/kbps");
                    if (estimatedSpeed >= minSpeed) {
                        GDTLogger.d("BWL 在 " + speedInterval + "ms时间内的速度 = " + estimatedSpeed / 1000 + "/kbps");
                        this.estimatedSpeed = estimatedSpeed * speedRatio / 100;
                        mode = 1;
                        GDTLogger.d("BWL actual speed  = " + this.estimatedSpeed / 1000 + "/kbps");
                    }

                }
            } else if (len < 0) {
                // stream ended before the expected size was read
                break;
            }

        }
        mode = 0;
        return lenLeft;
    }

    /**
     * Sleeps for whatever remains of the time this chunk should take at estimatedSpeed. Example:
     * 8192 bytes at 81920 B/s should take 100 ms; if the read took 30 ms, the thread sleeps 70 ms.
     */
    private void sleepToLimit(long bytesWrited, long startTime) {
        double timeOfThisSpeed = 1000 * (double) bytesWrited / estimatedSpeed; // in ms
        double timeOfThisWrite = (System.nanoTime() - startTime) / 1e6; //in ms
        long sleepTime = (long) (timeOfThisSpeed - timeOfThisWrite);

        GDTLogger.d("BWL ---------sleepTime = " + sleepTime);
        if (sleepTime > 0) {
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private boolean shouldThrottle() {
        if (mode == 0) {
            return false;
        } else if (mode == 1) {
            // The duration is read from config on each call, and its default of Integer.MAX_VALUE
            // means there is in effect no time limit.
            if (System.currentTimeMillis() - startTime > getLimitDuration()) {
                GDTLogger.d("限速时限已到，终止");
                return false;
            }
            if (estimatedSpeed <= 0) {
                return false;
            }
            return true;
        }
        return false;
    }

    private int getLimitDuration() {
        return SdkConfig.getInteger("downloadLimitDuration", Integer.MAX_VALUE);
    }

    /**
     * Parses values such as "2:60" into mode 2 with value 60. A null string, a wrong number of
     * fields or a non-integer field gives mode 0 with value 0.
     */
    private LimitMode parseLimitMode() {
        String downloadLimitMode = SdkConfig.getString(null, "downloadLimitMode", "0:0");
        if (downloadLimitMode == null)
            return new LimitMode(0, 0);
        String[] split = downloadLimitMode.split(":");
        if (split.length == 2) {
            try {
                int mode = Integer.parseInt(split[0]);
                int value = Integer.parseInt(split[1]);
                return new LimitMode(mode, value);
            } catch (Throwable e) {
                e.printStackTrace();
                return new LimitMode(0, 0);
            }
        } else {
            return new LimitMode(0, 0);
        }

    }

    class LimitMode {
        public int mode = 0;
        public int value = 0;

        public LimitMode(int mode, int value) {
            super();
            this.mode = mode;
            this.value = value;
        }
    }

    public interface ChunkListener {
        void onChunkRead(byte[] buffer, int size);
    }
}
