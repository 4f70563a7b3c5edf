package app.model

/**
 * The home tab a module or report belongs to, as the platform names it; _DEFAULT when not given.
 */
enum class TabId(val value: String) {
    _DEFAULT(""),
    EMPTY("empty"),
    HOME_RECOMMAND("home_recommand"),
    HOME_STORE("home_store"),
    HOME_RANK("home_rank"),
    HOME_FREEPLAY("home_freeplay");

    fun toValue(): String = value

    companion object {
        fun fromValue(value: String): TabId = entries.firstOrNull { it.value == value } ?: _DEFAULT
    }
}
