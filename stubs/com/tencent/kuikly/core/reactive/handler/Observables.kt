// Stand-in for the dynamic-page framework's observable delegates.
package com.tencent.kuikly.core.reactive.handler

import com.tencent.kuikly.core.reactive.ObservableProperty
import com.tencent.kuikly.core.reactive.collection.ObservableList

fun <T> observable(init: T): ObservableProperty<T> = ObservableProperty(init)

fun <T> observableList(): kotlin.properties.ReadWriteProperty<Any?, ObservableList<T>> = ObservableProperty(ObservableList())

/** The same delegates, asked of a page scope (a page's state holders ask them so). */
fun <T> com.tencent.kuikly.core.base.PagerScope.observable(init: T): ObservableProperty<T> = ObservableProperty(init)

fun <T> com.tencent.kuikly.core.base.PagerScope.observableList(): kotlin.properties.ReadWriteProperty<Any?, ObservableList<T>> =
    ObservableProperty(ObservableList())

/** How an observable property notifies; the stand-in has one way. */
class PropertyConfig private constructor() {
    companion object {
        private val DEFAULT = PropertyConfig()
        fun defaultConfig() = DEFAULT
    }
}

/** The observable delegates as the owner and its configuration ask for them. */
object ReactiveDelegates {
    fun <T> observable(owner: Any, config: PropertyConfig, init: T) = com.tencent.kuikly.core.reactive.handler.observable(init)
    fun <T> observableList(owner: Any, config: PropertyConfig) = com.tencent.kuikly.core.reactive.handler.observableList<T>()
    fun <T> create(owner: Any, config: PropertyConfig, init: T) = observable(owner, config, init)
}
