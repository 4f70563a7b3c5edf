/*
 * Parses a task-list reply: the status code, message and ip, then one Task per element of the task
 * array. On a JSONException it logs and keeps whatever fields and tasks were read before the
 * failure.
 */
package app.qos;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Logger2;

public class TaskResponse {

    public int code = -1;
    public String message = "";
    public String ip = "";

    public List<Task> tasks = new ArrayList<>();

    public void parse(JSONObject json) {
        try {
            this.code = json.getInt("code");
            this.message = json.getString("message");
            this.ip = json.getString("ip");

            JSONArray tasks = json.getJSONArray("task");
            for (int i = 0; i < tasks.length(); i++) {
                Task task = new Task();
                // The result of Task.parse is not checked, so a task that failed to parse is still
                // added to the list.
                task.parse((JSONObject) tasks.get(i));
                this.tasks.add(task);
            }
        } catch (JSONException e) {
            Logger2.error("ENQSDK",e.toString());
        }
    }
}
