/*
 * Bundles a LoginType platform with title, msg and url strings as one read-only value.
 */
package app.event

import login2.LoginType

data class EventChildProtectInstruction(
    val platform: LoginType,
    val title: String,
    val msg: String,
    val url: String
)
