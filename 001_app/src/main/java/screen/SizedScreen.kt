package screen

/**
 * A screen that gives its own design size; BaseStartActivity adapts the density to targetSize
 * (mode 1 when isAdaptive, else 2).
 */
interface SizedScreen {
    val isAdaptive: Boolean
    val targetSize: Int
}
