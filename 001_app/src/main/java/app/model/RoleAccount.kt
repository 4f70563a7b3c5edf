package app.model

/**
 * Whether a game role is the account's own role (role_acct 1) or not (0); _DEFAULT when not given.
 */
enum class RoleAccount(val value: Int) {
    _DEFAULT(-1),
    NOT_ROLE_ACCOUNT(0),
    ROLE_ACCOUNT(1);

    companion object {
        fun fromValue(value: Int): RoleAccount = entries.firstOrNull { it.value == value } ?: _DEFAULT

        fun parse(value: Int): RoleAccount = fromValue(value)

        fun fromJson(value: Int): RoleAccount = fromValue(value)
    }
}
