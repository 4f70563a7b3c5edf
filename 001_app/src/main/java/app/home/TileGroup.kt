/*
 * Observable group of tile modules under one title, built by FreePlayState per response item.
 */
package app.home

import com.tencent.kuikly.core.reactive.collection.ObservableList
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList

class TileGroup {

    var groupTitle: String by observable("")

    var tileLists: ObservableList<TileModule> by observableList()
}
