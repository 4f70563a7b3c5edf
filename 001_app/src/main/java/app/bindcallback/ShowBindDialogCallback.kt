package app.bindcallback

import com.tencent.start.ui.BaseStartActivity
import com.tencent.start.vo.BindAccountItem
import com.tencent.start.vo.GameItem
import login2.LoginType

/** Opens the bind-account dialog with the bound account that the query found (none when it failed). */
class ShowBindDialogCallback(
    private val activity: BaseStartActivity,
    private val bindAccountComponent: GameBindAccountComponent,
    private val gameItem: GameItem,
    private val selectAccountType: LoginType,
    private val bindCallback: BindCallback
) : BindStatusCallback.BindStatusCallbackAdapter() {

    override fun onBound(bindItem: BindAccountItem) {
        show(bindItem)
    }

    override fun onFailed(ErrorCode: Int, retCode: Int, ErrorMsg: Int, status: Int) {
        show(null)
    }

    private fun show(bindItem: BindAccountItem?) {
        activity.runOnUiThread {
            bindAccountComponent.showBindAccountDialog(activity, gameItem, selectAccountType, bindItem, bindCallback)
        }
    }
}
