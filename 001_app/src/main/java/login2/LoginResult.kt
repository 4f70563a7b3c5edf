/*
 * Pairs a login type with the token that the login produced.
 */
package login2

data class LoginResult(val loginType: LoginType, val loginToken: LoginToken)
