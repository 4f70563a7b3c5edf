/*
 * Persists up to ten tasks of type "1" in a private SharedPreferences file, keyed by task id, as
 * JSON. Tasks are dropped after a configurable lifetime. init() must run after TransceiverManager
 * has a context and config. Until then, and whenever the cache is disabled, save and remove do
 * nothing and loadAll returns null. loadAll also removes entries that are empty, fail to parse or
 * have expired.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONObject;

import app.device.TransceiverManager;
import app.qos.Task;

/**
 * @className：TaskCache
 * @describe：任务缓存
 **/
public class TaskCache {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public boolean enabled = false;
    // 默认三天过期
    public long expireSeconds = 259200;


    public static class SingletonHolder {
        public static final TaskCache instance = new TaskCache();

        public static TaskCache getInstance() {
            return instance;
        }
    }

    public static TaskCache getInstance() {
        return TaskCache.SingletonHolder.getInstance();
    }

    public void save(String taskId, Task task) {
        if (!enabled) {
            return;
        }
        // Once 10 keys are stored, further tasks are not saved until loadAll or remove frees a
        // slot.
        if (editor == null || prefs.getAll().size() >= 10) {
            return;
        }

        // Only tasks whose type compares equal to "1" ignoring case are stored. An id already
        // present is left unchanged rather than overwritten.
        if (task == null || task.taskType.compareToIgnoreCase("1") != 0 || prefs.contains(taskId)) {
            return;
        }

        editor.putString(taskId, task.toJson());
        // commit() writes to storage synchronously on the calling thread, and the write finishes
        // before save returns.
        editor.commit();
    }

    public void remove(String taskId) {
        if (!enabled) {
            return;
        }
        if (editor == null || prefs == null || !prefs.contains(taskId)) {
            return;
        }
        editor.remove(taskId);
        editor.commit();
    }

    public ArrayList<Task> loadAll() {
        if (!enabled) {
            // A null return means the cache is not usable. An empty list means it is usable but
            // holds no valid task.
            return null;
        }
        if (prefs == null || editor == null) {
            return null;
        }
        long curr = System.currentTimeMillis();
        ArrayList<Task> tasks = new ArrayList<>();
        Set<String> keys = prefs.getAll().keySet();
        for (String key : keys) {
            String taskJson = prefs.getString(key, "");
            if (taskJson.length() < 1) {
                remove(key);
                continue;
            }

            try {
                Task task = new Task();
                if (!task.parse(new JSONObject(taskJson))) {
                    remove(key);
                    continue;
                }
                // 超过缓存有效期的任务移除
                if(task.releaseTime + expireSeconds * 1000 > curr) {
                    tasks.add(task);
                } else {
                    remove(key);
                }

            } catch (Exception e) {
                e.printStackTrace();
                remove(key);
            }
        }
        return tasks;
    }

    /**
     * Reads the switch and lifetime from the control config, then opens the "enqTaskList"
     * preferences, but only when the cache is enabled and a context exists.
     */
    public void init() {
        if (TransceiverManager.getInstance().getControlConfig().isTaskCacheEnabled()) {
            enabled = true;
            this.expireSeconds = TransceiverManager.getInstance().getControlConfig().getTaskStorageTime();
        }
        if (TransceiverManager.getInstance().getContext() != null && enabled) {
            this.prefs = TransceiverManager.getInstance().getContext().getSharedPreferences("enqTaskList", Context.MODE_PRIVATE);
            this.editor = prefs.edit();
        }
    }
}
