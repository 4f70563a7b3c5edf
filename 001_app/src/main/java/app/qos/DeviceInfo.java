/*
 * Captures device, app and user identity when constructed and serialises it, together with
 * caller-supplied extra keys, into one flat JSON object.
 */
package app.qos;

import android.os.Build;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.TransceiverManager;
import app.report.ReportManager;
import app.util2.DeviceState;
import app.util2.Logger2;

public class DeviceInfo {

	public String openId;
	public String xid;
	public String appId;

	public String osType = "android";
	/**
	 * Field initialisers run before the constructor body and read build and device state once per
	 * instance.
	 */
	public String osVersion = Build.VERSION.RELEASE;
	public String brand = Build.BRAND;
	public String model = ReportManager.getInstance().getModel();
	public HashMap<String, String> extraParams;
	public String mobileType = String.valueOf(DeviceState.getMobileType());
	public String rootFlag = String.valueOf(DeviceState.getRootStatus());

	/**
	 * Reads the package name and user ids from the TransceiverManager singleton at this moment;
	 * later changes there are not seen.
	 */
	public DeviceInfo(HashMap<String, String> extraParam) {
		this.appId = TransceiverManager.getInstance().getContext().getPackageName();
		this.extraParams = extraParam;
		this.openId = TransceiverManager.getInstance().openId;
		this.xid = TransceiverManager.getInstance().userId;
	}

	public String toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			// Keys are written in order, so the fixed keys put after the extra parameters replace
			// any extra key with the same name. For example, an extra "brand" key is overwritten
			// by Build.BRAND.
			jsonObject.put("ostype", osType);

			JSONObject jsonObject_temp = new JSONObject(extraParams);
			Iterator<String> iterator = jsonObject_temp.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				if (!jsonObject_temp.isNull(key)) {
					jsonObject.put(key, jsonObject_temp.getString(key));
				}
			}
			Iterator localIterator = extraParams.keySet().iterator();
			while (localIterator.hasNext()) {
				String str = (String) localIterator.next();
				jsonObject.put(str, extraParams.get(str));
			}
			jsonObject.put("osversion", osVersion);
			jsonObject.put("brand", brand);
			jsonObject.put("model", model);
			jsonObject.put("mobiletype", mobileType);
			jsonObject.put("isroot", rootFlag);

			jsonObject.put("openid", openId);
			jsonObject.put("xid", xid);
			jsonObject.put("appid", appId);

			// Unlike the fields above, these two values are read from the singleton when toJson
			// runs.
			jsonObject.put("netprottype", TransceiverManager.getInstance().deviceId);
			jsonObject.put("netaccesstype", TransceiverManager.getInstance().networkType);

		} catch (JSONException e) {
			Logger2.error("ENQSDK", e.toString());
			return null;
		}

		return jsonObject.toString();
	}
}
