package apkinfo

import app.storage.KeyValueStore
import org.koin.core.context.GlobalContext

/**
 * 未安装安装包提醒弹窗一天内只弹一次
 */
object DialogGate {
    private const val KEY_SHOWN_AT = "apk_uninstall_dialog_shown_at"
    private const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L

    fun isShownWithinOneDay(): Boolean {
        val shownAt = store().getLong(KEY_SHOWN_AT, 0L)
        return shownAt > 0 && System.currentTimeMillis() - shownAt < ONE_DAY_MILLIS
    }

    fun markShown() {
        store().putLong(KEY_SHOWN_AT, System.currentTimeMillis())
    }

    private fun store(): KeyValueStore = GlobalContext.get().get()
}
