package login2

/**
 * The ways a user signs in. Stored by ordinal, and each name is also the Koin name of its LoginApi.
 */
enum class LoginType {
    NONE,
    QQ,
    QQ_CODE,
    WX_CODE,
    QQ_CODE_SCAN,
    QQ_THIRD_GAME,
    AUTH_CODE,
    START_CHECK_CODE
}
