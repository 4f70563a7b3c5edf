/*
 * Hands a new TvSupportDialog and its init block to the container's l3.
 */
package app.support

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.installPanel(init: TvSupportDialog.() -> Unit) {
    l3(TvSupportDialog(), init)
}
