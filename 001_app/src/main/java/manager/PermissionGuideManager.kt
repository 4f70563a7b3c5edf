package manager

import android.app.Activity
import app.download2.PermissionCheckUtil

/**
 * Before a waiting page (queue, launch) is left for another page: the queue's float ball needs the
 * overlay permission, so without it the system's overlay setting opens and the caller stops.
 */
class PermissionGuideManager {

    fun showPermissionDialogIfNeeded(activity: Activity): Boolean {
        if (PermissionCheckUtil.isOverlayAvailable(activity)) {
            return false
        }
        PermissionCheckUtil.requestOverlayPermission(activity)
        return true
    }
}
