/*
 * Handles the SDK's reply to a popup-window request for one scene. PopupWindowRepository turns a
 * successful JSON body into popup entries. If there are none the launch continues with nextStep;
 * otherwise they are posted on EventBus and the launch is not advanced here. Errors take the
 * shared path of reporting, optional session invalidation, onRequestError and an error message.
 */
package viewmodel2

import app.errormsg.ErrorMessages
import app.event.EventSDKGamePopupWindow
import app.auth.PopupWindowRepository
import com.tencent.start.sdk.listener.CGPopupWindowListener
import org.greenrobot.eventbus.EventBus
import app.util2.Logger2
import org.koin.core.component.get
import res.AppStrings

class GamePopupListener(private val viewModel: DialogViewModel, private val scene: String) : CGPopupWindowListener {
    override fun onError(category: Int, code: Int, subCode: Int) {
        Logger2.info("requestGamePopupWindow in launch onError: $subCode")
        viewModel.reporter().reportError(28129, 26, "$category-$code-$subCode")
        if (ErrorMessages.isRecoverableError(category, code, subCode)) {
            viewModel.session().invalidate()
        }
        viewModel.onRequestError(category, code, subCode)
        val context = viewModel.appContext()
        val message = ErrorMessages.settings.getErrorCodeDesc(code, subCode)
        val codeMessage = ErrorMessages.settings.getErrorCodeDesc(code)

        // Same fallback chain: configured texts, then fallback strings, then a generic string by
        // recoverability and code range.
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
        Logger2.info("LaunchViewModel requestGamePopupWindow in launch onSuccess: $json")
        var size = 0
        // A null body skips both branches, so nextStep is not called and size stays 0.
        json?.let {
            // The repository is fetched from Koin through the view model and parses the body for
            // this scene.
            val list = viewModel.get<PopupWindowRepository>().queryPopupWindows(scene, it)
            if (list.isNullOrEmpty()) {
                Logger2.info("requestGamePopupWindow in launch onSuccess but empty")
                viewModel.nextStep()
            } else {
                // Non-empty results go out as an event carrying the scene; nextStep is not called
                // on this path.
                EventBus.getDefault().post(EventSDKGamePopupWindow(scene, list))
                size = list.size
            }
        }
        // Sent on every success, with popup_size 0 for a null or empty result.
        viewModel.reporter().reportEvent(28129, 26, mapOf("game_id" to viewModel.launchInfo().gameId(), "popup_size" to "$size"))
    }
}
