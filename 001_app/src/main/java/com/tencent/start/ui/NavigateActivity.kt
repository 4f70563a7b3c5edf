/*
 * Receives deep-link intents, both on first creation and when the activity is reused, and routes
 * each URI before finishing. Once the bridge is initialized and a MainActivity is alive, it routes
 * inside the running app, or shows a tip if a PlayActivity is open. Otherwise it hands the URI to
 * SplashActivity. Every path ends in finish().
 */
package com.tencent.start.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.manager.AppManager
import app.route.StartRoute
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.AppResources
import app.alerts.startToast
import app.util2.Logger2 as Logger
import java.io.Serializable
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel2.InstanceViewModel

class NavigateActivity : ZennoRioBaseActivity() {
    private val api: ZennoRioBridge = get()
    override val activityViewModel: InstanceViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        Logger.info("NavigateActivity onCreate $uri")
        handleNavigation(uri)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val uri = intent?.data
        Logger.info("NavigateActivity onNewIntent $uri")
        handleNavigation(uri)
    }

    private fun handleNavigation(uri: Uri?) {
        // Without a URI there is nothing to route, so the activity just closes.
        uri ?: run {
            finish()
            return
        }

        val activities: List<Activity> = AppManager.activities
        Logger.info("NavigateActivity api.isInit ${api.isInit()} activities [${activities.joinToString { it.toString() }}]")
        // With the app already running, route inside it instead of going through the splash screen
        if (api.isInit()) {
            if (activities.any { it is MainActivity }) {
                // The "/open" path skips routing and only finishes, leaving the running app as it
                // is.
                if (uri.path != "/open") {
                    if (activities.any { it is PlayActivity }) {
                        startToast(getString(AppResources.StringRes.playingNavigateTip))
                        finish()
                        return
                    }

                    // "/home" goes through StartRoute. Any other path opens MainActivity with the
                    // URI, except user-center routes while logged out, which only show a tip.
                    when (uri.path) {
                        "/home" -> {
                            StartRoute.navigate(this, uri.toString(), 20, true)
                        }

                        else -> {
                            if (StartRoute.isUserCenterRoute(uri) && !activityViewModel.userAuthManager.isLoggedIn()) {
                                startToast(getString(AppResources.StringRes.routeUnavailableTip))
                            } else {
                                MainActivity.start(
                                    this,
                                    0,
                                    20,
                                    true,
                                    uri
                                )
                            }
                        }
                    }
                }
                finish()
                return
            }
        }

        val splashIntent = Intent(this, SplashActivity::class.java)
        splashIntent.putExtra("source", 20)
        Logger.info("NavigateActivity, navigation uri is $uri")
        // For "/open" the splash gets no data and may show its dialogs. For other paths it carries
        // the URI and suppresses them.
        if (uri.path != "/open") {
            splashIntent.putExtra("no_pop_dialog", true)
            splashIntent.data = uri
        }
        // The raw string is stored, so "?skipSplashAd=true" gives the String "true". Without the
        // parameter the Boolean false is stored instead.
        val skipSplashAd: Serializable = uri.getQueryParameter("skipSplashAd") ?: false
        Logger.info("NavigateActivity, navigation  skipSplashAd $skipSplashAd")
        splashIntent.putExtra("skipSplashAd", skipSplashAd)
        startActivity(splashIntent)
        finish()
    }
}
