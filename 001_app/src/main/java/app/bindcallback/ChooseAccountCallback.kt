package app.bindcallback

import com.tencent.start.AppResources
import com.tencent.start.ui.BaseStartActivity
import com.tencent.start.vo.BindAccountItem
import login2.LoginType
import app.util2.Logger2

/** Shows in the dialog the account that was just bound for [bindType], or that binding failed. */
class ChooseAccountCallback(
    private val context: BaseStartActivity,
    private val bindAccountComponent: GameBindAccountComponent,
    private val bindType: LoginType
) : BindStatusCallback.BindStatusCallbackAdapter() {

    override fun onBound(bindItem: BindAccountItem) {
        Logger2.d("ChooseAccount bindType=$bindType status=${bindItem.status} openType=${bindItem.openType}")
        context.runOnUiThread {
            bindAccountComponent.bindAccountItem = bindItem
            bindAccountComponent.refreshBindState(context)
        }
    }

    override fun onFailed(ErrorCode: Int, retCode: Int, ErrorMsg: Int, status: Int) {
        context.runOnUiThread {
            bindAccountComponent.reportAction(GameBindAccountComponent.REPORT_BIND_FAILED)
            bindAccountComponent.showToast(context, AppResources.ColorIds.bindAccountUnavailable)
            bindAccountComponent.refreshBindState(context)
        }
    }
}
