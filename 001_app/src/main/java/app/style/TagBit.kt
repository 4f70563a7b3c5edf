package app.style

/** One tag of a game: whether it shows, when it ends, and the free window it belongs to. */
data class TagBit(
    val isShow: Boolean,
    val endTime: Long,
    val freeStartTime: Long,
    val freeEndTime: Long
)
