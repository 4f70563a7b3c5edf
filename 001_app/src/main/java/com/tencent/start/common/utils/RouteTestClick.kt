/*
 * Navigates through Router to the route string typed into the test field, using the button's
 * context.
 */
package com.tencent.start.common.utils

import android.widget.Button
import android.widget.EditText

import base.lib.core.router.Router

fun onRouteTestClick(button: Button, routeTest: EditText) {
    val route = routeTest.text.toString()
    Router.navigate(button.context, route)
}
