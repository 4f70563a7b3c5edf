package app.auth

import app.obnodex.ui.PopupWindowButton
import app.obnodex.ui.PopupWindowItem
import app.util2.Logger2
import crash.CrashReporter
import org.json.JSONObject

/**
 * The popup windows that the platform answers for a page: its answer holds, under each page's
 * name, that page's dialogs (in the dialog list's form) and their ticket.
 */
class PopupWindowRepository {

    /**
     * The page's dialogs in index order; null when the answer cannot be read.
     */
    fun queryPopupWindows(scene: String, answer: String): List<PopupWindowItem>? = runCatching {
        val page = JSONObject(answer).optJSONObject(scene) ?: return emptyList()
        val ticket = page.optString("start_dialog_ticket")
        val data = page.optJSONArray("data") ?: return emptyList()
        (0 until data.length()).map { i ->
            val it = data.getJSONObject(i)
            val buttons = it.optJSONArray("buttons")
            val button = { index: Int ->
                buttons?.optJSONObject(index)?.let { b ->
                    PopupWindowButton(b.getString("name"), b.getString("type"), b.getString("target"), b.getInt("index"), b.getString("style"))
                }
            }
            PopupWindowItem(
                id = it.getString("id"),
                index = it.optInt("index", -1),
                title = it.optString("title"),
                content = it.optString("content"),
                params = it.optString("param"),
                type = it.getString("type"),
                imgUrl = it.optString("img_url"),
                urlType = it.optString("url_type"),
                url = it.optString("url"),
                bgImgUrl = it.optString("bg_img_url"),
                hasX = it.optBoolean("has_x"),
                level = it.optInt("level"),
                firstButton = button(0),
                secondButton = button(1),
                startDialogTicket = ticket,
                xTarget = it.optString("x_target"),
                autoCloseTime = it.optInt("auto_close_time")
            )
        }.sortedBy { it.index }
    }.getOrElse {
        CrashReporter.report(it)
        Logger2.error("PopupWindowRepository queryPopupWindows $scene: $it")
        null
    }
}
