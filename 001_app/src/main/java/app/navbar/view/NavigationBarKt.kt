/*
 * Adds a new NavigationBar as a child, configured by init.
 */
package app.navbar.view

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.navigationBar(init: NavigationBar.() -> Unit) {
    addChild(NavigationBar(), init);
}
