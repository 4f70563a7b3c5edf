/*
 * Immutable area record holding an id, a name and an area key.
 */
package area

class AreaInfo(
    val id: String,
    val name: String,
    val areaKey: String
)
