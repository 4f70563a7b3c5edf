package app.bindcallback

import com.tencent.start.ui.BaseStartActivity
import com.tencent.start.vo.BindAccountItem
import login2.LoginType

/**
 * Hands the bound account that the query found to the caller with the chosen account type; a
 * failed query fails the caller.
 */
class QueryBindAccountCallback(
    private val activity: BaseStartActivity,
    private val bindCallback: BindCallback,
    private val selectBindType: LoginType
) : BindStatusCallback.BindStatusCallbackAdapter() {

    override fun onBound(bindItem: BindAccountItem) {
        activity.runOnUiThread { bindCallback.onSuccess(selectBindType, bindItem) }
    }

    override fun onFailed(ErrorCode: Int, retCode: Int, ErrorMsg: Int, status: Int) {
        activity.runOnUiThread { bindCallback.onFailed() }
    }
}
