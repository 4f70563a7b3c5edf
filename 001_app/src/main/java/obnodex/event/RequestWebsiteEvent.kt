package obnodex.event

/**
 * 打开网页
 * @param url 网页链接
 * @param cookie 参数
 */
data class RequestWebsiteEvent(
    /**
     * 网页链接
     */
    val url: String,
    /**
     * 参数
     */
    val cookie: HashMap<String, String>,
) {
    /**
     * Replaces the generated toString; the label reads ObnoDexEventRequestWebsite, not the class
     * name.
     */
    override fun toString(): String {
        return "ObnoDexEventRequestWebsite(url=$url, cookie=$cookie)"
    }
}
