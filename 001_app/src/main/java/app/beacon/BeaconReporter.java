/*
 * Builds string-keyed parameter maps for analytics events and sends them down one of two paths.
 * sendBeaconEvent adds the shared extraInfo map, serialized by toJson, and reports through the
 * BeaconReport SDK. reportNative turns the map into JSON with JSONObject and passes it to the
 * native layer. extraInfo is static state shared by every caller and is guarded by synchronizing
 * on the map itself.
 */
package app.beacon;

import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventResult;
import com.tencent.start.sdk.jni.StartNativeManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BeaconReporter {

    public static final String SYSINFO_EVENT = "EVENT_SYSINFO";
    public static final String COMMON_EVENT = "EVENT_COMMON";
    public static final String ERROR_CODE_EVENT = "EVENT_ERROR_CODE";
    /**
     * Extra key/value pairs attached to every sendBeaconEvent call; both readers and writers must
     * lock on this map.
     */
    public static final Map<String, String> extraInfo = new HashMap<>();

    public static void putExtra(String key, String value) {
        synchronized (extraInfo) {
            extraInfo.put(key, value);
        }
    }

    public static String toJson(Map<String, String> map) {
        if (map == null || map.isEmpty())
            return "{}";
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // A value that starts with "{" is inserted as-is, as an embedded JSON object; any
            // other value is wrapped in double quotes.
            String value = entry.getValue().startsWith("{") ? entry.getValue() : "\"" + entry.getValue() + "\"";
            sb.append("\"" + entry.getKey() + "\":" + value + ",");
        }
        // Replaces the trailing comma with the closing brace, e.g. {a=1} gives "{" then
        // "\"a\":\"1\"," and ends as {"a":"1"}.
        sb.replace(sb.length() - 1, sb.length(), "}");
        return sb.toString();
    }

    /**
     * Goes through reportNative, so extraInfo is not attached to these events.
     */
    public static void reportStartEvent(int id, int code, String data, String ext) {
        Map<String, String> beaconParam = new HashMap<>();
        beaconParam.put("start_event_id", String.valueOf(id));
        beaconParam.put("start_event_code", String.valueOf(code));
        beaconParam.put("start_event_data", data);
        beaconParam.put("start_event_ext", ext);
        reportNative(COMMON_EVENT, beaconParam);
    }

    public static EventResult sendBeaconEvent(String code, Map<String, String> beaconParam) {
        synchronized (extraInfo) {
            // Writes into the caller's map, so the map must be mutable and will still hold
            // start_extra_info after the call.
            beaconParam.put("start_extra_info", toJson(extraInfo));
        }
        BeaconEvent event = BeaconEvent.builder()
                .withCode(code)
                .withParams(beaconParam)
                .withAppKey("YOUR_BEACON_APP_KEY")
                .build();
        return BeaconReport.getInstance().report(event);
    }

    public static void reportNative(String code, Map<String, String> beaconParam) {
        // A null or empty map is sent as an empty string rather than "{}".
        StartNativeManager.nativeBeaconReport(code, beaconParam == null || beaconParam.isEmpty() ?
                "" : new JSONObject(beaconParam).toString());
    }
}
