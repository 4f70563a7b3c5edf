/*
 * Mutable holder for two string lists, each empty until assigned.
 */
package app.versions

class GameVersionLists {
    var firstList: List<String> = emptyList()

    var secondList: List<String> = emptyList()
}
