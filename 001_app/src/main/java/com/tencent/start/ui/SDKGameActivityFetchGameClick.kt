/*
 * Sends a game click to DeepLinkRouter with the icon string and the activity's source.
 */
package com.tencent.start.ui

private fun SDKGameActivity.fetchGameClick(icon: String) {
    DeepLinkRouter.navigate(this, icon, source)
}
