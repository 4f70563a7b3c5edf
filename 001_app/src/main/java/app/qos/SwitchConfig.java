/*
 * Holds feature switches and their sub-configs from a cloud JSON response. parseJson sets each
 * switch flag whose key is present, and fills the task function lists, the task cache time and the
 * nested QosConfig and IcmpConfig from the config object. Apart from isEnabled and the list and
 * time getters, every accessor requires the master transceiver flag as well as its own, so turning
 * transceiver off disables all features without changing the other flags.
 */
package app.qos;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Logger2;

public class SwitchConfig {

	/**
	 * The master switch; the feature accessors below return false or null while it is off.
	 */
	public boolean transceiver = false;
	public boolean transceiverTask = false;
	public boolean transceiverSignalpipe = false;
	public boolean transceiverLocalTask = false;
	public boolean transceiverLocalMonitor = false;
	public boolean transceiverNetChange = false;
	public boolean transceiverLocation = false;
	public boolean transceiverStation = false;
	public boolean transceiverDbm = false;
	public boolean transceiverWifi = false;
	public boolean transceiverTaskCache = false;
	public boolean transceiverQos = false;
	public boolean transceiverIcmp = false;

	public ArrayList<String> localTaskFuncs = new ArrayList<>();
	public ArrayList<String> localMonitorFuncs = new ArrayList<>();
	public ArrayList<String> taskFuncs = new ArrayList<>();

	/**
	 * Read from config.taskCache only when the task cache switch key is present.
	 */
	public long taskStorageTime = 0;
	public final QosConfig qosConfig = new QosConfig();
	public final IcmpConfig icmpConfig = new IcmpConfig();

	public boolean isDbmEnabled() {
		return transceiver && this.transceiverDbm;
	}

	public IcmpConfig getIcmpConfig() {
		// Null unless both transceiver and the ICMP flag are true. The ICMP flag comes from
		// whether icmpConfig parsed, not from a switch value.
		return (this.transceiver && this.transceiverIcmp) ? this.icmpConfig : null;
	}

	public boolean isLocalMonitorEnabled() {
		return this.transceiver && this.transceiverLocalMonitor;
	}

	public ArrayList<String> getLocalMonitorFuncs() {
		return this.localMonitorFuncs;
	}

	public boolean isLocalTaskEnabled() {
		return this.transceiver && this.transceiverLocalTask;
	}

	public ArrayList<String> getLocalTaskFuncs() {
		return this.localTaskFuncs;
	}

	public boolean isLocationEnabled() {
		return this.transceiver && this.transceiverLocation;
	}

	public boolean isNetChangeEnabled() {
		return this.transceiver && this.transceiverNetChange;
	}

	public boolean isQosEnabled() {
		return this.transceiver && this.transceiverQos;
	}

	public QosConfig getQosConfig() {
		// Null when disabled, so callers must check the result before use.
		return this.transceiver && this.transceiverQos ? this.qosConfig : null;
	}

	public ArrayList<String> getTaskFuncs() {
		return this.taskFuncs;
	}

	public boolean isEnabled() {
		return this.transceiver;
	}

	public boolean isSignalpipeEnabled() {
		return this.transceiver && this.transceiverSignalpipe;
	}

	public boolean isStationEnabled() {
		return this.transceiver && this.transceiverStation;
	}

	public boolean isTaskEnabled() {
		return this.transceiver && this.transceiverTask;
	}

	public boolean isTaskCacheEnabled() {
		return this.transceiver && this.transceiverTaskCache;
	}

	public long getTaskStorageTime() {
		return this.taskStorageTime;
	}

	public boolean isWifiEnabled() {
		return this.transceiver && this.transceiverWifi;
	}

