// Stand-in for the cloud game's stream server (the machine the session plays on): session states, input and message channel, no video.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One game session at a time. It reports what a stream server reports to the client (scheduled,
 * queueing, game ready, first frame, statistics, quit, reconnecting) through the sink the client
 * side sets, keeps every input message and message-channel message that reaches it, and answers a
 * channel message with the reply the platform's data holds for it ("stream": {"replies": {...}}).
 * It also hands on the network library's multi-channel events and the game server's statuses of the run's data.
 * Status ids are the SDK's (CGGameStatusListener).
 */
public final class StreamServer {
    public interface Sink {
        void onStatus(int statusId, String message);
    }

    /** The client end of an RTC session: a peer connection of the WebRTC stand-in. */
    public interface RtcPeer {
        void onServerMessage(String label, byte[] data, boolean binary);

        void onServerDisconnected();

        void onServerFailed();
    }

    private final Map<String, JSONObject> rtcSessions = new LinkedHashMap<>();
    private final Map<String, RtcPeer> rtcPeers = new LinkedHashMap<>();
    private final Map<String, int[]> rtcCounters = new LinkedHashMap<>();
    private HttpServer http;

    private static final StreamServer INSTANCE = new StreamServer();

    private Sink sink;
    private final List<JSONObject> received = new ArrayList<>();
    private String userId;
    private String gameId;
    private String instanceId;
    private String state = "idle";

    public static StreamServer get() {
        return INSTANCE;
    }

    public synchronized void setSink(Sink sink) {
        this.sink = sink;
    }

    /** "idle", "scheduled", "ready", "playing", "suspended", "stopped". */
    public synchronized String state() {
        return state;
    }

    public synchronized String gameId() {
        return gameId;
    }

    /**
     * Starts a session when the platform's data holds the game (or the user's cloud desktop) and the
     * user; otherwise reports a schedule error. A queue in the data ("queue": {"position", "step_ms"})
     * holds the game back: the client is told that it queues, and the queue counts down (see
     * {@link #countDownQueue}). A desktop that the data says another device runs ("desktop":
     * {"launched_by_other_device": true}) is not started: the client is told so, and may take it over.
     */
    public synchronized boolean start(String userId, String gameId, String zoneId) {
        CloudPlatform platform = CloudPlatform.get();
        boolean desktop = platform.isDesktop(gameId);
        if (platform.user(userId) == null || (platform.game(gameId) == null && !desktop)) {
            emit(4, json("gameId", gameId, "reason", platform.game(gameId) == null && !desktop ? "unknown game" : "auth failed"));
            return false;
        }
        if (desktop && platform.object("desktop").optBoolean("launched_by_other_device")) {
            emit(403, json("gameId", gameId, "vmId", platform.object("desktop").optString("vm_id")));
            return true;
        }
        this.userId = userId;
        this.gameId = gameId;
        this.instanceId = UUID.randomUUID().toString();
        state = "scheduled";
        emit(1, json("gameId", gameId, "zoneId", zoneId == null ? "" : zoneId));
        JSONObject queue = platform.object("queue");
        int position = queue.optInt("position", 0);
        if (position > 0) {
            state = "queueing";
            emit(3, json("position", position, "gameId", gameId));
            countDownQueue(queue, position, zoneId == null ? "" : zoneId);
            return true;
        }
        ready();
        return true;
    }

    private void ready() {
        emit(2, json("gameId", gameId));
        state = "ready";
        emit(21, json("processId", gameId, "instanceId", instanceId));
        emit(31, "{}");
        reportTimed(CloudPlatform.get().object("network").optJSONArray("multi_channel"), "network-library",
                event -> emit(218, json("code", event.optInt("code"), "message", event.optString("message"))));
        reportTimed(CloudPlatform.get().object("stream").optJSONArray("statuses"), "game-server",
                event -> emit(event.optInt("status"), String.valueOf(event.opt("message"))));
    }

