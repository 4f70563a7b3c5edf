/*
 * Declares a throwable that carries only a message; it extends Throwable directly, so catch (e:
 * Exception) does not catch it.
 */
package app.error

class MessageException(message: String) : Throwable(message)
