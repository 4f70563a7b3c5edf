// Stand-in for the dynamic-page framework's observable state: a change schedules a refresh of every live page.
package com.tencent.kuikly.core.reactive

import com.tencent.kuikly.core.pager.PagerManager

object ReactiveObserver {
    fun notifyChanged() = PagerManager.scheduleRefresh()
}

class ObservableProperty<T>(private var value: T) : kotlin.properties.ReadWriteProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): T = value
    override fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, value: T) {
        if (this.value == value) return
        this.value = value
        ReactiveObserver.notifyChanged()
    }
}
