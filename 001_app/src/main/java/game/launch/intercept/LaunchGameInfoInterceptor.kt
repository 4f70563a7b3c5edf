/*
 * Fills in the game details a launch request needs before later steps run. If the request already
 * carries a gameItem it passes straight on; otherwise game info is fetched from
 * StartGameRepository as LiveData observed with the activity, and the chain proceeds once a
 * non-null payload arrives. Error and exception results end with chain.finish(), after a toast or
 * a log entry, and a recoverable error also logs the user out.
 */
package game.launch.intercept

import androidx.lifecycle.LiveData
import app.auth.UserAuthManager
import app.data.DataResource
import app.data.DataStatus
import app.data2.StartGameRepository
import app.errormsg.ErrorMessages
import app.game.store.GameInfo
import com.tencent.start.AppResources
import app.alerts.startToast
import com.tencent.start.entry.CoreApplication
import com.tencent.start.vo.GameItem
import app.util2.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class LaunchGameInfoInterceptor : Interceptor2, KoinComponent {

    companion object {
        const val TAG = "GameLaunch-GameInfo"
    }

    override fun intercept(chain: Interceptor2.Chain) {
        Logger2.info("$TAG start")
        val request = chain.request()
        val activity = request.activity
        val gameId = request.gameId
        // A gameItem supplied by the caller skips the repository fetch entirely.
        if (request.gameItem != null) {
            chain.proceed(request)
            return
        }
        val status = activity.lifecycle.currentState
        Logger2.info("$TAG intercept activity is $activity, status is $status")

        fun startGame() {
            // The observer is bound to the activity's lifecycle, so results reach it only while
            // the activity is started or resumed. LOADING emissions are only logged, and nothing
            // is decided until SUCCESS, ERROR or EXCEPTION arrives.
            loadGameInfo(gameId).observe(activity) { dataResource ->
                when (dataResource.status) {
                    DataStatus.SUCCESS -> {
                        Logger2.d("$TAG,startGame Data Load success $dataResource")
                        val gameInfo = dataResource.payload
                        // A SUCCESS with no payload ends the chain rather than proceeding with a
                        // null gameItem.
                        if (gameInfo != null) {
                            request.gameItem = GameItem(gameInfo)
                            chain.proceed(request)
                        } else {
                            chain.finish()
                        }
                    }

                    DataStatus.ERROR -> {
                        Logger2.e("$TAG, Data Error $dataResource")
                        // ErrorMessages decides from module, errorCode and subCode. A true result
                        // shows the login-invalid message and logs out; otherwise a load-failure
                        // toast is shown. Both paths then finish the chain.
                        if (ErrorMessages.isRecoverableError(
                                dataResource.module,
                                dataResource.errorCode,
                                dataResource.subCode
                            )
                        ) {
                            activity.startToast(AppResources.ColorIds.login_state_invalid)
                            val userAuthManager = get<UserAuthManager>()
                            userAuthManager.logout()
                        } else {
                            activity.startToast(AppResources.ColorIds.game_info_load_failed)
                        }
                        chain.finish()
                    }

                    DataStatus.EXCEPTION -> {
                        Logger2.exception(
                            dataResource.exception,
                            "DataStatus.EXCEPTION $dataResource"
                        )
                        chain.finish()
                    }

                    DataStatus.LOADING -> {
                        Logger2.d("$TAG, Data Loading")
                    }
                }
            }
        }

        startGame()
    }

    private fun loadGameInfo(gameId: String): LiveData<DataResource<GameInfo>> {
        val repository = get<StartGameRepository>()
        // The plugin version name from CoreApplication is sent to the repository together with the
        // game id.
        return repository.getGameInfo(gameId, CoreApplication.INSTANCE.getPluginVersionName())
    }
}
