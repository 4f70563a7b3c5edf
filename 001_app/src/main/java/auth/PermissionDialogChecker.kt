package auth

import android.app.Activity
import app.download2.PermissionCheckUtil

/**
 * Before a page leaves a queue to run in the background (its float ball shows it), the overlay
 * permission that the float ball needs is checked: without it, the system's page that grants it
 * opens.
 */
class PermissionDialogChecker {

    /** True when the permission was asked for, so the caller stops. */
    fun needsPermissionDialog(activity: Activity): Boolean {
        if (PermissionCheckUtil.isOverlayAvailable(activity)) {
            return false
        }
        PermissionCheckUtil.requestOverlayPermission(activity)
        return true
    }
}
