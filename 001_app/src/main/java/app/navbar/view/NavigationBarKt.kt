package app.navbar.view

import core.BodyBuilder

/**
 * Adds a new NavigationBar as a child and runs init to configure it.
 */
fun BodyBuilder<*, *>.navigationBar(init: NavigationBar.() -> Unit) {
    addChild(NavigationBar(), init);
}
