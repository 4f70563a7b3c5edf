package app.model

/**
 * The kind of a home module in reports, as the platform names it; _DEFAULT when not given.
 */
enum class ModuleType2(val value: String) {
    _DEFAULT(""),
    DEFAULT("default"),
    LIST("list"),
    RANK("rank");

    fun toValue(): String = value

    companion object {
        fun fromValue(value: String): ModuleType2 = entries.firstOrNull { it.value == value } ?: _DEFAULT

        fun fromServerStr(value: String): ModuleType2 = fromValue(value)
    }
}
