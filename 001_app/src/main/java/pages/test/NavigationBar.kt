/*
 * Extension on ViewContainer that creates a RouterNavigationBar and passes it, together with the
 * caller's init block, to the container's l3.
 */
package pages.test

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.navigationBar(init : RouterNavigationBar.() -> Unit){
    val component = RouterNavigationBar()
    l3(component, init)
}
