package qm

/** The account a game was bound with: stored as its value, NONE when there is none. */
enum class LoginOpenType(val value: Int) { NONE(-1), WX(0), QQ(1) }
