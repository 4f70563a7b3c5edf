/*
 * Captures identity, network and device details for a scene report at construction and serializes
 * them into a flat JSON object of strings. Unlike QosRequest, the version comes straight from
 * TransceiverManager, the game id is fixed at "0" and the access token is left empty.
 */
package app.qos;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.TransceiverManager;
import app.util2.Logger2;
import report.ReportManager;

public class SceneRequest {

	public String version;
	public String openId;
	public String xid;
	public String appId;
	public String gameId;
	public String netProtType;
	public String netAccessType;
	public String scene;
	public String accessToken;
	public String manufacturer;
	public String model;
	public String osVersion;
	public String osType;
	
	/**
	 * All values are read once here, so later changes in TransceiverManager or ReportManager do
	 * not reach a request that is already built.
	 */
	public SceneRequest(String scene) {
		this.openId = TransceiverManager.getInstance().openId;
		this.xid = TransceiverManager.getInstance().userId;
		this.version = TransceiverManager.getInstance().version;
		this.appId = TransceiverManager.getInstance().packageName;
		this.gameId = "0";
        this.netProtType = TransceiverManager.getInstance().deviceId;
        this.netAccessType = TransceiverManager.getInstance().networkType;
        this.scene = scene;
        this.accessToken = "";
        this.manufacturer = Build.MANUFACTURER;
        this.model = ReportManager.getInstance().getModel();
        this.osVersion = Build.VERSION.RELEASE;
        this.osType = "android";
	}
	
	public String toJson() {
		JSONObject json = new JSONObject();

		try {
			json.put("version", this.version);
			json.put("openid", this.openId);
			json.put("xid", this.xid);
			json.put("appid", this.appId);
			json.put("netprottype", this.netProtType);
			json.put("netaccesstype", this.netAccessType);
			
			json.put("accesstoken", this.accessToken);
			json.put("gameid", this.gameId);
			// If scene is null, the key is absent from the output, since JSONObject.put with a
			// null value removes the mapping.
			json.put("scene", this.scene);
			
			json.put("manufacturer", this.manufacturer);
			json.put("model", this.model);
			json.put("osversion", this.osVersion);
			json.put("ostype", this.osType);
		} catch (JSONException e) {
			Logger2.error("ENQSDK",e.toString());
			return null;
		}
		
		return json.toString();
	}
}
