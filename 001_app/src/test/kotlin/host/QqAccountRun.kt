package host

import android.Manifest
import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.CloudPlatform
import standin.LocalHost

/** A run whose data holds a QQ account and its user, on a device with network: the app's stand-ins serve them. */
fun prepareQqAccountRun(): Application {
    CloudPlatform.get().load(
        """{"qq": {"openid": "o1", "access_token": "qq-code-1", "expires_in": 7776000},
           "user": {"userId": "u1", "startToken": "st-1", "credentials": ["qq-code-1"], "nick": "Lin"}}"""
    )
    com.tencent.start.sdk.StartSDK.unInit() // earlier tests of this JVM initialised it
    // and kept their device's decoder check for the process: this run's device is checked anew
    com.tencent.start.sdk.game.PhoneDecodePerformance::class.java.getDeclaredField("lastResult").apply { isAccessible = true }.set(null, null)
    LocalHost.start()
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(
        Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE
    )
    return app
}
