package app.ui

/** Where a scrolled list lets an item come to rest: its own start first, or only its own start. */
enum class ItemAlign {
    SELF_FIRST,
    SELF_ONLY
}
