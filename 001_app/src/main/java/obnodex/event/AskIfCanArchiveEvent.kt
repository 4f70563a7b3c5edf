package obnodex.event

/**
 * 询问是否可以归档
 * @param time 归档时间
 */
data class AskIfCanArchiveEvent(
    /**
     * 归档时间
     */
    val time: String = "",
) {
    /**
     * Custom label replaces the generated one; the default time prints as "time=".
     */
    override fun toString(): String {
        return "ObnoDexEventAskIfCanArchive(time=$time)"
    }
}
