// Stand-in for the cloud game's stream server (the machine the session plays on): session states, input and message channel, no video.
package standin;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One game session at a time. It reports what a stream server reports to the client (scheduled,
 * queueing, game ready, first frame, statistics, quit, reconnecting) through the sink the client
 * side sets, keeps every input message and message-channel message that reaches it, and answers a
 * channel message with the reply the platform's data holds for it ("stream": {"replies": {...}}).
 * Status ids are the SDK's (CGGameStatusListener).
 */
public final class StreamServer {
    public interface Sink {
        void onStatus(int statusId, String message);
    }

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
     * Starts a session when the platform's data holds the game and the user; otherwise reports a
     * schedule error. A queue in the data is reported before the game becomes ready.
     */
    public synchronized boolean start(String userId, String gameId, String zoneId) {
        CloudPlatform platform = CloudPlatform.get();
        if (platform.user(userId) == null || platform.game(gameId) == null) {
            emit(4, json("gameId", gameId, "reason", platform.game(gameId) == null ? "unknown game" : "auth failed"));
            return false;
        }
        this.userId = userId;
        this.gameId = gameId;
        this.instanceId = UUID.randomUUID().toString();
        state = "scheduled";
        emit(1, json("gameId", gameId, "zoneId", zoneId == null ? "" : zoneId));
        int position = platform.object("queue").optInt("position", 0);
        if (position > 0) {
            emit(3, json("position", position, "gameId", gameId));
        }
        emit(2, json("gameId", gameId));
        state = "ready";
        emit(21, json("processId", gameId, "instanceId", instanceId));
        emit(31, "{}");
        return true;
    }

    /** Whether the session of this user and game is still up, so the client can reconnect to it. */
    public synchronized boolean canReconnect(String userId, String gameId) {
        return instanceId != null && !"stopped".equals(state) && userId != null && userId.equals(this.userId)
                && gameId != null && gameId.equals(this.gameId);
    }

    public synchronized void reconnect() {
        if (instanceId == null) return;
        emit(41, "{}");
        emit(42, json("instanceId", instanceId));
        if ("playing".equals(state)) emit(32, "{}");
    }

    /** The client's view is ready: the first frame follows. */
    public synchronized void play() {
        if (!"ready".equals(state) && !"suspended".equals(state)) return;
        state = "playing";
        emit(32, "{}");
        emit(37, json("gameId", gameId, "instanceId", instanceId));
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

    /** The connection to the client dropped: the client is told it reconnects. */
    public synchronized void disconnect() {
        if (instanceId != null) emit(41, "{}");
    }

    /** Statistics of the stream, as the server measures them. */
    public synchronized void reportStatistics(JSONObject stats) {
        emit(35, stats.toString());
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
