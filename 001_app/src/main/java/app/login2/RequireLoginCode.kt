/*
 * Login token that holds only a code string, empty by default.
 */
package app.login2

import login2.LoginToken

data class RequireLoginCode(override val code: String = "") : LoginToken()
