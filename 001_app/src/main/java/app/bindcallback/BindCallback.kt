/*
 * Declares the callbacks an account-binding flow reports to: success with the chosen login type
 * and an optional account item, unbinding by user id, or failure.
 */
package app.bindcallback

import com.tencent.start.vo.BindAccountItem
import login2.LoginType

interface BindCallback{
    // 用户当前登录账号, 和账号映射id
    fun onSuccess(selectBindType: LoginType, bindAccountItem: BindAccountItem?=null);
    // 用户当前要解除绑定账号的id
    fun onUnbound(unBindUserId: String);
    // 绑定失败
    fun onFailed();

    /**
     * Every override is empty, so subclasses override only the events they handle.
     */
    open class BindTypeCallbackAdapter: BindCallback{
        override fun onSuccess(selectBindType: LoginType, bindAccountItem: BindAccountItem?) {
        }

        override fun onUnbound(unBindUserId: String) {
        }

        override fun onFailed() {
        }

    }
}
