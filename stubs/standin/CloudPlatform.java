// Stand-in for the cloud-gaming platform (accounts, games, zones, queue, hang-up, cloud desktop): answers from the data a run gives it.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Holds the platform's state as one JSON object. A run gives it data through the system property
 * {@code cloud.platform.data} (a JSON file) or through {@link #load(String)} / {@link #put}; parts
 * that need other answers put their own keys. Keys read here: "user", "games", "zones", "queue",
 * "devices", "hangup", "desktop", "maintain". Nothing is answered that the data does not hold.
 */
public final class CloudPlatform {
    public static final String DATA_PROPERTY = "cloud.platform.data";
    private static CloudPlatform instance;

    private JSONObject data = new JSONObject();

    private CloudPlatform() {
    }

    public static synchronized CloudPlatform get() {
        if (instance == null) {
            instance = new CloudPlatform();
            String path = System.getProperty(DATA_PROPERTY);
            if (path != null && !path.isEmpty()) {
                try {
                    instance.load(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    throw new IllegalStateException("cannot read " + DATA_PROPERTY + "=" + path, e);
                }
            }
        }
        return instance;
    }

    /** Replaces all data. */
    public synchronized void load(String json) {
        try {
            data = new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public synchronized void put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public synchronized JSONObject object(String key) {
        JSONObject o = data.optJSONObject(key);
        return o == null ? new JSONObject() : o;
    }

    public synchronized JSONArray array(String key) {
        JSONArray a = data.optJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    public synchronized boolean has(String key) {
        return data.has(key);
    }

    /** The user of the data when the id and token match it, else null. */
    public synchronized JSONObject authenticate(String userId, String token) {
        JSONObject user = data.optJSONObject("user");
        if (user == null) return null;
        boolean idOk = userId == null || userId.isEmpty() || userId.equals(user.optString("uid"));
        boolean tokenOk = token != null && token.equals(user.optString("token"));
        return idOk && tokenOk ? user : null;
    }

    /** The game of the data with that id (or tag), else null. */
    public synchronized JSONObject game(String gameId) {
        JSONArray games = array("games");
        for (int i = 0; i < games.length(); i++) {
            JSONObject g = games.optJSONObject(i);
            if (g != null && (gameId.equals(g.optString("game_id")) || gameId.equals(g.optString("tag")))) return g;
        }
        return null;
    }
}
