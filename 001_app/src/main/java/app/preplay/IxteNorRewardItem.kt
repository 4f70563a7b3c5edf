/*
 * Immutable reward entry pairing a name and icon with an integer num.
 */
package app.preplay

data class IxteNorRewardItem(val name: String, val icon: String, val num: Int)
