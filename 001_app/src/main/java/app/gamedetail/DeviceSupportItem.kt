/*
 * Carries one supported device entry: its two icons, a name and tag strings.
 */
package app.gamedetail

data class DeviceSupportItem(
    val icon: String,
    val cancelIcon: String,
    val name: String,
    val tags: List<String>,
)
