/*
 * Mutable, observable top-banner state: a bindable item count and item list, plus two plain
 * counters.
 */
package app.viewitem

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField

data class ViewItemTopBannerData(
    var itemCount: ObservableField<Int> = ObservableField(),
    var showItems: ObservableArrayList<Any>? = ObservableArrayList(),
    var gdtImgCount: Int = 0,
    var gdtVideoCount: Int = 0
)
