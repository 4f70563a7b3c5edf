/*
 * Judges playback stutter from batches of per-frame render records. onPerf appends to a list that
 * only clearPerf empties, and calculateStutterLatency and detectStutter each walk the whole list,
 * carrying their last-seen values across batches in separate fields. calculateStutterLatency
 * averages stalled render gaps over the last three calls; detectStutter tallies 2-second periods
 * in which too few encoded frames were shown and reports stutter once the last eight periods add
 * up to 5 or more.
 */
package org.webrtc;

import com.tencent.gamematrix.xfcg.rtc.log.XfCgRtcLog;
import com.tencent.gamematrix.xfcg.rtc.video.VideoFramePerformance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class XfStutterAnalyzer {
    private static final String TAG = "StutterAnalyzer";
    private static final int LATENCY_WINDOW_SIZE = 3;
    private static final int DETECT_WINDOW_SIZE = 8;
    private static final int STUTTER_CNT_LIMIT = 5;
    private static final int LATENCY_THRESHOLD_MAIN = 150;
    private static final int LATENCY_THRESHOLD_SUB = 120;

    private static final int LATENCY_MAX_SECONDS = 460;

    // 设置检测周期
    private static final int DETECT_PERIOD_MS = 2000;

    // 记录待分析的渲染perf
    private final List<VideoFramePerformance.Xf> mXfPerfList = new ArrayList<>();

    // 上次计算卡顿时的编码帧号
    private int mLastEncodeNum = 0;
    // 上次计算卡顿时的编码时戳
    private long mLastEncodeTsOnStutter = 0;
    // 上次计算卡顿时的解码帧号
    private long mLastDisplayNum = 0;
    // 解码渲染帧号
    private long mCurDisplayNum = 0;

    // 上次渲染时间戳
    private long mLastShowTs = 0;
    private long mLastEncodeTsOnLatency = 0;

    // 检测卡顿数组，用于计算近期卡顿率
    private final int[] mStutter = new int[DETECT_WINDOW_SIZE];
    private int mStutterCnt = 0;

    // 记录上几次的延迟
    private final long[] mStutterTime = new long[LATENCY_WINDOW_SIZE];

    public long calculateStutterLatency() {
        // 计算实时延迟
        int size = mXfPerfList.size();

        // 计算当前perf和上一次渲染的间隔
        long currentLatency = 0;
        long encodeTs;
        long showTs;
        long currentShowTs;
        for (int i = 0; i < size; i++) {
            VideoFramePerformance.Xf perf = mXfPerfList.get(i);
            encodeTs = perf.encodeStart;
            // Show time is decode start plus decode-to-render latency plus render time; the first
            // record ever only seeds the previous values.
            currentShowTs = perf.decodeStart + perf.decodeToRenderLatency + perf.renderTime;
            if (mLastShowTs == 0) {
                mLastShowTs = currentShowTs;
                mLastEncodeTsOnLatency = encodeTs;

                continue;
            }

            // 计算渲染之间的间隔
            showTs = currentShowTs - mLastShowTs;

            // 计算编码之间的间隔
            long encodeTsDiff = encodeTs - mLastEncodeTsOnLatency;
            // A gap counts only when it is at least 150 ms and exceeds the encode gap by over 120
            // ms: frames shown 200 ms apart but encoded 33 ms apart add 200, while 200 and 100 add
            // nothing because the source also paused.
            if (showTs >= LATENCY_THRESHOLD_MAIN && showTs > encodeTsDiff + LATENCY_THRESHOLD_SUB) {
                currentLatency += showTs;
            }

            mLastShowTs = currentShowTs;
            mLastEncodeTsOnLatency = encodeTs;
        }

        // An empty batch counts as the maximum latency of 460.
        if (size < 1) {
            currentLatency = LATENCY_MAX_SECONDS;
        }

        long totalLantency = 0;
        // Shifts the three-slot history and sums the two older slots; with history 0 and 0 and a
        // current 460 the result is 460 / 3 = 153 by integer division.
        for (int i = mStutterTime.length - 1; i > 0; i--) {
            mStutterTime[i] = mStutterTime[i - 1];
            totalLantency += mStutterTime[i];
        }
        mStutterTime[0] = currentLatency;

        return (totalLantency + currentLatency) / mStutterTime.length;
    }

    public void clearPerf() {
        mXfPerfList.clear();
    }

    public boolean detectStutter() {
        int size = mXfPerfList.size();
        for (int i = 0; i < size; i++) {
            VideoFramePerformance.Xf perf = mXfPerfList.get(i);
            int encodeNum = perf.encodeNumber;
            long encodeTs = perf.encodeStart;

            // An encode number of 0 marks the start, so the first record opens the first period.
            if (mLastEncodeNum == 0) {
                mLastEncodeNum = encodeNum;
                mLastEncodeTsOnStutter = encodeTs;
                mLastDisplayNum = mCurDisplayNum;
            }

            // Each record is one displayed frame, so this counts frames shown.
            mCurDisplayNum++;

            // 判断时间差是否超过检测周期，是则进行数据的计算和卡顿率归档
            if (encodeTs - mLastEncodeTsOnStutter >= DETECT_PERIOD_MS) {
                mStutterCnt = 0;
                long cntDiff = mCurDisplayNum - mLastDisplayNum;
                int encodeCntDiff = encodeNum - mLastEncodeNum;
                // Share of encoded frames not shown: 120 encoded and 100 shown give 20 / 120 =
                // 0.17, which marks the period as stuttering since it is at least 0.1.
                float stutterRate = encodeCntDiff > 0 ? (float) (encodeCntDiff - cntDiff) / encodeCntDiff : 0;

                // 统计前7个周期的卡顿率
                for (int i1 = DETECT_WINDOW_SIZE - 1; i1 > 0; i1--) {
                    mStutter[i1] = mStutter[i1 - 1];
                    mStutterCnt += mStutter[i1];
                }
                mStutter[0] = (stutterRate >= 0.1f ? 1 : 0);
                mStutterCnt += mStutter[0];

                // 记录滚动周期内, encode和decode的帧号
                mLastEncodeNum = encodeNum;
                mLastEncodeTsOnStutter = encodeTs;
                mLastDisplayNum = mCurDisplayNum;
            }
        }

        if (size < 1) {
            // 统计前7个周期的卡顿率
            mStutterCnt = 0;
            for (int i = DETECT_WINDOW_SIZE - 1; i > 0; i--) {
                mStutter[i] = mStutter[i - 1];
                mStutterCnt += mStutter[i];
            }
            // An empty batch scores 2, so three empty calls in a row reach the limit of 5 on their
            // own.
            mStutter[0] = 2;
            mStutterCnt += mStutter[0];
        }

        // 是否卡顿
        if (mStutterCnt >= STUTTER_CNT_LIMIT) {
            XfCgRtcLog.w(TAG, "detect stutter");
            Arrays.fill(mStutter, 0);
            mStutterCnt = 0;

            return true;
        }

        return false;
    }

    public void onPerf(VideoFramePerformance.Xf perf) {
        mXfPerfList.add(perf);
    }

    public XfStutterAnalyzer() {
    }
}
