/*
 * Base token type whose code defaults to empty unless subclasses supply one.
 */
package login2

abstract class LoginToken(open val code: String = "")
