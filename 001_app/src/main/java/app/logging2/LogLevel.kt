/*
 * Maps log levels to the integer codes 0 to 5, and fromValue scans the cached values() array,
 * returning null for any unmatched code.
 */
package app.logging2

/**
 * 日志等级
 */
enum class LogLevel(val value: Int) {
    OFF(0),
    ERROR(1),
    WARN(2),
    INFO(3),
    DEBUG(4),
    VERBOS(5);

    companion object {
        private val VALUES = values()

        /**
         * 反向查找
         */
        fun fromValue(value: Int): LogLevel? {
            for (level in VALUES) {
                if (level.value == value) {
                    return level
                }
            }
            return null
        }
    }
}
