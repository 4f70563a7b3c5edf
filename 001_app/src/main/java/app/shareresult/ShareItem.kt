package app.shareresult

/**
 * 分享失败的结果：错误码与说明
 */
data class ShareItem(val code: Int, val message: String? = null)
