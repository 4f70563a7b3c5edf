/*
 * Dialog event data; every field has a default, so it can be built with no arguments.
 */
package app.event

data class EventInGameDialog(
    val intent: Int = 4,  /// 意图
    val title: Int = 0,
    val content: String = "",
    val firstBtn: String = "",
    val secondBtn: String = "",
    val reason: Int = 0  //原因
)
