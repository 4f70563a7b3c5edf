/*
 * Groups an activity's id, title, type, tag, jump URL and receivable task id, all required.
 */
package app.user

data class WelfareActInfo(
    val id: Int,
    val title: String,
    val type: String,
    val tag: String,
    val jumpUrl: String,
    val receivableTaskId: String,
)
