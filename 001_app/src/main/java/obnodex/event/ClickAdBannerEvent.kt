package obnodex.event

/**
 * 点击广告横幅
 * @param target 目标
 */
data class ClickAdBannerEvent(
    /**
     * 目标
     */
    val target: String?,
) {
    /**
     * Custom label replaces the generated one; a null target prints as "target=null".
     */
    override fun toString(): String {
        return "ObnoDexEventClickAdBanner(target=$target)"
    }
}
