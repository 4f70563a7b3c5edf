package app.bindcallback

import android.app.Activity
import login2.LoginApi
import login2.LoginListener
import login2.LoginType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * 绑定帐号: signs in with the platform of the account to bind (WeChat or QQ code login) and tells the
 * listener how it ended.
 */
class BindAccountHelper : KoinComponent {

    private var loginApi: LoginApi? = null

    fun bindLogin(activity: Activity, loginType: LoginType, bind: Boolean, listener: LoginListener) {
        val api = get<LoginApi>(named(loginType.name))
        loginApi = api
        api.initialize(activity)
        api.setListener(listener)
        api.login(activity, mapOf("bind" to bind.toString()))
    }

    fun release() {
        loginApi = null
    }
}
