package app.style

/**
 * 错误信息
 */
class ErrorInfo(
    val category: Int = -1,
    val subCode: Int = -1,
    val retryCount: Int = -1,
    val errorMsg: String = ""
)
