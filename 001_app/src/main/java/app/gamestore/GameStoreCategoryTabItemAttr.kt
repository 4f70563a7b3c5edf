/*
 * Stores a category tab's index, name and id as plain fields; only selectedCategoryIndex is
 * observable. Both indices default to 0, so a tab whose index is never set matches the default
 * selection.
 */
package app.gamestore

import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.reactive.handler.observable

class GameStoreCategoryTabItemAttr : m0_2() {

    var selectedCategoryIndex: Int by this.observable(0)
    private var categoryIndex: Int = 0
    private var categoryName: String = ""
    private var categoryId: String = ""

    fun setCategoryIndex(value: Int) {
        categoryIndex = value
    }

    fun getCategoryIndex(): Int = categoryIndex

    fun setCategoryName(value: String) {
        categoryName = value
    }

    fun getCategoryName(): String = categoryName

    fun setCategoryId(value: String) {
        categoryId = value
    }

    fun getCategoryId(): String = categoryId
}
