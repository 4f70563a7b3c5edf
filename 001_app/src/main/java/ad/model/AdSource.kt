package ad.model

/**
 * Where a splash ad comes from: the app's own ads (START), the ad SDK's (GDT), or either (ALL).
 * Callers also name it AdType and EntryType.
 */
enum class AdSource {
    ALL,
    GDT,
    START
}
