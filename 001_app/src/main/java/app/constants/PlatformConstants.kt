/*
 * Holds the string names of client platforms, numeric platform codes, and helpers that test a code
 * or a game ID against fixed values.
 */
package app.constants

/**
 * 平台相关常量
 */
object PlatformConstants {
    /*操作端 start*/
    /**
     * 操作端
     */
    const val PLATFORM_PHONE = "phone"

    /**
     * 操作端
     */
    const val PLATFORM_IOS = "ios"

    /**
     * 操作端
     */
    const val PLATFORM_WIN = "win"

    /**
     * 操作端
     */
    const val PLATFORM_MAC = "mac"

    /**
     * 操作端
     */
    const val PLATFORM_TV = "tv"

    /**
     * 操作端
     */
    const val PLATFORM_WEBPC = "webpc"

    /**
     * 操作端
     */
    const val PLATFORM_WEBH5 = "webh5"
    /*操作端 end*/
    /**
     * 平台码
     */
    const val CODE_101 = 101
    const val CODE_201 = 201
    const val CODE_202 = 202
    const val CODE_203 = 203
    const val CODE_301 = 301
    const val CODE_0 = 0

    /**
     * Called with no argument, the code defaults to CODE_0 and counts as default; an explicit null
     * matches neither 101 nor 0 and gives false.
     */
    fun isDefaultPlatform(code: Int? = CODE_0) = code == CODE_101 || code == CODE_0

    /**
     * Game IDs are compared as exact strings, so any extra spaces or other characters make the
     * match fail.
     */
    fun isGame600016Or601005(gameId: String) = gameId == "600016" || gameId == "601005"
    fun isGame600013(gameId: String) = gameId == "600013"
    fun isGame600015Or601037(gameId: String) = gameId == "600015" || gameId == "601037"
    fun isGame200155(gameId: String) = gameId == "200155"
    fun isGame699997(gameId: String) = gameId == "699997"
}