	/**
	 * Accepts two shapes: {ret, data:{switch, config}}, where ret must be 0, or a bare object
	 * holding switch and config. Any other shape, or a nonzero ret, returns false before any field
	 * changes.
	 */
	public boolean parseJson(JSONObject jsonObject) {
		JSONObject switchObject;
		JSONObject config;
		int i;
		try {
			if (jsonObject.has("ret")) {
				if (jsonObject.getInt("ret") != 0) {
					return false;
				}
				// Get data Object
				JSONObject tmp = jsonObject.getJSONObject("data");
				switchObject = tmp.getJSONObject("switch");
				config = tmp.getJSONObject("config");
			} else if (jsonObject.has("switch") && jsonObject.has("config")) {
				switchObject = jsonObject.getJSONObject("switch");
				config = jsonObject.getJSONObject("config");
			} else {
				Logger2.error("ENQSDK", "tgpacloud has no ret or switch,parse error");
				return false;
			}

			JSONObject jsonObject2 = null;
			JSONObject qosLogin = null;

			// parse switch
			if (switchObject.has("transceiver")) {
				// Plain flags take the JSON boolean; absent keys keep their current values.
				this.transceiver = switchObject.getBoolean("transceiver");
			}
			if (switchObject.has("transceiverTask")) {
				this.transceiverTask = switchObject.getBoolean("transceiverTask");
			}
			if (switchObject.has("transceiverSignalpipe")) {
				this.transceiverSignalpipe = switchObject.getBoolean("transceiverSignalpipe");
			}
			if (switchObject.has("transceiverLocalTask")) {
				this.transceiverLocalTask = switchObject.getBoolean("transceiverLocalTask");
			}
			if (switchObject.has("transceiverLocalMonitor")) {
				this.transceiverLocalMonitor = switchObject.getBoolean("transceiverLocalMonitor");
			}
			if (switchObject.has("transceiverNetChange")) {
				this.transceiverNetChange = switchObject.getBoolean("transceiverNetChange");
			}
			if (switchObject.has("transceiverLocation")) {
				this.transceiverLocation = switchObject.getBoolean("transceiverLocation");
			}
			if (switchObject.has("transceiverStation")) {
				this.transceiverStation = switchObject.getBoolean("transceiverStation");
			}
			if (switchObject.has("transceiverDbm")) {
				this.transceiverDbm = switchObject.getBoolean("transceiverDbm");
			}
			if (switchObject.has("transceiverWifi")) {
				this.transceiverWifi = switchObject.getBoolean("transceiverWifi");
			}
			// Only the presence of the transceiverQos key is checked, and the flag becomes the
			// result of QosConfig.parseJson. A switch value of false therefore still enables QoS
			// if the qos config parses and passes its range check.
			if (switchObject.has("transceiverQos") && config.has("qos")) {
				jsonObject2 = config.getJSONObject("qos");
				this.transceiverQos = qosConfig.parseJson(jsonObject2);
			}
			if (switchObject.has("transceiverTaskCache") && config.has("taskCache")) {
				// taskStorageTime is read first; if it is missing, the exception stops parsing and
				// the task cache flag keeps its old value.
				this.taskStorageTime = config.getJSONObject("taskCache").getLong("taskStorageTime");
				this.transceiverTaskCache = switchObject.getBoolean("transceiverTaskCache");
			}
			// parse task config
			if (switchObject.has("transceiverTask") && config.has("taskTaskConfig")) {
				// Function names are added to the existing list, so parsing twice repeats entries.
				// Only the presence of the switch key matters here, not its value; the same holds
				// for the two lists below.
				qosLogin = config.getJSONObject("taskTaskConfig");
				JSONArray stepConfig = qosLogin.getJSONArray("func");
				i = 0;
				while (i < stepConfig.length()) {
					this.taskFuncs.add(stepConfig.getString(i));
					i++;
				}
			}

			// localTaskConfig
			if (switchObject.has("transceiverLocalTask") && config.has("taskLocalTaskConfig")) {
				qosLogin = config.getJSONObject("taskLocalTaskConfig");
				JSONArray stepConfig = qosLogin.getJSONArray("func");
				i = 0;
				while (i < stepConfig.length()) {
					this.localTaskFuncs.add(stepConfig.getString(i));
					i++;
				}
			}
			// localMonitorConfig
			if (switchObject.has("transceiverLocalMonitor") && config.has("taskLocalMonitorConfig")) {
				qosLogin = config.getJSONObject("taskLocalMonitorConfig");
				JSONArray stepConfig = qosLogin.getJSONArray("func");
				i = 0;
				while (i < stepConfig.length()) {
					this.localMonitorFuncs.add(stepConfig.getString(i));
					i++;
				}
			}

			// Gated by a transceiverIcmpParams key rather than transceiverIcmp; the ICMP flag
			// becomes the result of IcmpConfig.parseJson.
			if (switchObject.has("transceiverIcmpParams") && config.has("icmpConfig")) {
				jsonObject2 = config.getJSONObject("icmpConfig");
				this.transceiverIcmp = icmpConfig.parseJson(jsonObject2);
			}

			return true;
		} catch (JSONException e) {
			// On a JSON error, flags and lists set before the failing key keep their new values.
			Logger2.error("ENQSDK", e.toString());
			return false;
		}
	}
}
