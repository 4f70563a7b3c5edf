/*
 * Holds QoS detection settings that parseJson fills from a JSON object and then range-checks.
 */
package app.qos;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Logger2;

public class QosConfig {

    public String securityTokenUrl = ""; // Qos security url
	public String qosType = "";
	public boolean detect = false;
    public int detectFreq = 1000;
    public int detectDuration = 5000;
    public int detectTimeout = 200;
    public int detectSync = 0;

    public int getDetectSync() {
        return detectSync;
    }

    public int getDetectDuration() {
        return this.detectDuration;
    }

    public int getDetectFreq() {
        return this.detectFreq;
    }

    public int getDetectTimeout() {
        return this.detectTimeout;
    }

    public String getQosType() {
        return this.qosType;
    }

    public String getSecurityTokenUrl() {
        return securityTokenUrl;
    }

    public boolean isDetect() {
        return this.detect;
    }

    public boolean parseJson(JSONObject jsonObject){
        // The token URL is reset to a built-in default on every parse, so a value from earlier
        // JSON survives only if this call supplies the key again.
        securityTokenUrl = "http://qos.189.cn/qos-api/getToken?appid=YOUR_APP_ID";
        try {
            if (jsonObject.has("securityTokenUrl")) {
                securityTokenUrl = jsonObject.getString("securityTokenUrl");
            }
            if (jsonObject.has("detect")) {
                detect = jsonObject.getBoolean("detect");
            }
            if (jsonObject.has("detectFreq")) {
                detectFreq = jsonObject.getInt("detectFreq");
            }
            if (jsonObject.has("detectDuration")) {
                detectDuration = jsonObject.getInt("detectDuration");
            }
            if (jsonObject.has("detectTimeout")) {
                detectTimeout = jsonObject.getInt("detectTimeout");
            }
            if (jsonObject.has("detectSync")) {
                detectSync = jsonObject.getInt("detectSync");
            }

            // qosType is required; without it a JSONException is thrown and false is returned.
            qosType = jsonObject.getString("qosType");
            // Valid ranges are detectFreq 5 to 2000, detectTimeout 100 to 1000 and detectDuration
            // 5 to 60000; detectSync is not checked. The defaults 1000, 200 and 5000 pass. A value
            // out of range, such as a detectFreq of 3000, returns false, but the parsed values
            // stay stored.
            if (detectFreq > 2000 || detectFreq < 5 || detectTimeout < 100 || detectTimeout > 1000 || detectDuration < 5 || detectDuration > 60000) {
                Logger2.error("ENQSDK", "云控参数错误");
                return false;
            }
        } catch (JSONException e) {
            Logger2.error("ENQSDK", e.toString());
            return false;
        }
        return true;
    }
}
