package obnodex.event

/**
 * sdk错误
 * @param reserve 暂无
 */
data class SdkErrorEvent(
    /**
     * 暂无
     */
    val reserve: String = "",
) {
    /**
     * Custom label replaces the generated one; the default reserve prints as "reserve=".
     */
    override fun toString(): String {
        return "ObnoDexEventSDKError(reserve=$reserve)"
    }
}
