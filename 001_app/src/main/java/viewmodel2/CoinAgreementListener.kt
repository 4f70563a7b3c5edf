/*
 * Handles the SDK's reply to a game-coin agreement request. On success the JSON body is parsed,
 * and when its coin_agree field is 1 DialogViewModel is told the user agreed. Errors follow the
 * shared path: report, invalidate the session if recoverable, notify the view model, and show the
 * first available message.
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
import res.AppStrings

class CoinAgreementListener(private val viewModel: DialogViewModel) : CGHttpRequestListener {
    override fun onError(category: Int, code: Int, subCode: Int) {
        viewModel.reporter().reportError(28111, 26, "$category-$code-$subCode")
        if (ErrorMessages.isRecoverableError(category, code, subCode)) {
            viewModel.session().invalidate()
        }
        viewModel.onRequestError(category, code, subCode)
        val context = viewModel.appContext()
        val message = ErrorMessages.settings.getErrorCodeDesc(code, subCode)
        val codeMessage = ErrorMessages.settings.getErrorCodeDesc(code)

        // Message fallback goes from text for code and subCode, to text for code alone, to
        // fallback map entries, to a generic string. A %d-%d-%d pattern in the result is filled
        // with the three numbers.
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

    override fun onSuccess(json: String?) {
        // A null body is ignored, with no callback to the view model.
        json?.apply {
            Logger2.debug(json)
            runCatching {
                // A missing coin_agree key throws at !!, as does a non-object body or a
                // non-integer value; each is caught below.
                val coinAgree = Json.parseToJsonElement(json).jsonObject["coin_agree"]!!.jsonPrimitive
                // Only exactly 1 counts as agreed, so 0 or 2 leave the view model untouched.
                val agreed = coinAgree.int == 1
                if (agreed) {
                    viewModel.onCoinAgreementAgreed()
                }
            }.exceptionOrNull()?.let {
                // Parse failures go to CrashReporter and are logged as a warning, not shown to the
                // user.
                CrashReporter.report(it)
                Logger2.warn(it.message ?: "Error when saveUserGameCoinAgreement:${it.message}")
                return
            }
        }
    }
}
