/*
 * Turns each rendered frame's latency bytes into a timing report for a VideoFramePerformance
 * listener. setStreamType must run before frames arrive: it picks the parser, XfSeiBuffer for the
 * main stream (type 0) and YjpSeiBuffer for type 1, and the sub-stream branch casts to
 * YjpSeiBuffer. Frames without latency bytes are still fed to the jank detector but otherwise
 * skipped.
 */
package org.webrtc;

import com.tencent.gamematrix.xfcg.rtc.video.VideoFramePerformance;

public class XfSurfaceEglRenderer extends SurfaceEglRenderer {
    private static final String TAG = "XfSurfaceEglRenderer";
    private static final int SEI_EXTENDED_LENGTH = 64;

    /**
     * Fed every frame with a 2000 ms setting, but its results are ignored.
     */
    private final JankDetector mJankDetector = new JankDetector(2000, new JankDetector.Listener() {
        @Override
        public void onDetect(int jankCount, long startTimeMs, long endTimeMs, long averageRenderInterval) {
            // ignore
        }
    });
    private VideoFramePerformance.Listener mFramePerformanceListener;
    private SeiBuffer mSeiBuffer;
    private int mStreamType;

    public XfSurfaceEglRenderer(String name) {
        super(name);
    }

    @Override
    public void onFrameRendered(VideoFrame frame, long renderTime, long surfaceTimestampNs) {

        mJankDetector.onFrame();

        // 回调渲染信息
        final long renderEndMilliTime = System.currentTimeMillis();

        byte[] timestampBytes = frame.getLatencyTimestamp();
        if (timestampBytes == null) {
            return;
        }
        // 主流
        if (mStreamType == 0) {
            if (mFramePerformanceListener != null) {
                VideoFramePerformance.Xf perf = onXfFrameRendered(frame, renderTime, surfaceTimestampNs);
                mFramePerformanceListener.onPerformance(perf);
            }

            return;
        }

        // 子流
        mSeiBuffer.wrap(timestampBytes);
        YjpSeiBuffer perf = (YjpSeiBuffer) mSeiBuffer;
        // Measured locally against the current wall clock; networkLatency below uses the
        // clientDelta field read from the bytes instead.
        int clientDelta = (int) (renderEndMilliTime - perf.clientStartTimestampMs);
        int roundTrip = (int) (renderEndMilliTime - perf.decodeStartTimestampMs);
        perf.flush();

        if (mFramePerformanceListener != null) {
            VideoFramePerformance.Yjp yjPerformance = new VideoFramePerformance.Yjp();
            yjPerformance.serverLatency = perf.serverDelta;
            // Network latency is what remains of the sender's client delta after server time and
            // the receive-to-decode wait.
            yjPerformance.networkLatency = perf.clientDelta - perf.serverDelta - perf.recvToDecodeMs;
            yjPerformance.recvToDecodeLatency = perf.recvToDecodeMs;
            yjPerformance.decodeTime = perf.decodeTime;
            // What remains of the round trip after decoding and rendering: 50 ms since decode
            // start, 10 ms decoding and 5 ms rendering leave 35 ms.
            yjPerformance.decodeToRenderLatency = (int) (roundTrip - perf.decodeTime - renderTime);
            yjPerformance.renderTime = (int) renderTime;
            yjPerformance.roundTripLatency = clientDelta;

            mFramePerformanceListener.onPerformance(yjPerformance);
        }
    }

    public void setFramePerformanceListener(VideoFramePerformance.Listener listener) {
        mFramePerformanceListener = listener;
    }

    public void setStreamType(int streamType) {
        mStreamType = streamType;
        mSeiBuffer = streamType == 1 ? new YjpSeiBuffer() : new XfSeiBuffer();
    }

    private VideoFramePerformance.Xf onXfFrameRendered(VideoFrame frame, long renderTime, long surfaceTimestampNs) {
        mSeiBuffer.wrap(frame.getLatencyTimestamp());
        XfSeiBuffer perf = (XfSeiBuffer) mSeiBuffer;

        // Nanoseconds to milliseconds, for comparison with the sender's millisecond start time.
        long surfaceTimestampMs = surfaceTimestampNs / 1000000;

        long renderEndMilliTime = System.currentTimeMillis();

        VideoFramePerformance.Xf msg = new VideoFramePerformance.Xf();
        msg.renderNumber = perf.renderNumber;
        msg.encodeNumber = perf.encodeNumber;
        msg.encodeStart = perf.encodeStartTimestamp;
        msg.encodeTime = perf.encodeTime;
        msg.rotate = perf.rotate;
        msg.recvToRenderStart = perf.recvToRenderStart;
        msg.rgb2yuv = perf.rgb2yuv;
        msg.frameSize = perf.frameSize;
        msg.decodeStart = perf.decodeStartTimestamp;
        msg.recvToDecodeLatency = perf.recvToDecodeLatency;
        // Measured from decode start to now, so unlike the sub-stream figure it includes decode
        // time.
        msg.decodeToRenderLatency = (short)(renderEndMilliTime - perf.decodeStartTimestamp);
        msg.decodeTime = perf.decodeTime;
        msg.renderTime = (short) renderTime;
        // -1 marks frames whose record has no client start time.
        msg.roundTripTime = (perf.clientStartMilliTime > 0) ? (short) (surfaceTimestampMs - perf.clientStartMilliTime) : -1;
        msg.sceneId = perf.sceneId;
        msg.recv2render = perf.recv2render;
        msg.sessionId = perf.sessionId;
        msg.reserve1 = 0;
        msg.reserve2 = 0;
        msg.reserve3 = 0;
        msg.reserve4 = 0;
        msg.srTime = 0;

        return msg;
    }
}
