package app.log

class LogConfigBuilder private constructor() {
    internal var configTag: String = "Logger2"
    internal var configLevel: Int = 0
    internal var configEnabled: Boolean = false

    fun setTag(tag: String) = apply { configTag = tag }

    fun setLevel(level: Int) = apply { configLevel = level }

    fun setEnabled(enabled: Boolean) = apply { configEnabled = enabled }

    fun build() = this

    companion object {
        @JvmStatic
        fun builder() = LogConfigBuilder()
    }
}
