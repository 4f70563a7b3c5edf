/*
 * Handles the SDK's answer to the area-support check and feeds it back into DialogViewModel. A
 * supported area advances the launch with nextStep, and an unsupported one hands off to
 * onAreaNotSupported. Every result is reported first. Errors are reported, invalidate the session
 * when recoverable, notify the view model, then show a message.
 */
package viewmodel2

import app.errormsg.ErrorMessages
import com.tencent.start.sdk.listener.CGAreaSupportedListener
import res.AppStrings

class AreaCheckListener(private val viewModel: DialogViewModel) : CGAreaSupportedListener {
    override fun onError(category: Int, code: Int, subCode: Int) {
        viewModel.reporter().reportError(28101, 26, "$category-$code-$subCode")
        // Only errors that ErrorMessages counts as recoverable invalidate the session, and this
        // happens before onRequestError runs.
        if (ErrorMessages.isRecoverableError(category, code, subCode)) {
            viewModel.session().invalidate()
        }
        viewModel.onRequestError(category, code, subCode)
        val context = viewModel.appContext()
        val message = ErrorMessages.settings.getErrorCodeDesc(code, subCode)
        val codeMessage = ErrorMessages.settings.getErrorCodeDesc(code)

        // The message is chosen in this order: configured text for code and subCode, configured
        // text for code, a fallback string for the exact pair, then one for code with defaultCode,
        // then a generic string. For example, code 31000 with nothing configured gives
        // serverError, and 12000 gives clientError. A %d-%d-%d pattern is filled with category,
        // code and subCode.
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
    }

    override fun onSuccess(isSupported: Boolean) {
        // An unsupported area sends two events and stops here without calling nextStep.
        if (!isSupported) {
            viewModel.reporter().reportEvent(28101, 26, mapOf("game_id" to viewModel.launchInfo().gameId()))
            viewModel.reporter().reportEvent(29621, 26, mapOf("game_id" to viewModel.launchInfo().gameId()))
            viewModel.onAreaNotSupported()
        } else {
            viewModel.reporter().reportEvent(28101, 26, mapOf("game_id" to viewModel.launchInfo().gameId(), "region_limit" to "3"))
            viewModel.nextStep()
        }
    }
}