    /**
     * The platform's queue: the place ahead goes down by one every "step_ms" (1000 by default),
     * and the queue's record (the data's "queue", which the platform's queue query also answers)
     * reaches the client over the long connection as the platform pushes it ("start_game_queue_info":
     * status 2 with "queuePos"); at the head it says the user may start (status 3 with the schedule
     * result, the instance and when), and the game waits for the client's queue success.
     */
    private void countDownQueue(JSONObject queue, int position, String zoneId) {
        String session = instanceId;
        long step = queue.optLong("step_ms", 1000);
        String record = jsonObject("gameId", gameId, "zoneId", zoneId, "queueToken", UUID.randomUUID().toString(),
                "enterTs", System.currentTimeMillis() / 1000).toString();
        new Thread(() -> {
            for (int place = position; place >= 0; place--) {
                synchronized (this) {
                    if (!session.equals(instanceId) || !"queueing".equals(state)) return;
                    try {
                        JSONObject r = new JSONObject(record);
                        for (java.util.Iterator<String> k = r.keys(); k.hasNext(); ) {
                            String key = k.next();
                            queue.put(key, r.get(key));
                        }
                        queue.put("status", place > 0 ? 2 : 3).put("queuePos", place).put("position", place);
                        if (place == 0) {
                            queue.put("gameInstanceId", session).put("scheduleSuccessTs", System.currentTimeMillis() / 1000)
                                    .put("scheduleResult", json("gameId", gameId, "instanceId", session));
                            state = "queued";
                        }
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
                pushQueue();
                if (place == 0) return;
                try {
                    Thread.sleep(step);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "queue").start();
    }

    /** The queue's record reaches the client over the long connection (also the answer to its queue query). */
    public void pushQueue() {
        String record;
        synchronized (this) {
            JSONObject queue = CloudPlatform.get().object("queue");
            if (!queue.has("status")) return;
            record = queue.toString();
            pushes++;
        }
        try {
            app.ipc.PersistentConnectionHolder.dispatchCommand(0, pushes, "start_game_queue_info", record);
        } catch (RuntimeException e) {
            // A client that is gone (its process ended) takes no push.
            android.util.Log.w("StreamServer", "queue push not taken", e);
        }
    }

    private int pushes;

    /**
     * The client starts the game whose queue came to its head (another instance is refused): the
     * game becomes ready and the queue's record says the user queues no more (status 1).
     */
    public void queueSuccess(String gameId, String instanceId) {
        synchronized (this) {
            if (!"queued".equals(state) || !this.instanceId.equals(instanceId) || !this.gameId.equals(gameId)) {
                emit(4, json("gameId", gameId, "reason", "no queue came to its head for this instance"));
                return;
            }
            ready();
            try {
                CloudPlatform.get().object("queue").put("status", 1).put("queuePos", -1).remove("position");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        pushQueue();
    }

    /** The user leaves the queue: it counts down no more and the game never becomes ready. */
    public synchronized void leaveQueue() {
        if ("queueing".equals(state) || "queued".equals(state)) state = "stopped";
    }

    /**
     * Timed events of the run's data, each "after_ms" after the one before it (the first after the game is
     * ready), reported while the session runs: the network library's multi-channel events ("network":
     * {"multi_channel": [{"code", "message", "after_ms"}]}, status 218) and the game server's own statuses
     * ("stream": {"statuses": [{"status", "message", "after_ms"}]}: e.g. the time left, 203, or a channel
     * message, 215, carrying a strategy answer, {"cmd": 101, "body"}).
     */
    private void reportTimed(JSONArray events, String name, java.util.function.Consumer<JSONObject> report) {
        if (events == null) return;
        String session = instanceId;
        new Thread(() -> {
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.optJSONObject(i);
                try {
                    Thread.sleep(event.optLong("after_ms", 0));
                } catch (InterruptedException e) {
                    return;
                }
                synchronized (this) {
                    if (!session.equals(instanceId) || "stopped".equals(state)) return;
                    report.accept(event);
                }
            }
        }, name).start();
    }

    /**
     * Whether the game of this user's session runs (a queue has none yet), so the client can reconnect to it; the data's
     * "stream": {"left_running": game id} is the user's session of that game that a client before this run left running.
     */
    public synchronized boolean canReconnect(String userId, String gameId) {
        if (instanceId == null && gameId != null && gameId.equals(CloudPlatform.get().object("stream").optString("left_running"))) {
            this.userId = userId;
            this.gameId = gameId;
            instanceId = UUID.randomUUID().toString();
            state = "suspended";
        }
        return instanceId != null && ("ready".equals(state) || "playing".equals(state) || "suspended".equals(state))
                && userId != null && userId.equals(this.userId) && gameId != null && gameId.equals(this.gameId);
    }

    /** The client is back on the session: one that plays it gets its frames again, one that does not yet is handed the game. */
    public synchronized void reconnect() {
        if (instanceId == null) return;
        emit(41, "{}");
        emit(42, json("instanceId", instanceId));
        if ("playing".equals(state)) emit(32, "{}");
        else if ("ready".equals(state) || "suspended".equals(state)) emit(21, json("processId", gameId, "instanceId", instanceId));
    }

    /** The client's view is ready: the first frame follows, the data's "stream": {"first_frame_ms"} later where it gives that. */
    public synchronized void play() {
        if (!"ready".equals(state) && !"suspended".equals(state)) return;
        state = "playing";
        long wait = CloudPlatform.get().object("stream").optLong("first_frame_ms");
        String session = instanceId;
        Runnable frame = () -> {
            synchronized (this) {
                if (!session.equals(instanceId) || !"playing".equals(state)) return;
                emit(32, "{}");
                emit(37, json("gameId", gameId, "instanceId", instanceId));
            }
        };
        if (wait <= 0) frame.run();
        else new Thread(() -> {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                return;
            }
            frame.run();
        }, "first-frame").start();
    }

    public synchronized void suspend() {
        if ("playing".equals(state)) state = "suspended";
    }

    public synchronized void resume() {
        if ("suspended".equals(state)) {
            state = "playing";
            emit(32, "{}");
        }
    }

    public synchronized void stop(int reason) {
        if (instanceId == null || "stopped".equals(state)) return;
        state = "stopped";
        emit(36, json("reason", reason, "instanceId", instanceId));
    }

    /** The connection to the client dropped: the client is told it reconnects; RTC peers are disconnected. */
    public synchronized void disconnect() {
        if (instanceId != null) emit(41, "{}");
        for (RtcPeer peer : new ArrayList<>(rtcPeers.values())) peer.onServerDisconnected();
        rtcPeers.clear();
    }

    /**
     * The base URL of this server's signalling endpoint on this machine (started on first use):
     * the platform's data names it as "${stream}" in a device's addresses.
     */
    public synchronized String baseUrl() {
        if (http == null) {
            try {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            http.createContext("/", this::handleSignalling);
            http.start();
        }
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * Answers an offer for a device of the platform's data; null when the data holds no such
     * device. The answer names the new RTC session and the device's video size.
     */
    public synchronized String answer(String deviceId, String offerSdp) {
        JSONObject device = CloudPlatform.get().device(deviceId);
        if (device == null || offerSdp == null || offerSdp.isEmpty()) return null;
        String id = UUID.randomUUID().toString();
        rtcSessions.put(id, device);
        rtcCounters.put(id, new int[2]);
        return "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=x-standin-session:" + id + "\r\n"
                + "a=x-standin-video:" + device.optInt("width", 1280) + "x" + device.optInt("height", 720) + "\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=rtpmap:96 H264/90000\r\nm=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\n";
    }

    public synchronized boolean attach(String sessionId, RtcPeer peer) {
        if (!rtcSessions.containsKey(sessionId)) return false;
        rtcPeers.put(sessionId, peer);
        // The device's game server speaks to it on the message channel: the data's channel messages (status 215);
        // a reconnect status (41) drops the device's connection, a game error (33) fails it.
        JSONArray statuses = CloudPlatform.get().object("stream").optJSONArray("statuses");
        new Thread(() -> {
            for (int i = 0; statuses != null && i < statuses.length(); i++) {
                JSONObject event = statuses.optJSONObject(i);
                try {
                    Thread.sleep(event.optLong("after_ms", 0));
                } catch (InterruptedException e) {
                    return;
                }
                int status = event.optInt("status");
                if (status != 215 && status != 41 && status != 33) continue;
                synchronized (this) {
                    if (rtcPeers.get(sessionId) != peer) return;
                    if (status != 215) rtcPeers.remove(sessionId);
                }
                if (status != 215) {
                    if (status == 41) peer.onServerDisconnected(); else peer.onServerFailed();
                    return;
                }
                sendOnChannel("cirrus", String.valueOf(event.opt("message")));
            }
        }, "device-game-server").start();
        return true;
    }

    public synchronized void detach(String sessionId, RtcPeer peer) {
        if (rtcPeers.get(sessionId) == peer) rtcPeers.remove(sessionId);
    }

    /**
     * A message-channel message from an RTC client. A pass-through frame (type 93, subtype 0x200,
     * JSON with "cmd" and "body") is read; a channel-data body (cmd 110302) is answered with the
     * data's reply for its text ("stream": {"replies": {text: reply}}), as a notify frame.
     */
    public void receiveOnChannel(String sessionId, String label, byte[] data, boolean binary) {
        RtcPeer peer;
        String reply = null;
        synchronized (this) {
            int[] counters = rtcCounters.get(sessionId);
            if (counters != null) counters[0]++;
            JSONObject frame = passThrough(data);
            String text = null;
            if (frame != null) {
                JSONObject body = frame.optJSONObject("body");
                if (frame.optInt("cmd") == CMD_CG_GAME_INFO && body != null && "channel-data".equals(body.optString("type"))) {
                    text = body.optString("data");
                }
            } else if (!binary) {
                text = new String(data, StandardCharsets.UTF_8);
            }
            receive("rtc-channel", "session", sessionId, "label", label, "binary", binary,
                    "frame", frame == null ? JSONObject.NULL : frame, "text", text == null ? JSONObject.NULL : text,
                    "bytes", android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP));
            JSONObject replies = CloudPlatform.get().object("stream").optJSONObject("replies");
            if (text != null && replies != null) reply = replies.optString(text, null);
            peer = rtcPeers.get(sessionId);
        }
        if (reply != null && peer != null) sendOnChannel(label, reply);
    }

    /**
     * Channel data from the game to the attached RTC clients, as a notify frame (type 7, cmd 110302); a cloud
     * phone's client (a device of stream type 1 or 3) takes it as a pass-through segment (channel type 2, data type 8).
     */
    public void sendOnChannel(String label, String data) {
        Map<String, RtcPeer> peers;
        Map<String, JSONObject> devices;
        synchronized (this) {
            peers = new LinkedHashMap<>(rtcPeers);
            devices = new LinkedHashMap<>(rtcSessions);
            for (int[] counters : rtcCounters.values()) counters[1]++;
        }
        JSONObject body = jsonObject("type", "channel-data", "data", data);
        byte[] json = jsonObject("cmd", CMD_CG_GAME_INFO, "body", body.toString()).toString().getBytes(StandardCharsets.UTF_8);
        java.nio.ByteBuffer frame = java.nio.ByteBuffer.allocate(json.length + 5).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) 7).putInt(json.length).put(json);
        java.nio.ByteBuffer segment = java.nio.ByteBuffer.allocate(json.length + 17).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        segment.put((byte) 2).putInt(8).putInt(json.length).putInt(json.length).putInt(1).put(json);
        for (Map.Entry<String, RtcPeer> peer : peers.entrySet()) {
            int streamType = devices.containsKey(peer.getKey()) ? devices.get(peer.getKey()).optInt("streamType") : 0;
            peer.getValue().onServerMessage(label, (streamType == 1 || streamType == 3 ? segment : frame).array(), true);
        }
    }

    private static final int CMD_CG_GAME_INFO = 110302;

    private static JSONObject passThrough(byte[] data) {
        if (data.length < 7 || data[0] != 93) return null;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        int length = b.getInt(1);
        if (b.getShort(5) != 0x200 || length - 2 < 0 || length - 2 > data.length - 7) return null;
        try {
            return new JSONObject(new String(data, 7, length - 2, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return null;
        }
    }

    /** The statistics of an RTC session: what the data's "stream": {"stats"} gives, and the channel counters. */
    public synchronized Map<String, Map<String, Object>> rtcStats(String sessionId) {
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        int[] counters = rtcCounters.get(sessionId);
        if (counters == null) return result;
        Map<String, Object> dc = new LinkedHashMap<>();
        dc.put("type", "data-channel");
        dc.put("messagesReceived", (long) counters[1]);
        dc.put("messagesSent", (long) counters[0]);
        result.put("DC_" + sessionId, dc);
        JSONObject stats = CloudPlatform.get().object("stream").optJSONObject("stats");
        if (stats != null) {
            for (java.util.Iterator<String> it = stats.keys(); it.hasNext(); ) {
                String id = it.next();
                JSONObject o = stats.optJSONObject(id);
                if (o == null) continue;
                Map<String, Object> members = new LinkedHashMap<>();
                for (java.util.Iterator<String> k = o.keys(); k.hasNext(); ) {
                    String key = k.next();
                    members.put(key, o.opt(key));
                }
                result.put(id, members);
            }
        }
        return result;
    }

    /** The signalling endpoint: the pull-stream form (/webrtc/v1/pullstream, /stopstream) and the plain offer form. */
    private void handleSignalling(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject response;
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            if (path.endsWith("/webrtc/v1/pullstream")) {
                String deviceId = query(request.optString("streamurl"), "xf_device_id");
                JSONObject local = request.optJSONObject("localsdp");
                String answer = answer(deviceId, local == null ? null : local.optString("sdp"));
                response = answer == null ? jsonObject("errcode", 404, "errmsg", "no such device")
                        : jsonObject("errcode", 0, "errmsg", "", "remotesdp", jsonObject("type", "answer", "sdp", answer));
            } else if (path.endsWith("/webrtc/v1/stopstream")) {
                response = jsonObject("errcode", 0, "errmsg", "");
            } else {
                String answer = answer(request.optString("deviceid"), request.optString("sdp"));
                response = answer == null ? jsonObject("ret", 404, "msg", "no such device")
                        : jsonObject("ret", 0, "msg", "", "sdp", answer, "sessionId", UUID.randomUUID().toString());
            }
        } catch (JSONException e) {
            response = jsonObject("ret", 400, "errcode", 400, "msg", e.toString(), "errmsg", e.toString());
        }
        byte[] body = response.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    private static String query(String url, String name) {
        int q = url.indexOf('?');
        if (q < 0) return "";
        for (String pair : url.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return "";
    }

    /** One input or channel message from the client: its kind and fields. */
    public synchronized void receive(String kind, Object... fields) {
        JSONObject message = jsonObject(fields);
        try {
            message.put("kind", kind);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        received.add(message);
        if ("channel".equals(kind)) {
            String reply = CloudPlatform.get().object("stream").optJSONObject("replies") == null ? null
                    : CloudPlatform.get().object("stream").optJSONObject("replies").optString(message.optString("data"), null);
            if (reply != null) sendChannelMessage(message.optInt("channel"), reply);
        }
    }

    /** A message from the game to the client on the message channel. */
    public synchronized void sendChannelMessage(int channel, String data) {
        emit(215, json("channel", channel, "data", data));
    }

    public synchronized List<JSONObject> received() {
        return new ArrayList<>(received);
    }

    public synchronized void reset() {
        received.clear();
        rtcSessions.clear();
        rtcPeers.clear();
        rtcCounters.clear();
        userId = null;
        gameId = null;
        instanceId = null;
        state = "idle";
    }

    private void emit(int status, String message) {
        if (sink != null) sink.onStatus(status, message);
    }

    static String json(Object... pairs) {
        return jsonObject(pairs).toString();
    }

    static JSONObject jsonObject(Object... pairs) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i + 1 < pairs.length; i += 2) o.put(String.valueOf(pairs[i]), pairs[i + 1]);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }
}
