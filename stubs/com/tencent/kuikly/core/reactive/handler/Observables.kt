// Stand-in for the dynamic-page framework's observable delegates.
package com.tencent.kuikly.core.reactive.handler

import com.tencent.kuikly.core.reactive.ObservableProperty
import com.tencent.kuikly.core.reactive.collection.ObservableList
import kotlin.properties.ReadOnlyProperty

fun <T> observable(init: T): ObservableProperty<T> = ObservableProperty(init)

fun <T> observableList(): ReadOnlyProperty<Any?, ObservableList<T>> {
    val list = ObservableList<T>()
    return ReadOnlyProperty { _, _ -> list }
}
