/*
 * Asks the backend for popup windows tied to one scene of one game. It then broadcasts the outcome
 * on the default EventBus as an EventSDKGamePopupWindow keyed by the scene name. The request runs
 * on an IO coroutine with a token from userAuthManager. Every callback path posts exactly one
 * event, with an empty list on error or when nothing usable comes back, so subscribers always hear
 * back once per callback.
 */
package viewmodel2

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import app.auth.PopupWindowRepository
import app.obnodex.ui.PopupWindowItem
import app.errormsg.ErrorMessages
import app.event.EventSDKGamePopupWindow
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.tencent.start.di.InstanceCollection
import com.tencent.start.sdk.listener.CGPopupWindowListener
import app.util2.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SceneDialogViewModel(instance: InstanceCollection) : BaseViewModel2(instance), KoinComponent {
      val instances = instance
      /**
       * Starts true and is never changed in this class.
       */
      val dialogVisible = ObservableBoolean(true)

      fun requestPopupWindow(sceneDialog: String, gameId: String) {
            // The coroutine is bound to viewModelScope, so clearing the view model cancels it if
            // it is still running.
            viewModelScope.launch(Dispatchers.IO) {
                  // The scene goes in as a one-element JSON array string. For example, sceneDialog
                  // "home" is sent as ["home"].
                  api.requestWindowInfo(
                        0,
                        userAuthManager.awaitToken(),
                        "[\"$sceneDialog\"]",
                        gameId,
                        "",
                        object : CGPopupWindowListener {
                              override fun onError(type: Int, subType: Int, code: Int) {
                                    Logger2.log("requestGamePopupWindow in SceneDialogViewModel onError: $code")
                                    // If ErrorMessages.isRecoverableError accepts the type,
                                    // subtype and code, the user is logged out before the empty
                                    // result is posted.
                                    if (ErrorMessages.isRecoverableError(
                                                type,
                                                subType,
                                                code
                                          )
                                    ) {
                                          userAuthManager.logout()
                                    }
                                    // An empty list tells subscribers that this scene has nothing
                                    // to show, rather than leaving them waiting.
                                    val items: MutableList<PopupWindowItem> = mutableListOf()
                                    EventBus.getDefault()
                                          .post(EventSDKGamePopupWindow(sceneDialog, items))
                              }

                              override fun onSuccess(result: String?) {
                                    Logger2.log("requestGamePopupWindow in SceneDialogViewModel onSuccess: $result")
                                    // A null or empty response skips parsing entirely and falls
                                    // through to the empty-list event below.
                                    if (!result.isNullOrEmpty()) {
                                          // PopupWindowRepository is resolved through Koin at call
                                          // time and turns the raw response into items for this
                                          // scene.
                                          val items = get<PopupWindowRepository>().queryPopupWindows(
                                                sceneDialog,
                                                result
                                          )
                                          // A null or empty parse result is treated the same as an
                                          // empty response: an empty list is posted.
                                          if (!items.isNullOrEmpty()) {
                                                EventBus.getDefault()
                                                      .post(EventSDKGamePopupWindow(sceneDialog, items))
                                          } else {
                                                Logger2.log("requestGamePopupWindow in SceneDialogViewModel onSuccess but empty")
                                                val emptyItems: MutableList<PopupWindowItem> =
                                                      mutableListOf()
                                                EventBus.getDefault().post(
                                                            EventSDKGamePopupWindow(
                                                                  sceneDialog,
                                                                  emptyItems
                                                            )
                                                      )
                                          }
                                    } else {
                                          Logger2.log("requestGamePopupWindow in SceneDialogViewModel onSuccess but result empty")
                                          val emptyItems: MutableList<PopupWindowItem> =
                                                mutableListOf()
                                          EventBus.getDefault().post(
                                                      EventSDKGamePopupWindow(
                                                            sceneDialog,
                                                            emptyItems
                                                      )
                                                )
                                    }
                              }
                        }
                  )
            }
      }

}
