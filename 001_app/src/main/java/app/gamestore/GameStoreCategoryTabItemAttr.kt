package app.gamestore

import h8.m0_2
import z8.observable

class GameStoreCategoryTabItemAttr : m0_2() {

    /**
     * This is the only observable field here. All fields default to zero, so a new tab counts as
     * selected until the indices are set.
     */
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
