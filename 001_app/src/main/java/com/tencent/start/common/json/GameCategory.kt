/*
 * Holds a game category's type and title, decoded from JSON.
 */
package com.tencent.start.common.json

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so JSON missing either fails to decode.
 */
@Serializable
data class GameCategory(
    val type: String,
    val title: String,
)
