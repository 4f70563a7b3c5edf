/*
 * Handles the server's reply to a login with a Wx code. On success it continues with a login that
 * uses the device info given at construction. On failure it reports the codes, hands them to the
 * view model and shows one message. That message is chosen as in the other listeners of this
 * package: a server description first, a local string resource last.
 */
package viewmodel2

import app.errormsg.ErrorMessages
import com.tencent.gamematrix.gmcg.api.model.GmCgDeviceInfo
import com.tencent.start.sdk.listener.CGHttpRequestListener
import app.util2.Logger2
import resources.AppStrings

class LoginWxListener(
    private val viewModel: DialogViewModel,
    private val deviceInfo: GmCgDeviceInfo,
) : CGHttpRequestListener {
    override fun onError(errorCode: Int, errorType: Int, error: Int) {
        Logger2.error("LaunchViewModel loginGameWithWxCode onError $errorCode-$errorType-$error")
        // The report carries the codes as "errorCode-errorType-error" text, for example
        // "1-30001-5".
        viewModel.getActivityContext().reportError(28133, 26, "${errorCode}-${errorType}-${error}")

        if (ErrorMessages.isRecoverableError(errorCode, errorType, error)) {
            viewModel.getActivity().connectionMonitor
        }

        viewModel.handleError(errorCode, errorType, error)

        val context = viewModel.getAppContext()
        val descriptiveMessage = ErrorMessages.settings.getErrorCodeDesc(errorType, error)
        val extraMessage = ErrorMessages.settings.getErrorCodeDesc(errorType)
        // The first non-empty description wins: the exact type and error first, then the type
        // alone, else a local string resource.
        when {
            !descriptiveMessage.isNullOrEmpty() -> {
                viewModel.showErrorMessage(descriptiveMessage)
            }
            !extraMessage.isNullOrEmpty() -> {
                viewModel.showErrorMessage(extraMessage)
            }
            else -> {
                // No server description: use a local message for the exact code, then the type's default code, then a generic one
                val messageResId = ErrorMessages.fallbackMessages[Pair(errorType, error)]
                    ?: ErrorMessages.fallbackMessages[Pair(errorType, ErrorMessages.defaultCode)]
                    ?: if (ErrorMessages.isRecoverableError(
                            errorCode,
                            errorType,
                            error
                        )
                    ) AppStrings.ErrorCodes.recoverableError else {
                        // This runs only when neither fallback map key matches and the error is
                        // not recoverable. The 30000 boundary splits the two generic texts, so
                        // errorType 30000 itself gets highCodeError.
                        if (errorType < 30000) AppStrings.ErrorCodes.lowCodeError else AppStrings.ErrorCodes.highCodeError
                    }
                var message = context.getString(messageResId)

                // Texts without the three-number placeholder are shown unchanged.
                if (message.contains("%d-%d-%d")) {
                    message = message.format(errorCode, errorType, error)
                }
                viewModel.showErrorMessage(message)
            }
        }
    }

    override fun onSuccess(resp: String?) {
        Logger2.debug("LaunchViewModel loginGameWithWxCode response=$resp")
        // The response body is only logged. Any successful reply, even a null one, moves on to the
        // device login.
        viewModel.loginWithDeviceInfo(deviceInfo)
    }

}
