package app.download2

/**
 * Gives the common header that HttpUtil adds to every request.
 */
interface HeaderProvider {
    fun getCommonHeader(): String
}
