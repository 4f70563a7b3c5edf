// Stand-in for the SDK's native libraries (startlib, cgplayer_sdk, VideoEngine, repidasdk): each native call goes to the platform or stream stand-in.
package standin;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Base64;

import app.ipc.PersistentConnectionHolder;
import com.tencent.start.sdk.jni.StartNativeManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the native layer does behind StartNativeManager's native methods, without native code:
 * requests go to CloudPlatform, the session and its input to StreamServer, and the stream's
 * statuses come back the way the native layer sends them, through
 * StartNativeManager.frameworkSendCmdData. The test host's shadow hands every native call here.
 */
public final class NativeLayer {
    private static final Map<String, String> commonHeaders = new LinkedHashMap<>();
    private static final Map<String, String> localSettings = new LinkedHashMap<>();
    private static File localSettingsFile;

    static {
        StreamServer.get().setSink((statusId, message) -> {
            JSONObject content = StreamServer.jsonObject("statusId", statusId, "statusMsg", message);
            StartNativeManager.frameworkSendCmdData(StreamServer.json("start_msg_id", 1, "start_msg_content", content.toString()));
        });
    }

    private NativeLayer() {
    }

    /** Native methods that return a String. */
    public static synchronized String request(String name, Object... args) {
        switch (name) {
            case "nativeGetSDKVersion":
            case "nativeGetCGPlayerSdkVersion":
            case "nativeGetVideoEngineVersion":
            case "nativeGetRepidaSdkVersion":
                return CloudPlatform.get().object("versions").optString(name, "");
            case "nativeGetIpByHostName":
                // Every host the code names resolves to this machine.
                return "127.0.0.1";
            case "nativeGetZones":
                return CloudPlatform.get().array("zones").toString();
            case "nativeGetStartSDKCommonHeaderEncryptText":
                return base64(new JSONObject(commonHeaders).toString());
            case "nativeGetStartSDKHttpUA":
                return "StartSDK/" + CloudPlatform.get().object("versions").optString("nativeGetSDKVersion", "");
            case "nativeGetReportCommonParams":
                return new JSONObject(commonHeaders).toString();
            case "nativeGetErrorCodeDesc":
                return "";
            case "nativeGetInputState":
                return "{}";
            case "nativeGetLocalSettings": {
                // What the app set, else what the native layer kept on the device before this run (the run data's
                // "local_settings": {section: {key: value}}, e.g. the month's multi-channel use).
                JSONObject section = CloudPlatform.get().object("local_settings").optJSONObject(String.valueOf(args[0]));
                return localSettings.getOrDefault(args[0] + "/" + args[1], section == null ? "" : section.optString(String.valueOf(args[1])));
            }
            case "nativeInit":
                // The native layer keeps the local settings in the directory the SDK hands it, so a new process has them.
                localSettingsFile = new File(String.valueOf(args[0]), "local_settings.json");
                if (localSettingsFile.isFile()) {
                    try {
                        JSONObject kept = new JSONObject(new String(Files.readAllBytes(localSettingsFile.toPath()), StandardCharsets.UTF_8));
                        for (Iterator<String> keys = kept.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            localSettings.put(key, kept.getString(key));
                        }
                    } catch (IOException | JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
                return CloudPlatform.get().request(name, args);
            case "nativeGetSettings": {
                // What the app set, else the platform's settings of the run's data ("settings": {section: {key: value}}).
                JSONObject section = CloudPlatform.get().object("settings").optJSONObject(String.valueOf(args[0]));
                return localSettings.getOrDefault(args[0] + "/" + args[1], section == null ? "" : section.optString(String.valueOf(args[1])));
            }
            case "nativeEncryptHttpInfo":
                return CloudPlatform.ok(StreamServer.jsonObject("response", base64((String) args[0])));
            case "nativeDecryptHttpInfo":
                return CloudPlatform.ok(StreamServer.jsonObject("response",
                        new String(Base64.decode((String) args[0], Base64.NO_WRAP), StandardCharsets.UTF_8)));
            case "nativeEncryptFeedbackParams":
                return CloudPlatform.ok(StreamServer.jsonObject("feedbackEncryptedParams", base64(String.valueOf(args[1]))));
            case "nativeGetUrl":
                // The address as the native layer hands it back for its expiry (it signs nothing here).
                return CloudPlatform.ok(StreamServer.jsonObject("url", args[1]));
            case "nativeDoDetectDecodeAbility":
                return decodeAbility();
            case "nativeQuitGameQueue":
                StreamServer.get().leaveQueue();
                return CloudPlatform.get().request(name, args);
            default:
                return CloudPlatform.get().request(name, args);
        }
    }

    private static void keepLocalSettings() {
        // Until the SDK is initialised (or once its directory is gone) there is no place to keep them.
        if (localSettingsFile == null || !localSettingsFile.getParentFile().isDirectory()) return;
        try {
            Files.write(localSettingsFile.toPath(), new JSONObject(localSettings).toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Native methods that return a boolean. */
    public static synchronized boolean test(String name, Object... args) {
        StreamServer stream = StreamServer.get();
        switch (name) {
            case "nativeStartGame":
                return stream.start((String) args[1], (String) args[3], null);
            case "nativeStartGameWithZoneId":
                return stream.start((String) args[1], (String) args[3], (String) args[4]);
            case "nativeCheckIfCanReconnectEx":
                // The SDK hands it the user, the game's user, the token and the game.
                return stream.canReconnect((String) args[1], (String) args[4]);
            case "nativeReconnectGame":
                if (!stream.canReconnect((String) args[1], (String) args[3])) return false;
                stream.reconnect();
                return true;
            case "nativePlayGame":
                stream.play();
                return true;
            case "nativeStartPersistentConnectionService":
                deliverCommands(CloudPlatform.get().object("connection").optJSONArray("commands"));
                return true;
            case "nativeTakeOverCloudDesktopMachine":
                // The desktop is this device's from now on.
                CloudPlatform.get().object("desktop").remove("launched_by_other_device");
                return true;
            case "nativeKickUserInstance":
                stream.stop(0);
                return true;
            case "nativeSetLocalSettings":
                localSettings.put(args[0] + "/" + args[1], String.valueOf(args[2]));
                keepLocalSettings();
                return true;
            case "nativeSetSettings":
                localSettings.put(args[0] + "/" + args[1], String.valueOf(args[2]));
                return true;
            case "nativeGetBoolSettings":
                return Boolean.parseBoolean(localSettings.get(args[0] + "/" + args[1]));
            case "nativeGetIMEEnabled":
                return false;
            case "nativeSetSurface":
                // The decoder takes the game view's surface, unless the run's data says the device refuses it
                // ("stream": {"surface_fails": true}); the SDK then reports its error (status 10003).
                return args[0] == null || !CloudPlatform.get().object("stream").optBoolean("surface_fails");
            default:
                // The persistent connection, the audio encoder, multi-channel audio,
                // deleting a record: accepted.
                call(name, args);
                return true;
        }
    }

    /**
     * The long connection, once up, hands on the commands that the run's data holds for it
     * ("connection": {"commands": [{"business", "key", "data"}]}), each with its sequence number,
     * from the connection's own thread.
     */
    private static void deliverCommands(JSONArray commands) {
        if (commands == null) return;
        new Thread(() -> {
            for (int i = 0; i < commands.length(); i++) {
                JSONObject command = commands.optJSONObject(i);
                Object data = command.opt("data");
                PersistentConnectionHolder.dispatchCommand(command.optInt("business"), i + 1, command.optString("key"),
                        data == null ? null : String.valueOf(data));
            }
        }, "persistent-connection").start();
    }

    /** Native methods that return an int: 0 is success. */
    public static synchronized int number(String name, Object... args) {
        call(name, args);
        return 0;
    }

    /** Native methods that return a long: the clock. */
    public static long clock(String name, Object... args) {
        return System.currentTimeMillis();
    }

    /** Native methods that return nothing. */
    public static synchronized void call(String name, Object... args) {
        StreamServer stream = StreamServer.get();
        switch (name) {
            case "nativeQueueSuccess":
                stream.queueSuccess((String) args[3], (String) args[7]);
                break;
            case "nativeSendQueryQueueInfo":
                stream.pushQueue();
                break;
            case "nativeBeaconReport":
                // The SDK's reports come back to the app's side as a report command, which sends them through the report SDK.
                try {
                    JSONObject params = args[1] == null || ((String) args[1]).isEmpty() ? new JSONObject() : new JSONObject((String) args[1]);
                    JSONObject report = StreamServer.jsonObject("event_name", args[0], "event_params", params);
                    StartNativeManager.frameworkSendCmdData(StreamServer.json("start_msg_id", 2, "start_msg_content", report.toString()));
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
                break;
            case "nativeSuspendGame":
                stream.suspend();
                break;
            case "nativeResumeGame":
                stream.resume();
                break;
            case "nativeStopGame":
                stream.stop((Integer) args[0]);
                break;
            case "nativeUnInit":
                stream.stop(0);
                break;
            case "nativeAddStartCommonHeader":
                if (Boolean.TRUE.equals(args[2]) || !commonHeaders.containsKey((String) args[0])) {
                    commonHeaders.put((String) args[0], (String) args[1]);
                }
                break;
            case "nativeRemoveStartCommonHeader":
                commonHeaders.remove((String) args[0]);
                break;
            case "nativeClearStartCommonHeader":
                commonHeaders.clear();
                break;
            case "nativeSendStartChannelData":
                stream.receive("channel", "channel", args[0], "data", text((byte[]) args[1]));
                break;
            case "nativeSendRecorderData":
                stream.receive("audio", "length", args[1], "bytes", ((ByteBuffer) args[0]).remaining());
                break;
            default:
                if (name.startsWith("nativeSend")) {
                    // Input and other client messages: kept by the stream server with their fields.
                    Object[] fields = new Object[args.length * 2];
                    for (int i = 0; i < args.length; i++) {
                        fields[2 * i] = "arg" + i;
                        fields[2 * i + 1] = args[i] instanceof byte[] ? text((byte[]) args[i])
                                : args[i] instanceof boolean[] ? java.util.Arrays.toString((boolean[]) args[i]) : args[i];
                    }
                    stream.receive(name.substring("nativeSend".length()), fields);
                }
                break;
        }
    }

    /**
     * The decoders this device has: the platform's data may name them, else the codec list is read. A data
     * entry with an "errorCode" is a detection that the device fails (with its "errorModule" and "subCode").
     */
    private static String decodeAbility() {
        JSONObject decoder = CloudPlatform.get().object("decoder");
        if (decoder.has("errorCode")) {
            return CloudPlatform.error(decoder.optInt("errorModule"), decoder.optInt("errorCode"), decoder.optInt("subCode"),
                    "decoder detection failed");
        }
        if (decoder.length() == 0) {
            boolean avc = false;
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                if (info.isEncoder()) continue;
                for (String type : info.getSupportedTypes()) {
                    if ("video/avc".equalsIgnoreCase(type)) avc = true;
                }
            }
            decoder = StreamServer.jsonObject("decoderType", avc ? 1 : 0, "blackListType", avc ? 0 : 2,
                    "blackList", avc ? "" : "no video/avc decoder");
        }
        try {
            return CloudPlatform.ok(new JSONObject(decoder.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static String text(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
