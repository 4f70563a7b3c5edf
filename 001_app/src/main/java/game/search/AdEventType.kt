package game.search

/**
 * What happened to a shown native ad.
 */
enum class AdEventType {
    EXPOSE,
    CLICK,
    ERROR
}
