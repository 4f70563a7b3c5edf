/*
 * Interface whose default getPriority returns 0 for every request and resource id.
 */
package app.galderel

interface PriorityProvider {
    fun getPriority(appInfo: ResourceRequest,resId: String): Int = 0
}
