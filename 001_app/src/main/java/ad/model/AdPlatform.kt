package ad.model

/**
 * The kind of resource a splash ad shows: the "type" of a stored ad, or GDT for the ad SDK's ad.
 */
enum class AdPlatform {
    UNKNOWN,
    IMAGE,
    VIDEO,
    GDT;

    companion object {
        fun of(type: String?): AdPlatform = when (type) {
            "image" -> IMAGE
            "video" -> VIDEO
            else -> UNKNOWN
        }
    }
}
