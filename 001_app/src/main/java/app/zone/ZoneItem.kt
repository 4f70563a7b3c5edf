/*
 * Holds one node of a game-zone tree as parsed from the server, with its sub-zones nested in an
 * observable children list; a node whose list is empty is a leaf.
 */
package app.zone

import com.tencent.kuikly.core.reactive.collection.ObservableList as ObservableList2

data class ZoneItem(
    val id: String,
    val idip_value: String,
    val name: String,
    val parent_id: String,
    val path: String,
    val status: String,
    val children: ObservableList2<ZoneItem>
) {
    // the fields as the zone pickers read them
    val idip get() = idip_value
    /**
     * These getters return the constructor fields unchanged, only under other names.
     */
    val parent get() = parent_id
    val pathValue get() = path
    val statusValue get() = status
    val childList get() = children

    override fun toString(): String = "ZoneItemStruct(id=$id, idip_value=$idip_value, name=$name," +
            " parent_id=$parent_id, path=$path, status=$status, children=$children)"
}
