/*
 * Handles the server's reply to a check of paid play time for a DialogViewModel. Errors are
 * reported, passed to the view model and turned into one on-screen message. A successful body is
 * parsed and routed by whether coins were deducted. Both callbacks only call back into the view
 * model, so the view model holds all resulting state.
 */
package viewmodel2

import app.errormsg.ErrorMessages
import com.tencent.start.sdk.listener.CGHttpRequestListener
import crash.CrashReporter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.util2.Logger2
import resources.AppStrings

class CheckTimePayListener(private val viewModel: DialogViewModel) : CGHttpRequestListener {
    override fun onError(errorCode: Int, errorType: Int, error: Int) {
        // Reports the three codes joined by dashes before any message is chosen, so 1, 30001, 5
        // becomes "1-30001-5".
        viewModel.getActivityContext().reportError(28111, 26, "${errorCode}-${errorType}-${error}")


        if (ErrorMessages.isRecoverableError(errorCode, errorType, error)) {
            viewModel.getActivity().connectionMonitor
        }

        viewModel.handleError(errorCode, errorType, error)

        val context = viewModel.getAppContext()
        // A server description for the exact type and error wins, then one for the type alone; an
        // empty string counts as missing.
        val descriptiveMessage = ErrorMessages.settings.getErrorCodeDesc(errorType, error)
        val extraMessage = ErrorMessages.settings.getErrorCodeDesc(errorType)
        if (!descriptiveMessage.isNullOrEmpty()) {
            viewModel.showErrorMessage(descriptiveMessage)
        } else if (!extraMessage.isNullOrEmpty()) {
            viewModel.showErrorMessage(extraMessage)
        } else {
            // No server description: use a local message for the exact code, then the type's default code, then a generic one
            val messageResId = ErrorMessages.fallbackMessages[Pair(errorType, error)]
                ?: ErrorMessages.fallbackMessages[Pair(errorType, ErrorMessages.defaultCode)]
                ?: if (ErrorMessages.isRecoverableError(errorCode,errorType,error)) AppStrings.ErrorCodes.recoverableError else {if (errorType<30000) AppStrings.ErrorCodes.lowCodeError else AppStrings.ErrorCodes.highCodeError}
            // If neither fallback map key matches and the error is not recoverable, errorType
            // 29999 picks lowCodeError and 30001 picks highCodeError.
            var message = context.getString(messageResId)

            // Only a text with this placeholder is formatted; for 1, 30001, 5 the placeholder
            // becomes "1-30001-5".
            if (message.contains("%d-%d-%d")) {
                message = message.format(errorCode, errorType, error)
            }
            viewModel.showErrorMessage(message)
        }

    }

    override fun onSuccess(resp: String?) {
        // A null response is ignored, and neither view model handler runs.
        resp?.let {
            Logger2.info(it)
            try {
                // If the body's root is not a JSON object, jsonObject throws and the catch below
                // handles it.
                val json = Json.parseToJsonElement(it)
                val j = json.jsonObject["consumption"]?.let { value -> value.jsonObject }
                // A missing consumption object or deduct_coin key yields 0, so that body goes to
                // handleNoDeduction. A non-integer value throws instead.
                val deductCoin = j?.get("deduct_coin")?.let { it.jsonPrimitive }?.let { it.int } ?: 0
                if (deductCoin > 0) {
                    viewModel.handleDeductedCoins(json)
                } else {
                    viewModel.handleNoDeduction(json)
                }
            } catch (e: Throwable) {
                CrashReporter.instance.report(e)
                Logger2.warn(e.message ?: "Error when getUserGameTime:${e.message}")
            }
        }
    }

}
