/*
 * Carries the version list for the version view; versions(list) replaces the whole observable list
 * with one built from the given items.
 */
package app.gamedetail

import app.gameversion.GameVersionItem
import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.reactive.collection.ObservableList as f_2

class GameVersionAttr : m0_2() {
    /**
     * 多版本数据列表
     */
    var versions: f_2<GameVersionItem> = f_2(ArrayList())

    fun versions(list: List<GameVersionItem>) { versions = f_2(list) }
}
