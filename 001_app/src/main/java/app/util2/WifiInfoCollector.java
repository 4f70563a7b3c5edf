/*
 * Returns a map with fixed default values: empty strength, name and detail, and frequency "2400".
 * The same map is returned whether or not the control config enables wifi collection; disabling
 * only adds an error log. A null control config in TransceiverManager would throw here.
 */
package app.util2;

import android.content.Context;

import java.util.HashMap;

import app.device.TransceiverManager;

/**
 * @className：WifiInfoCollector
 * @describe：Wifi信息采集模块
 **/
public class WifiInfoCollector {
    public static final String TAG = "ENQSDK";

    public static HashMap<String, String> getWifiInfo(Context context) {
        HashMap<String, String> wifiParam = new HashMap<>();
        wifiParam.put("strength", "");
        wifiParam.put("name", "");
        wifiParam.put("frequency", "2400");
        wifiParam.put("detail", "");

        if (!TransceiverManager.getInstance().getControlConfig().isWifiEnabled()) {
            String info = "WIFI信息采集模块关闭";
            Logger2.error(TAG, info);
        }
        return wifiParam;
    }
}
