package app.model

/**
 * What a report records: an exposure or a click; _DEFAULT when not given.
 */
enum class ReportStatus(val value: String) {
    _DEFAULT(""),
    EXPOSE("expose"),
    BUTTON_CLICK("button_click"),
    IMG_CLICK("img_click");

    fun toValue(): String = value

    companion object {
        fun fromValue(value: String): ReportStatus = entries.firstOrNull { it.value == value } ?: _DEFAULT

        fun fromJson(value: String): ReportStatus = fromValue(value)
    }
}
