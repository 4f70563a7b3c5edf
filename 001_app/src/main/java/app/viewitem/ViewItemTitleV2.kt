/*
 * Immutable holder for one title string shown by a view item.
 */
package app.viewitem

data class ViewItemTitleV2(val text: String)
