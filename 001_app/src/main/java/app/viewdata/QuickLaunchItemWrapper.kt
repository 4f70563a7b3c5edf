/*
 * Wraps a QuickLaunchFileItem and exposes its appName as the title and its iconPath as the path.
 * index defaults to 0.
 */
package app.viewdata

import app.game2.QuickLaunchFileItem
import org.koin.core.component.KoinComponent

open class QuickLaunchItemWrapper(
    val quickLaunchFileItem: QuickLaunchFileItem,
    val index: Int = 0
) : KoinComponent {
    fun getTitle(): String {
        return quickLaunchFileItem.appName
    }

    fun getPath(): String {
        return quickLaunchFileItem.iconPath
    }
}
