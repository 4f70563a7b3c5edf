/*
 * Holds one server-issued task parsed from JSON: its id, name, release time, and the entries of
 * its msg object as string params. toJson returns the stored source object, including any
 * releaseTime that parse added.
 */
package app.qos;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Logger2;

public class Task {

    public long taskId;
    public String name;
    public long releaseTime;
    public String taskType = "";
    public JSONObject json;
    public HashMap<String, String> params = new HashMap<>();

    public String toJson() {
        if (this.json != null) {
            return this.json.toString();
        } else {
            return null;
        }
    }

    public boolean parse(JSONObject json) {
        boolean ret = true;
        try {
            this.taskId = json.getLong("taskID");
            this.name = json.getString("name");
            // A missing releaseTime is filled with the current time and written back into the same
            // object, so later toJson output carries it too.
            if (!json.has("releaseTime")) {
                this.releaseTime = System.currentTimeMillis();
                json.put("releaseTime", releaseTime);
            } else {
                this.releaseTime = json.getLong("releaseTime");
            }
            JSONObject msg = json.getJSONObject("msg");
            Iterator<String> it = msg.keys();
            while (it.hasNext()) {
                String key = it.next();
                if (!msg.isNull(key)) {
                    this.params.put(key, msg.getString(key));
                    // taskType is matched case-insensitively, so "TaskType" or "tasktype" also set
                    // it; null-valued msg entries are skipped entirely.
                    if (key.compareToIgnoreCase("taskType") == 0) {
                        this.taskType = msg.getString(key);
                    }
                }
            }
            // Set only after every read has succeeded, so toJson returns null after a failed parse
            // even though earlier fields may already be filled.
            this.json = json;
        } catch (JSONException e) {
            Logger2.error("ENQSDK",e.toString());
            ret = false;
        }
        return ret;
    }
}
