package app.bindcallback

import com.tencent.start.AppResources
import com.tencent.start.ui.BaseStartActivity
import com.tencent.start.vo.BindAccountItem
import login2.LoginType

/**
 * Confirms the bound account: when it is still the one shown ([bindUserId], status 1) the dialog
 * closes and the caller goes on with it (open type 0 WX, 1 QQ); otherwise the dialog shows what the
 * server now reports.
 */
class BoundAccountCallback(
    private val context: BaseStartActivity,
    private val bindAccountComponent: GameBindAccountComponent,
    private val bindCallback: BindCallback,
    private val bindUserId: String
) : BindStatusCallback.BindStatusCallbackAdapter() {

    override fun onBound(bindItem: BindAccountItem) {
        context.runOnUiThread {
            if (bindItem.status == 1 && bindItem.userId == bindUserId) {
                bindAccountComponent.dialog?.dismiss()
                bindAccountComponent.saveLaunchAccountType(if (bindItem.openType == 0) LoginType.WX_CODE else LoginType.QQ_CODE)
                bindCallback.onSuccess(if (bindItem.openType == 0) LoginType.WX_CODE else LoginType.QQ_CODE, bindItem)
            } else {
                bindAccountComponent.bindAccountItem = bindItem
                bindAccountComponent.refreshBindState(context)
            }
        }
    }

    override fun onFailed(ErrorCode: Int, retCode: Int, ErrorMsg: Int, status: Int) {
        context.runOnUiThread {
            bindAccountComponent.showToast(context, AppResources.ColorIds.bindAccountUnavailable)
            bindAccountComponent.refreshBindState(context)
        }
    }
}
