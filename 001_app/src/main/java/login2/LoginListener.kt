package login2

/**
 * Hears how one login ends. The LoginApi providers report through onSuccess, onError and onCancel.
 */
interface LoginListener {
    fun onLoginSucceeded(loginResult: LoginResult)

    fun onLoginFailed(loginType: LoginType, e: Exception)

    fun onLoginCancelled()

    fun onSuccess(result: LoginResult) = onLoginSucceeded(result)

    fun onError(loginType: LoginType, error: Exception) = onLoginFailed(loginType, error)

    fun onCancel() = onLoginCancelled()
}
