/*
 * Handles the SDK's child-protection check during launch and turns its three outcomes into
 * DialogViewModel calls. A pass reports an event, may show a launch toast, and advances with
 * nextStep. An instruction is reported and forwarded to showProtectInstruction without advancing.
 * An error is reported, may invalidate the session, shows a message and clears the protect state.
 * The companion's showStartToast picks the toast path by whether the context is a
 * BaseStartActivity.
 */
package viewmodel2

import android.content.Context
import app.alerts.currentToast
import app.errormsg.ErrorMessages
import app.toast.TextToastComponent
import app.ui.compat.runOnUiThread
import app.ui2.CustomToastBuilder
import com.tencent.start.AppResources
import com.tencent.start.sdk.listener.CGStartChildProtectListener
import com.tencent.start.ui.BaseStartActivity
import app.util2.Logger2
import res.AppStrings

class ChildProtectListener(private val viewModel: DialogViewModel) : CGStartChildProtectListener {
    override fun onError(category: Int, code: Int, subCode: Int) {
        viewModel.reporter().reportError(28105, 26, "$category-$code-$subCode")

        if (ErrorMessages.isRecoverableError(category, code, subCode)) {
            viewModel.session().invalidate()
        }
        viewModel.onRequestError(category, code, subCode)
        val context = viewModel.appContext()
        val message = ErrorMessages.settings.getErrorCodeDesc(code, subCode)
        val codeMessage = ErrorMessages.settings.getErrorCodeDesc(code)

        // Same fallback chain as the other listeners: configured texts first, then fallback
        // strings, then a generic string chosen by recoverability and code range.
        viewModel.showErrorMessage(
            message.takeIf { !it.isNullOrEmpty() }
                ?: codeMessage.takeIf { !it.isNullOrEmpty() }
                ?: context.getString(
                    ErrorMessages.fallbackMessages[Pair(code, subCode)]
                        ?: ErrorMessages.fallbackMessages[Pair(code, ErrorMessages.defaultCode)]
                        ?: when {
                            ErrorMessages.isRecoverableError(category, code, subCode) -> AppStrings.ErrorCodes.recoverableError
                            code < 30000 -> AppStrings.ErrorCodes.clientError
                            else -> AppStrings.ErrorCodes.serverError
                        }
                ).let { base ->
                    if (base.contains("%d-%d-%d")) String.format(base, category, code, subCode) else base
                }
        )
        // The protect state is cleared with null only after the message is shown.
        viewModel.updateProtectState(null)
    }

    override fun onOK() {
        viewModel.reporter().reportEvent(28105, 26, mapOf("game_id" to viewModel.launchInfo().gameId(), "instruction_id" to "0"))
        // The toast appears only when a pending launch exists; nextStep runs either way.
        if (viewModel.pendingLaunch() != null) {
            viewModel.appContext().runOnUiThread {
                showStartToast(this)
            }
        }
        viewModel.nextStep()
    }

    override fun onProtectInstruction(instructionId: Int, title: String, msg: String, url: String, extra: Int, rule: String, traceId: String) {
        viewModel.reporter().reportEvent(28105, 26, mapOf("game_id" to viewModel.launchInfo().gameId(), "instruction_id" to "$instructionId"))
        // title and extra are not passed on, and nextStep is not called on this path.
        viewModel.showProtectInstruction(instructionId, msg, url, rule, traceId,)
    }

    companion object {
        fun showStartToast(context: Context) {
            val appContext = context.applicationContext
            // Any failure while building or showing the toast is caught and logged, never thrown
            // to the caller.
            kotlin.runCatching {
                val text = appContext.getString(AppResources.ColorIds.launchToast)
                // Outside a BaseStartActivity a custom toast is used. The one held in currentToast
                // is cancelled first, and the new one is stored so the next call can cancel it.
                if (context !is BaseStartActivity) {
                    currentToast?.cancel()

                    val toastBuilder = CustomToastBuilder(appContext, AppResources.LayoutIds.customToast)
                    toastBuilder.setText(text)
                    val toastView = toastBuilder.build().show()
                    currentToast = toastView
                } else {
                    // Inside the activity the toast goes through its startViewHelper with duration
                    // 2000 and priority 10.
                    context.startViewHelper.show(TextToastComponent(text, duration = 2000, priority = 10))
                }
            }.exceptionOrNull()?.apply {
                Logger2.error(this, "Context.startToast")
            }
        }
    }
}
