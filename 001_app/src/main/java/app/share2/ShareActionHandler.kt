/*
 * Routes a share request to one handler method per entity kind. dispatch reads entity.kind and
 * calls the matching handleKind method, passing the request code first, then the activity, then
 * the entity.
 */
package app.share2

import android.app.Activity
import share.ShareHandler as ShareListener
import com.tencent.start.common.share.model.ShareEntity

interface ShareActionHandler {

    fun handleKind153(requestCode: Int, activity: Activity, entity: ShareEntity)

    fun handleKind68(requestCode: Int, activity: Activity, entity: ShareEntity)

    fun handleKind69(requestCode: Int, activity: Activity, entity: ShareEntity)

    fun handleKind65(requestCode: Int, activity: Activity, entity: ShareEntity)

    fun handleKind66(requestCode: Int, activity: Activity, entity: ShareEntity)

    fun handleKind70(requestCode: Int, activity: Activity, entity: ShareEntity)

    fun handleKind67(requestCode: Int, activity: Activity, entity: ShareEntity)

    fun dispatch(activity: Activity,
                 requestCode: Int,
                 entity: ShareEntity,
                 listener: ShareListener) {
        // Only kinds 153 and 65 to 70 have handlers; any other kind falls to the else branch and
        // nothing happens. For example, kind 68 reaches handleKind68, while kind 71 is ignored.
        // The listener is not passed to any handler.
        when (entity.kind) {
            153 ->
                handleKind153(requestCode, activity, entity)
            65 ->
                handleKind65(requestCode, activity, entity)
            66 ->
                handleKind66(requestCode, activity, entity)
            67 ->
                handleKind67(requestCode, activity, entity)
            68 ->
                handleKind68(requestCode, activity, entity)
            69 ->
                handleKind69(requestCode, activity, entity)
            70 ->
                handleKind70(requestCode, activity, entity)
            else -> Unit
        }
    }
}
