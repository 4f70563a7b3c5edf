package apkinfo

import app.storage.KeyValueStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * 手游安装包下载任务的信息（appId、md5、大小、包名、是否用户暂停），按下载地址存在本地
 */
class ApkTaskInfoHelper : KoinComponent {

    private val store: KeyValueStore = get()

    fun saveTaskInfo(url: String, appId: String, md5: String, size: Long, packageName: String) {
        store.putString(key("app_id", url), appId)
        store.putString(key("md5", url), md5)
        store.putLong(key("size", url), size)
        store.putString(key("package", url), packageName)
    }

    fun getAppId(url: String): String = store.getString(key("app_id", url), "")

    fun getMd5(url: String): String = store.getString(key("md5", url), "")

    fun getFileSize(url: String): Long = store.getLong(key("size", url), 0L)

    fun getPackageName(url: String): String = store.getString(key("package", url), "")

    fun isPausedByUser(url: String): Boolean = store.getBoolean(key("user_pause", url), false)

    fun setPausedByUser(url: String, paused: Boolean) {
        store.putBoolean(key("user_pause", url), paused)
    }

    private fun key(name: String, url: String) = "apk_task_${name}_$url"
}
