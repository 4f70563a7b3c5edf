/*
 * Supplies a base share action that carries a title, a description and a numeric type code. It
 * stubs every handler callback as a no-op, returns an empty name and reports BaseActionActivity as
 * the activity class.
 */
package app.share2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import share.ShareHandler as ShareListener
import com.tencent.start.common.share.model.ShareEntity
import com.tencent.start.common.share.uikit.BaseActionActivity

abstract class BaseShareAction(
    var title: String?,
    var description: String?) : ShareHandler {

    var type: Int = 0

    override fun getName(context: Context): String {
        return ""
    }

    override fun recycle() {}

    override fun share(activity: Activity,
                       requestCode: Int,
                       entity: ShareEntity,
                       listener: ShareListener) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onNewIntent(intent: Intent) {}

    override fun getActivityClass(): Class<*>? {
        return BaseActionActivity::class.java
    }

    /**
     * Open so subclasses can add their own checks; a null or empty title or description makes this
     * false.
     */
    open fun isValid(): Boolean {
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(description)
    }

    fun setTypeCode(code: Int) {
        this.type = code
    }

}
