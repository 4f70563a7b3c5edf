package app.components

/**
 * The kinds of game tag the cards draw. The codes are the ones tagTypeOf reads; INVALID marks a
 * tag that is not drawn.
 */
enum class TagType(val value: Int) {
    INVALID(-1),
    _DEFAULT(0),
    TEXT(1),
    VIP_LIMITED_TIME_FREE(2),
    FREE_DURATION(3),
    LIMITED_TIME_FREE(4),
    VIP_FREE(5),
    NEW(6),
    VIP_SPARE_TIME_FREE(7),
    HOT_RANK(8),
    NEW_RANK(9),
    RESOLUTION(10),
    GIFT_PACK(11),
    CROSS_PLATFORM(12),
    PC_GAME(13),
    MOBILE_GAME(14),
    COUNT_DOWN(15),
    RESERVE_RANK(16),
    FREE_ALL(17),
    FREE_VIP(18),
    HIGH_CONFIG(19),
    IDLE_TIME(20),
    LIMITED_FREE(21),
    NEW_USER(22),
    TESTING(23),
    UNLIMITED_PLAY(24)
}
