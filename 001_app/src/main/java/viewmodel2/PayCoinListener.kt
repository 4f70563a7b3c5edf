/*
 * Handles the server's reply to paying game coins for a DialogViewModel. A failure is reported,
 * handed to the view model and shown as one message, chosen as in the other listeners here. A
 * successful body is parsed for start_coin_lack. When that value is 0, the payment tip toast is
 * posted to the UI thread and the coin balance is refreshed; any other value does nothing. The
 * companion's toast helper either uses the activity's own toast helper or replaces the shared
 * currentToast.
 */
package viewmodel2

import android.content.Context
import app.errormsg.ErrorMessages
import app.toast.TextToastComponent
import app.ui.compat.runOnUiThread
import app.ui2.CustomToastBuilder
import com.tencent.start.AppResources
import com.tencent.start.sdk.listener.CGHttpRequestListener
import com.tencent.start.ui.BaseStartActivity
import crash.CrashReporter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.util2.Logger2
import app.alerts.currentToast
import resources.AppStrings

class PayCoinListener(private val viewModel: DialogViewModel) : CGHttpRequestListener {
    override fun onError(errorCode: Int, errorType: Int, error: Int) {
        // Reports the codes joined as "errorCode-errorType-error" before the view model handles
        // them.
        viewModel.getActivityContext().reportError(28111, 26, "${errorCode}-${errorType}-${error}")


        if (ErrorMessages.isRecoverableError(errorCode, errorType, error)) {
            viewModel.getActivity().connectionMonitor
        }

        viewModel.handleError(errorCode, errorType, error)

        val context = viewModel.getAppContext()
        // The exact type and error description is tried first, then the type-only one; empty or
        // null values fall through.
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
            // If neither map key matches and the error is not recoverable, errorType 29999 selects
            // lowCodeError and 30000 selects highCodeError.
            var message = context.getString(messageResId)

            if (message.contains("%d-%d-%d")) {
                message = message.format(errorCode, errorType, error)
            }
            viewModel.showErrorMessage(message)
        }
    }


    override fun onSuccess(resp: String?) {
        resp?.let {
            Logger2.info(it)
            try {
                val json = Json.parseToJsonElement(it)
                val t = json.jsonObject["start_coin_lack"]
                // A missing start_coin_lack key makes !! throw, and a non-integer value fails in
                // int. Both cases end in the catch, which only reports and logs.
                val lack = t!!.jsonPrimitive.int
                if (lack == 0) {
                    // Only a lack of 0 counts as paid. The toast is posted to the UI thread, while
                    // refreshCoinBalance is called directly from this callback without waiting for
                    // the toast.
                    viewModel.getAppContext().runOnUiThread { showStartToast(this) }
                    viewModel.refreshCoinBalance()
                }
            } catch (e: Throwable) {
                CrashReporter.instance.report(e)
                Logger2.warn(e.message ?: "Error when payGameCoin:${e.message}")
            }
        }
    }

    companion object {
        private fun showStartToast(context: Context){
            val ctx = context
            try {
                // Any failure while loading the text or showing the toast is caught and logged
                // below. It never reaches the catch in onSuccess, because this runs later on the
                // UI thread.
                val text = ctx.getString(AppResources.ColorIds.payGameCoinTip)
                if (ctx is BaseStartActivity) {
                    // An activity shows the text through its own view helper with duration 2000
                    // and priority 10, and currentToast is left untouched.
                    ctx.startViewHelper.showToast(
                        TextToastComponent(text = text, duration = 2000, priority = 10)
                    )
                } else {
                    // Cancelling the previous toast first, then storing the new one, keeps
                    // currentToast pointing at the one on screen.
                    currentToast?.cancel()
                    val customToast = CustomToastBuilder(
                        ctx,
                        AppResources.LayoutIds.toastLayout
                    ).apply { setText(text) }.build()
                    currentToast = customToast.show()
                }
            } catch (e: Throwable) {
                Logger2.error(e, "Context.startToast")
            }
        }
    }
}
