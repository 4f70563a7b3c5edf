/*
 * Stores, for each resource id, the task id, version and time last recorded for the pull, download
 * and load reports, kept as one JSON string in an IRStorage under KEY_PREFIX plus the resource id.
 * load reads and parses that string and falls back to an all-default instance. save writes the
 * output of toJson. fromJson and toJson use the same nine key names, so a saved record reads back
 * with the same values. reset clears fields in memory only, so save must follow for storage to
 * change.
 */
package reporting

import com.tencent.raft.standard.storage.IRStorage
import org.json.JSONException
import org.json.JSONObject

/**
 * Every field defaults to an empty string or zero, which are the same values reset restores.
 */
class ResCoverInfo(
    // 拉取回报
    // TaskID、版本号、拉取时间
    var lastPullReportTaskId: String = "",
    var pullVer: Int = 0,
    var pullTime: Long = 0,
    // 下载回报
    var lastDownloadReportTaskId: String = "",
    var downloadVer: Int = 0,
    var downloadTime: Long = 0,
    // 加载回报
    var lastLoadReportTaskId: String = "",
    var loadVer: Int = 0,
    var loadTime: Long = 0,
) {
    companion object {
        /**
         * For example, resId "abc" is stored under "res_covered_abc".
         */
        const val KEY_PREFIX = "res_covered_"

        /**
         * The opt getters return the given fallback for a missing key, so JSON holding only some
         * keys still yields a record, with defaults in the gaps.
         */
        fun fromJson(json: JSONObject): ResCoverInfo {
            val pullTaskId = json.optString("pullTaskId", "")
            val pullVer = json.optInt("pullVer", 0)
            val pullTime = json.optLong("pullTime", 0L)

            val downloadTaskId = json.optString("downloadTaskId", "")
            val downloadVer = json.optInt("downloadVer", 0)
            val downloadTime = json.optLong("downloadTime", 0L)

            val loadTaskId = json.optString("loadTaskId", "")
            val loadVer = json.optInt("loadVer", 0)
            val loadTime = json.optLong("loadTime", 0L)

            return ResCoverInfo(
                lastPullReportTaskId = pullTaskId,
                pullVer = pullVer,
                pullTime = pullTime,
                lastDownloadReportTaskId = downloadTaskId,
                downloadVer = downloadVer,
                downloadTime = downloadTime,
                lastLoadReportTaskId = loadTaskId,
                loadVer = loadVer,
                loadTime = loadTime
            )
        }

        fun load(storage: IRStorage, resId: String): ResCoverInfo {
            // Stored text that is not valid JSON throws JSONException, which turns into null; the
            // elvis operator then returns a fresh default instance, as it also does when storage
            // returns null.
            return storage.getString(KEY_PREFIX + resId, "")?.let {
                try {
                    fromJson(JSONObject(it))
                } catch (e: JSONException) {
                    null // ignore
                }
            } ?: ResCoverInfo()
        }

        /**
         * Replaces any earlier record for the same resId.
         */
        fun save(storage: IRStorage, resId: String, info: ResCoverInfo) {
            storage.putString(KEY_PREFIX + resId, toJson(info).toString())
        }

        fun toJson(info: ResCoverInfo): JSONObject {
            val obj = JSONObject()
            obj.put("pullTaskId", info.lastPullReportTaskId)
            obj.put("pullVer", info.pullVer)
            obj.put("pullTime", info.pullTime)
            obj.put("downloadTaskId", info.lastDownloadReportTaskId)
            obj.put("downloadVer", info.downloadVer)
            obj.put("downloadTime", info.downloadTime)
            obj.put("loadTaskId", info.lastLoadReportTaskId)
            obj.put("loadVer", info.loadVer)
            obj.put("loadTime", info.loadTime)
            return obj
        }
    }

    /**
     * Changes only this object; call save to persist the cleared values.
     */
    fun reset() {
        lastPullReportTaskId = ""
        pullVer = 0
        pullTime = 0
        lastDownloadReportTaskId = ""
        downloadVer = 0
        downloadTime = 0
        lastLoadReportTaskId = ""
        loadVer = 0
        loadTime = 0
    }
}
