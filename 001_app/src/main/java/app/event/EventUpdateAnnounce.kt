package app.event

/**
 * 公告更新事件
 * @param content 公告内容
 * @param target 目标
 */
data class EventUpdateAnnounce(
    private val content: String,
    private val target: String,
) {
    /**
     * Both fields have no defaults, so every event must carry content and target.
     */
    fun getContentValue() :String {
        return content
    }

    fun getTargetValue() :String {
        return target
    }
}
