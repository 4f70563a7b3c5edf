/*
 * Declares the callbacks a bind-status check reports to: failure with numeric codes, a bound
 * account item, or a dialog request with title, message and link.
 */
package app.bindcallback

import com.tencent.start.vo.BindAccountItem
import org.json.JSONException

/**
 * @ErrorCode 错误码
 * @retCode 默认0，接口返回码
 * @ErrorMsg 默认0，错误信息
 * */
interface BindStatusCallback{
    fun onFailed(ErrorCode: Int, retCode: Int = 0, ErrorMsg: Int = 0, status: Int = 0);
    @Throws(JSONException::class)
    fun onBound(bindItem: BindAccountItem);
    fun showDialog(title: String, msg: String, url:String);

    /**
     * Overrides are empty, and onFailed's defaults still come from the interface because Kotlin
     * overrides cannot redeclare default values.
     */
    open class BindStatusCallbackAdapter: BindStatusCallback{
        override fun onFailed(ErrorCode: Int, retCode: Int, ErrorMsg: Int, status: Int) {
        }

        override fun onBound(bindItem: BindAccountItem) {
        }

        override fun showDialog(title: String, msg: String, url:String) {
        }

    }
}
