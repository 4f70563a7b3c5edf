package game.search

/**
 * A stream quality chosen in the side menu: the level with its frame and colour enhancements, what
 * was selected before, and the text of an interest that applied it.
 */
data class QualityInfo(
    val qualityValue: Int,
    val superFrame: Boolean = false,
    val superColor: Boolean = false,
    val qualitySelected: Int = 0,
    val superFrameSelected: Boolean = false,
    val superColorSelected: Boolean = false,
    val btnVisible: Boolean = false,
    val switchEnable: Boolean = false,
    val currentQuality: Int = 0,
    val superQualityOpened: Boolean = false,
    val qualityInfo: String = "",
) {
    /** The level whose stream quality the game plays at. */
    fun frameQuality(): Int = qualityValue

    /** The frame rate that the quality fixes, which the side menu's rate tab then follows; no level fixes one. */
    val frameRate: Int? get() = null

    fun hasFrameRate(): Boolean = frameRate != null
}
