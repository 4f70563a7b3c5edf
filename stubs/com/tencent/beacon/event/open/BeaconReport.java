// Stand-in for the report SDK: keeps every event with its keys, one line each, in files/beacon/events.txt.
package com.tencent.beacon.event.open;

import android.content.Context;
import android.util.Log;

import com.tencent.qimei.sdk.Qimei;
import com.tencent.qimei.sdk.QimeiSDK;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

public class BeaconReport {
    private static final String TAG = "BeaconReport";
    private static final BeaconReport INSTANCE = new BeaconReport();

    private Context context;
    private String appKey;
    private String appVersion = "";
    private String channelId = "";
    private boolean logAble;

    public static BeaconReport getInstance() {
        return INSTANCE;
    }

    public synchronized void start(Context context, String appKey, BeaconConfig config) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public void setLogAble(boolean logAble) {
        this.logAble = logAble;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setChannelID(String channelId) {
        this.channelId = channelId;
    }

    public void setCollectImei(boolean collect) {
    }

    /** The device id comes from the device-id SDK, once that has started. */
    public Qimei getQimei(String appKey) {
        return QimeiSDK.getInstance(appKey).getQimei();
    }

    public EventResult report(BeaconEvent event) {
        String key = event.appKey != null ? event.appKey : appKey;
        return record(key, event.code, event.params);
    }

    /** The file the events go to, once the SDK is started. */
    public synchronized File eventFile() {
        return context == null ? null : new File(context.getFilesDir(), "beacon/events.txt");
    }

    synchronized EventResult record(String key, String code, Map<String, String> params) {
        File file = eventFile();
        if (file == null) {
            return new EventResult(101, "not started");
        }
        String line = key + "\t" + appVersion + "\t" + channelId + "\t" + code + "\t" + new JSONObject(params);
        if (logAble) {
            Log.d(TAG, line);
        }
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(line + "\n");
        } catch (IOException e) {
            return new EventResult(102, e.toString());
        }
        return new EventResult(0, "");
    }
}
