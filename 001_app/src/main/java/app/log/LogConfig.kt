package app.log

/**
 * What Logger2.init applies: the tag of message-only lines, the level and whether logging is on.
 */
class LogConfig(builder: LogConfigBuilder) {
    val tag: String = builder.configTag
    val level: Int = builder.configLevel
    val isEnabled: Boolean = builder.configEnabled
}
