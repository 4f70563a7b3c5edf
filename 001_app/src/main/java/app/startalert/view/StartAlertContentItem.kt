/*
 * Describes one text span of the alert body, which can be drawn in the highlight colour.
 */
package app.startalert.view

data class StartAlertContentItem(
    var text: String,
    var highLight: Boolean?
)
