package app.components

/**
 * Mutable holder of a tag's container and icon sizes and its background and icon paths.
 */
data class TagSizeConfig(
    var containerWidth: Float = 0f,
    var containerHeight: Float = 0f,
    var iconWidth: Float = 0f,
    var iconHeight: Float = 0f,
    var bgPath: String = "",
    var iconPath: String = "",
)
