package logincheck

import android.app.Activity
import app.auth.UserAuthManager
import app.manager.AppManager

/** The sign-in checks a launch makes before it opens the launch page. */
class LoginChecker(private val authManager: UserAuthManager) {

    fun isLoggedIn(activity: Activity): Boolean = authManager.isLoggedIn()

    /** A WeChat sign-in is under way (its proxy page is open), so the launch waits for it. */
    fun checkWxLogin(activity: Activity, requestCode: Int): Boolean = AppManager.hasActivity(WX_LOGIN_PAGE)

    companion object {
        private const val WX_LOGIN_PAGE = "com.tencent.start.ui.WXLoginProxyActivity"
    }
}
