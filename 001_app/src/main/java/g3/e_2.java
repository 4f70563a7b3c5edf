package g3;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The payloads' helpers: a hash of a payload's text and its values as JSON.
 */
public final class e_2 {

    /** A 64-bit FNV-1a hash of the text's UTF-8 bytes. */
    public static long a(String text) {
        long hash = 0xcbf29ce484222325L;
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            hash ^= (b & 0xff);
            hash *= 0x100000001b3L;
        }
        return hash;
    }

    /** The map's entries as a JSON object. */
    public static JSONObject d(Map<String, Object> map) {
        return new JSONObject(map);
    }
}
