/*
 * Lets any ViewContainer add a HomeTab, handing it and init to l3.
 */
package app.tips.secondary

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.container(init: HomeTab.() -> Unit) {
    l3(HomeTab(), init)
}
