package obnodex.event

/**
 * PC与APK之间的数据透传通道
 * @param message 消息
 */
data class ChannelMessageEvent(
    /**
     * 消息
     */
    val message: String = "",
) {
    /**
     * Custom label replaces the generated one; an empty message prints as "message=".
     */
    override fun toString(): String {
        return "ObnoDexEventChannelMessage(message=$message)"
    }
}
