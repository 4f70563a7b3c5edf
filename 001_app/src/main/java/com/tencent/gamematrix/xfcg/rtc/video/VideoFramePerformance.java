/*
 * Holds per-frame video timing metrics in two shapes, Xf and Yjp, each a nested subclass of an
 * otherwise empty base that outside code cannot create or extend. Producers fill the public fields
 * directly and hand the object to a Listener, whose overload is chosen by the argument's static
 * type. Each shape can turn a subset of its fields into a JSON string for reporting. Xf can also
 * be copied field by field and printed with toString.
 */
package com.tencent.gamematrix.xfcg.rtc.video;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.xfcg.rtc.log.XfCgRtcLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves only as a common type for the two nested metric classes and has no fields or methods of
 * its own.
 */
public class VideoFramePerformance {

    public static class Xf extends VideoFramePerformance {
        public int renderNumber;
        public int encodeNumber;
        public long encodeStart;
        public short encodeTime;
        public byte rotate;
        public byte recvToRenderStart;
        public int rgb2yuv;
        public int frameSize;
        public long decodeStart;
        public short recvToDecodeLatency;
        public short decodeToRenderLatency;
        public short decodeTime;
        public short renderTime;
        public short roundTripTime;
        public short reserve1;
        public short sceneId;
        public short recv2render;
        public int sessionId;
        public short reserve2;
        public short reserve3;
        public short reserve4;

        public short srTime;

        /**
         * Delegates to the copy constructor with null, so every field keeps its Java default of
         * zero.
         */
        public Xf() {
            this(null);
        }

        /**
         * Copies all fields from the given instance; leaves defaults when it is null.
         */
        public Xf(Xf performance) {
            if (performance == null) {
                return;
            }

            // Every field is primitive, so the new object shares no state with the source, and
            // later edits to either one stay separate.
            this.renderNumber = performance.renderNumber;
            this.encodeNumber = performance.encodeNumber;
            this.encodeStart = performance.encodeStart;
            this.encodeTime = performance.encodeTime;
            this.rotate = performance.rotate;
            this.recvToRenderStart = performance.recvToRenderStart;
            this.rgb2yuv = performance.rgb2yuv;
            this.frameSize = performance.frameSize;
            this.decodeStart = performance.decodeStart;
            this.recvToDecodeLatency = performance.recvToDecodeLatency;
            this.decodeToRenderLatency = performance.decodeToRenderLatency;
            this.decodeTime = performance.decodeTime;
            this.renderTime = performance.renderTime;
            this.roundTripTime = performance.roundTripTime;
            this.reserve1 = performance.reserve1;
            this.sceneId = performance.sceneId;
            this.recv2render = performance.recv2render;
            this.sessionId = performance.sessionId;
            this.reserve2 = performance.reserve2;
            this.reserve3 = performance.reserve3;
            this.reserve4 = performance.reserve4;
            this.srTime = performance.srTime;
        }

        public boolean isRoundTripValid() {
            // roundTripTime is a signed short, so zero (the value of an unset field) and any
            // negative value count as invalid; for example, 0 gives false and 35 gives true.
            return roundTripTime > 0;
        }

        public String toJson() {
            // Only latency and timing fields are written; counters, timestamps, ids and reserve
            // fields stay out of the JSON. Short and byte values widen to int for JSONObject.put.
            JSONObject json = new JSONObject();
            try {
                json.put("encode_time", encodeTime);
                json.put("rgb_2_yuv", rgb2yuv);
                json.put("recv_to_decode_latency", recvToDecodeLatency);
                json.put("offset_to_render_start", recvToRenderStart);
                json.put("decode_time", decodeTime);
                json.put("decode_to_render_latency", decodeToRenderLatency);
                json.put("render_time", renderTime);
                json.put("recv_2_render", recv2render);
                json.put("round_trip_latency", roundTripTime);
            } catch (JSONException e) {
                XfCgRtcLog.e("VideoFramePerformance.Xf to json failed");
            }
            return json.toString();
        }

        @NonNull
        @Override
        public String toString() {
            // Builds a readable name=value list inside "Xf{...}" for logs; it is not the JSON form
            // used for reporting.
            return "Xf{"
                    + "renderNumber=" + renderNumber
                    + ", encodeNumber=" + encodeNumber
                    + ", encodeStart=" + encodeStart
                    + ", encodeTime=" + encodeTime
                    + ", rotate=" + rotate
                    + ", recvToRenderStart=" + recvToRenderStart
                    + ", rgb2yuv=" + rgb2yuv
                    + ", frameSize=" + frameSize
                    + ", recvToDecodeLatency=" + recvToDecodeLatency
                    + ", decodeToRenderLatency=" + decodeToRenderLatency
                    + ", decodeTime=" + decodeTime
                    + ", renderTime=" + renderTime
                    + ", roundTripTime=" + roundTripTime
                    + ", reserve1=" + reserve1
                    + ", sceneId=" + sceneId
                    + ", recv2render=" + recv2render
                    + ", sessionId=" + sessionId
                    + ", reserve2=" + reserve2
                    + ", reserve3=" + reserve3
                    + ", reserve4=" + reserve4
                    + ", srTime=" + srTime
                    + '}';
        }
    }

    /**
     * All fields are ints written directly by callers; unlike Xf, this shape adds only JSON
     * output, with no copying or validity check.
     */
    public static class Yjp extends VideoFramePerformance {

        public int serverLatency;
        public int networkLatency;
        public int recvToDecodeLatency;
        public int decodeTime;
        public int decodeToRenderLatency;
        public int renderTime;
        public int roundTripLatency;

        public String toJson() {
            // Writes all seven fields under snake_case keys; as in Xf, a failure is logged and
            // whatever was put so far is returned.
            JSONObject json = new JSONObject();
            try {
                json.put("server_latency", serverLatency);
                json.put("network_latency", networkLatency);
                json.put("recv_to_decode_latency", recvToDecodeLatency);
                json.put("decode_time", decodeTime);
                json.put("decode_to_render_latency", decodeToRenderLatency);
                json.put("render_time", renderTime);
                json.put("round_trip_latency", roundTripLatency);
            } catch (JSONException e) {
                XfCgRtcLog.e("VideoFramePerformance.Yjp to json failed");
            }
            return json.toString();
        }
    }

    /**
     * Being private, it can be reached only from inside this class, so only the nested Xf and Yjp
     * can extend the base and no plain instance can be made.
     */
    private VideoFramePerformance() {
    }

    /**
     * Both methods default to doing nothing, so an implementer overrides only the shape it
     * receives. The overload is picked at compile time from the argument's declared type, so
     * passing an Xf never reaches the Yjp method.
     */
    public interface Listener {
        default void onPerformance(Xf performance) {
        }

        default void onPerformance(Yjp performance) {
        }
    }
}
