package app.errormsg

/**
 * Phone makers that getManufacturer tells apart; COMMON is any other.
 */
enum class Manufacturer {
    HUAWEI,
    XIAOMI,
    OPPO,
    VIVO,
    MEIZU,
    SAMSUNG,
    COMMON
}
