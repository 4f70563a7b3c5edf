package app.bindcallback

import com.tencent.start.ui.BaseStartActivity
import com.tencent.start.vo.BindAccountItem
import com.tencent.start.vo.GameItem
import login2.LoginType

/**
 * Before a launch: when the account chosen earlier is the other platform's and is still bound to
 * the user (status 1 with that platform's open type: 0 WX, 1 QQ), the launch goes on with it;
 * otherwise the bind-account dialog asks again.
 */
class LaunchFlowCallback(
    private val activity: BaseStartActivity,
    private val launchAccountType: LoginType,
    private val userLoginType: Int,
    private val bindCallback: BindCallback,
    private val bindAccountComponent: GameBindAccountComponent,
    private val gameItem: GameItem
) : BindStatusCallback.BindStatusCallbackAdapter() {

    override fun onBound(bindItem: BindAccountItem) {
        val boundType = when {
            launchAccountType == LoginType.WX_CODE && userLoginType == 1 -> 0
            launchAccountType == LoginType.QQ_CODE && userLoginType == 0 -> 1
            else -> -1
        }
        if (bindItem.status == 1 && bindItem.openType == boundType) {
            activity.runOnUiThread { bindCallback.onSuccess(launchAccountType, bindItem) }
        } else {
            show(bindItem)
        }
    }

    override fun onFailed(ErrorCode: Int, retCode: Int, ErrorMsg: Int, status: Int) {
        show(null)
    }

    private fun show(bindItem: BindAccountItem?) {
        activity.runOnUiThread {
            bindAccountComponent.showBindAccountDialog(activity, gameItem, launchAccountType, bindItem, bindCallback)
        }
    }
}
