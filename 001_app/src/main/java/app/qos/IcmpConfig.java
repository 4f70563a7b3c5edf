/*
 * Holds ICMP probe timing settings with defaults and overwrites each one whose key appears in a
 * JSON object.
 */
package app.qos;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Logger2;

public class IcmpConfig {
	/**
	 * These defaults stay in effect for any key the JSON omits.
	 */
	public int soTimeout = 500;
	public int sendCount = 1;
	public int sendInterval = 50;
	public int freq = 1000;

	public int getFreq() {
		return this.freq;
	}

	public int getSendCount() {
		return this.sendCount;
	}

	public int getSendInterval() {
		return this.sendInterval;
	}

	public int getSoTimeout() {
		return this.soTimeout;
	}

    /**
     * Missing keys keep their current values. On a JSON error, keys parsed before it keep their
     * new values and false is returned.
     */
    public boolean parseJson(JSONObject jsonobject){
        try{
            if (jsonobject.has("soTimeout")) {
                // Values are read as strings and converted with Integer.parseInt.
                soTimeout = Integer.parseInt(jsonobject.getString("soTimeout"));
            }
            if (jsonobject.has("sendCount")) {
                sendCount = Integer.parseInt(jsonobject.getString("sendCount"));
            }
            if (jsonobject.has("sendInterval")) {
                sendInterval = Integer.parseInt(jsonobject.getString("sendInterval"));
            }
            if (jsonobject.has("freq")) {
                freq = Integer.parseInt(jsonobject.getString("freq"));
            }
            return true;
        }catch(JSONException json_e){
            Logger2.error("ENQSDK", "[" + "IcmpConfig.parseJson" + "]" + "\n" + json_e.toString());
            return false;
        }
    }
}
