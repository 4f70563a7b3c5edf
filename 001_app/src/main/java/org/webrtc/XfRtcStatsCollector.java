/*
 * Polls a PeerConnection for RTCStatsReports on a timer and turns consecutive reports into
 * performance data. Each perf data goes to the listener, and every REPORT_THRESHOLD samples a
 * merged result goes to the reporter. The timer thread only requests stats. Each delivered report,
 * and each sample passed to onPerf, is queued on one single-thread executor, so onStatsReport, the
 * stutter analyzer and mRoundTripLatency are used only on that thread and in arrival order.
 * Nothing is processed until start clears mStopped, and stop sets it again. Each new record is a
 * clone of the previous one, refreshed by init.
 */
package org.webrtc;

import android.util.Log;

import androidx.annotation.Nullable;

import com.tencent.gamematrix.xfcg.rtc.log.XfCgRtcLog;
import com.tencent.gamematrix.xfcg.rtc.video.VideoFramePerformance;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class XfRtcStatsCollector {

    /**
     * 数据上报实体
     */
    public interface Reporter {
        void setCodecType(String codecType);

        void reportRTCStats(XfRtcPerfData xfRttPerfData);
    }

    public interface Listener {
        default void onRtcStats(RTCStatsReport rtcStatsReport) {
        }

        void onStats(XfRtcPerfData xfRttPerfData);

        default void onStutterDetected() {
        }
    }

    private static final String TAG = "XfRtcStatsor";

    // 限制多少个统计数据进行一次报告, 可以用此值来控制数据上报频率
    public static int REPORT_THRESHOLD = 30;

    /**
     * Buffer of ten values passed to XfRtcPerfData.calculate on every report after the first; it
     * is kept for the collector's whole life.
     */
    private final double[] mFreezesDuration = new double[10];

    /**
     * Null when constructed with analysis off; both onPerf overloads then return at once and no
     * stutterLatency is set.
     */
    @Nullable
    private final XfStutterAnalyzer mStutterAnalyzer;

    private Timer mGetStatsTimer;

    /**
     * Serializes report parsing with the onPerf updates. Each start replaces it after shutting
     * down the old one, and stop sets it to null.
     */
    private ExecutorService mStatsCalculator;

    /**
     * Baseline taken from the first sample and reused in every later calculation; nothing here
     * clears it, so it survives stop and start.
     */
    private XfRtcStatsRecord mFirstXfRtcStatsRecord;
    private XfRtcStatsRecord mLatestXfRtcStatsRecord;

    /**
     * Accumulator for the current report window. The first perf data of a window seeds it and
     * later ones widen its bounds. It is handed to the reporter and reset to null when the window
     * closes.
     */
    private XfRtcPerfData mLatestXfRtcPerfData;

    /**
     * Counts samples since the last report, including the first sample, which produces no perf
     * data; it is reset only when a report is sent.
     */
    private int mSampleCounter = 0;

    private Reporter mReporter;

    private Listener mListener;

    private String mCodecType;

    /**
     * Written only by onPerf tasks on the stats thread and copied into each perf data; it stays 0
     * until a sample sets it.
     */
    private short mRoundTripLatency;

    /**
     * This field and the bandwidth and quality fields stay null until their setters run; while
     * null, the matching perf data field keeps what calculate produced.
     */
    private Long mDataChannelRtt;

    private long mFirstFrameRenderDelay;

    private Integer mNetworkBandWidth;

    private Double mNetworkQuality;

    private volatile boolean mStopped = true;

    /**
     * Runs the analyzer update on the stats thread so it cannot interleave with onStatsReport,
     * which reads and clears the analyzer. The executor is read once into a local, so a concurrent
     * stop that nulls the field cannot cause a null dereference here.
     */
    public void onPerf(VideoFramePerformance.Xf perf) {
        if (mStutterAnalyzer == null) {
            return;
        }

        final ExecutorService calculator = mStatsCalculator;
        if (isStopped() || calculator == null) {
            return;
        }

        final VideoFramePerformance.Xf copy = new VideoFramePerformance.Xf(perf);
        try {
            calculator.execute(new Runnable() {
                @Override
                public void run() {
                    if (copy.isRoundTripValid()) {
                        mRoundTripLatency = copy.roundTripTime;
                    }

                    mStutterAnalyzer.onPerf(copy);
                }
            });
        } catch (RejectedExecutionException e) {
            // The executor was shut down by a concurrent stop; the perf is dropped.
        }
    }

    /**
     * Records only the latency and does not feed the analyzer. It still returns when analysis is
     * off, so with analysis off no onPerf call updates the latency.
     */
    public void onPerf(VideoFramePerformance.Yjp perf) {
        if (mStutterAnalyzer == null) {
            return;
        }

        final ExecutorService calculator = mStatsCalculator;
        if (isStopped() || calculator == null) {
            return;
        }

        final short roundTripLatency = (short) perf.roundTripLatency;
        try {
            calculator.execute(new Runnable() {
                @Override
                public void run() {
                    mRoundTripLatency = roundTripLatency;
                }
            });
        } catch (RejectedExecutionException e) {
            // The executor was shut down by a concurrent stop; the value is dropped.
        }
    }

    public XfRtcStatsCollector() {
        this(false);
    }

    public XfRtcStatsCollector(boolean stutterAnalyzeEnable) {
        mStutterAnalyzer = (stutterAnalyzeEnable ? new XfStutterAnalyzer() : null);
    }

    /**
     * Returns at once once a codec is known, so after that it costs nothing. The first pass maps
     * codec ids to mimeType, and the second looks up the codecId of each inbound video stream. A
     * type such as video/H264 gives H264. A type with neither name leaves the field null, so
     * detection repeats on the next report. With several video streams the last match wins, and
     * the reporter is told only once.
     */
    private void detectCodecType(RTCStatsReport rtcStatsReport) {
        if (mCodecType != null) {
            return;
        }

        Map<String, String> codecIdMimeTypeMap = new HashMap<>();
        XfCgRtcLog.w("Stats", "rtcStatsReport: " + rtcStatsReport);

        // find codec id map
        Map<String, RTCStats> statsMap = rtcStatsReport.getStatsMap();
        for (Map.Entry<String, RTCStats> entry : statsMap.entrySet()) {
            RTCStats stats = entry.getValue();
            String type = stats.getType();
            Map<String, Object> members = stats.getMembers();
            if ("codec".equals(type)) {
                codecIdMimeTypeMap.put(stats.getId(), (String) members.get("mimeType"));
            }
        }

        // detection failed
        if (codecIdMimeTypeMap.isEmpty()) {
            XfCgRtcLog.w(TAG, "codec id map is empty!!");
            return;
        }

        for (Map.Entry<String, RTCStats> entry : statsMap.entrySet()) {
            RTCStats stats = entry.getValue();
            String type = stats.getType();
            Map<String, Object> members = stats.getMembers();
            String kind = (String) members.get("kind");
            if ("inbound-rtp".equalsIgnoreCase(type) && "video".equalsIgnoreCase(kind)) {
                String codecId = (String) members.get("codecId");
                if (codecId == null) {
                    continue;
                }

                String mimeType = codecIdMimeTypeMap.get(codecId);
                XfCgRtcLog.v(TAG, codecId + ": " + mimeType);
                if (mimeType != null) {
                    if (mimeType.contains("H264")) {
                        mCodecType = "H264";
                    } else if (mimeType.contains("H265")) {
                        mCodecType = "H265";
                    }
                }
            }
        }

        if (mCodecType == null) {
            XfCgRtcLog.w(TAG, "codec type is null last!");
            return;
        }

        XfCgRtcLog.i(TAG, "actual use codec type: " + mCodecType);

        if (mReporter != null) {
            mReporter.setCodecType(mCodecType);
        }
    }

    private synchronized boolean isStopped() {
        return mStopped;
    }

    // 获取到 RTCStatsReport 都会调用此方法进行数据解析和计算
    private void onStatsReport(RTCStatsReport rtcStatsReport) {

        XfCgRtcLog.i(TAG, "onStatsReport start");

        detectCodecType(rtcStatsReport);

        // Cloning the previous record means a stat missing from this report keeps its last value,
        // since init only overwrites members it finds.
        XfRtcStatsRecord xfRtcStatsRecord = mLatestXfRtcStatsRecord != null ?
                mLatestXfRtcStatsRecord.clone() : new XfRtcStatsRecord();
        // 根据 rtcStatsReport 更新部分字段
        xfRtcStatsRecord.init(rtcStatsReport);

        // 保存首个采样
        if (mFirstXfRtcStatsRecord == null) {
            mFirstXfRtcStatsRecord = xfRtcStatsRecord;
        }

        // 生成性能评估数据
        XfRtcPerfData xfRtcPerfData = null;
        // The first sample has no predecessor and yields no perf data. From the second on,
        // calculate gets the baseline, previous and current records.
        if (mLatestXfRtcStatsRecord != null) {
            xfRtcPerfData = XfRtcPerfData.calculate(mFirstXfRtcStatsRecord, mLatestXfRtcStatsRecord,
                    xfRtcStatsRecord, mCodecType, mFreezesDuration);
        }

        // 更新 mLatestXfRtcStatsRecord
        mLatestXfRtcStatsRecord = xfRtcStatsRecord;
        mSampleCounter++;

        // 性能评估数据回调
        if (xfRtcPerfData != null) {
            xfRtcPerfData.roundTripLatency = mRoundTripLatency;
            xfRtcPerfData.firstFrameRenderDelay = mFirstFrameRenderDelay;
            if (mNetworkBandWidth != null) {
                xfRtcPerfData.webrtcNetworkBandwidth = mNetworkBandWidth;
            }
            if (mNetworkQuality != null) {
                xfRtcPerfData.webrtcNetworkQuality = mNetworkQuality;
            }
            if (mDataChannelRtt != null) {
                xfRtcPerfData.dataChannelRtt = mDataChannelRtt;
            }

            // The analyzer is cleared after each sample, so detection and latency cover only perf
            // samples since the previous report. The stutter callback runs before onStats.
            if (mStutterAnalyzer != null) {
                boolean detected = mStutterAnalyzer.detectStutter();
                long stutterLatencyMs = mStutterAnalyzer.calculateStutterLatency();

                xfRtcPerfData.stutterLatency = xfRtcPerfData.rtt + stutterLatencyMs;
                mStutterAnalyzer.clearPerf();

                if (detected && mListener != null) {
                    mListener.onStutterDetected();
                }
            }

            if (mListener != null) {
                mListener.onStats(xfRtcPerfData);
            }
        }

        if (xfRtcPerfData == null) {
            return;
        }

        // 更新大小阈值信息
        if (mLatestXfRtcPerfData == null) {
            // 保存首个采样
            mLatestXfRtcPerfData = xfRtcPerfData;
            // The perf data that opens a window only seeds the accumulator, though it was still
            // counted in mSampleCounter.
            return;
        }
        else {
            mLatestXfRtcPerfData.calculateBound(xfRtcPerfData);
        }

        // 采样计数未到，退出流程
        if (mSampleCounter < REPORT_THRESHOLD) {
            // With a threshold of 30, sample 1 gives no data and sample 2 seeds, so the first
            // report goes out on sample 30. After the counter resets, the next sample seeds again,
            // giving one report every 30 samples. With a threshold of 1, a report goes out every
            // second sample, because the seeding sample returns before this check.
            return;
        }

        mSampleCounter = 0;

        // 求整体平均值
        mLatestXfRtcPerfData.calculateAverages(xfRtcPerfData);

        // 合并统计记录，准备上报
        mLatestXfRtcPerfData.update(xfRtcPerfData);
        // The field is cleared so the next window starts a new accumulator.
        XfRtcPerfData mergedXfRtcPerfData = mLatestXfRtcPerfData;
        mLatestXfRtcPerfData = null;

        if (mReporter != null) {
            mReporter.reportRTCStats(mergedXfRtcPerfData);
        }

        XfCgRtcLog.i(TAG, "onStatsReport end");
    }

    /**
     * Integer division turns seconds into a sample count: an interval of 2 and a period of 60 give
     * 30, and an interval of 5 and a period of 3 give 0, raised to 1. A zero interval throws
     * ArithmeticException. The threshold is static, so this affects every collector.
     */
    public static void setFrequency(int statsIntervalSeconds, int reportPeriodSeconds) {
        REPORT_THRESHOLD = Math.max(1, reportPeriodSeconds / statsIntervalSeconds);
    }

    private synchronized void setStopped(boolean stopped) {
        mStopped = stopped;
    }

    private void stopGetStatsTimerTask(String tag) {
        if (mGetStatsTimer != null) {
            XfCgRtcLog.i(tag + " stop get stats timer task");

            mGetStatsTimer.cancel();
            mGetStatsTimer = null;
        }
    }

    public void setDataChannelRtt(Long rtt) {
        mDataChannelRtt = rtt;
    }

    public void setFirstFrameRenderDelay(long delay) {
        mFirstFrameRenderDelay = delay;
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    public void setNetworkBandWidth(int bandWidth) {
        this.mNetworkBandWidth = bandWidth;
    }

    public void setNetworkQuality(double qualityScore) {
        this.mNetworkQuality = qualityScore;
    }

    public void setReporter(Reporter reporter) {
        mReporter = reporter;
    }

    /**
     * 开始定时获取 PeerConnection 的 RTCStatsReport
     */
    public void start(PeerConnection peerConnection, int statsIntervalSeconds) {
        // start may be repeated without stop. The old timer is cancelled and the old executor shut
        // down, though tasks already queued on it still run.
        stopGetStatsTimerTask("before start");

        if (mStatsCalculator != null) {
            mStatsCalculator.shutdown();
        }
        mStatsCalculator = Executors.newSingleThreadExecutor();

        mGetStatsTimer = new Timer("stats", false);
        mGetStatsTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    if (isStopped()) {
                        // 已停止时忽略尚在执行的定时任务
                        XfCgRtcLog.w("rtc get stats ignore caused by stats collector stop");
                        return;
                    }
                    peerConnection.getStats(new RTCStatsCollectorCallback() {
                        @Override
                        public void onStatsDelivered(RTCStatsReport rtcStatsReport) {
                            try {
                                XfCgRtcLog.v(TAG, "onStatsDelivered start");
                                // The field is read when the stats arrive. If stop has nulled or
                                // shut it down meanwhile, this call throws and the catch below
                                // logs it.
                                mStatsCalculator.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (isStopped()) {
                                                // 已停止时忽略延迟到达的统计结果
                                                XfCgRtcLog.w("onStatsReport ignore caused by stats collector stop");
                                                return;
                                            }
                                            XfRtcStatsCollector.this.onStatsReport(rtcStatsReport);
                                            if (mListener != null) {
                                                mListener.onRtcStats(rtcStatsReport);
                                            }
                                        } catch (Exception e) {
                                            XfCgRtcLog.e("onStatsReport failed: " + e);
                                        }
                                    }
                                });

                                XfCgRtcLog.v(TAG, "onStatsDelivered end");
                            } catch (Exception e) {
                                XfCgRtcLog.e("onStatsDelivered failed: " + Log.getStackTraceString(e));
                            }
                        }
                    });
                } catch (Exception e) {
                    XfCgRtcLog.e("getStats failed:" + e);
                }
            }
        }, 1000L, 1000L * statsIntervalSeconds);

        // Cleared only after the executor and timer are in place.
        setStopped(false);
    }

    public void stop() {

        XfCgRtcLog.i(TAG, "stop");

        // Marked stopped before teardown, so timer runs already in progress and queued tasks see
        // the flag and return early.
        setStopped(true);
        stopGetStatsTimerTask("stop");

        if (mStatsCalculator != null) {
            mStatsCalculator.shutdown();
            mStatsCalculator = null;
        }
    }
}
