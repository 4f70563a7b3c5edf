package login

/** The platform a game's login goes through. */
enum class LoginPlatform {
    QQ,
    WX
}
