// Stand-in for the dynamic-page framework's observable list: each change schedules a page refresh.
package com.tencent.kuikly.core.reactive.collection

import com.tencent.kuikly.core.reactive.ReactiveObserver

class ObservableList<T>() : ArrayList<T>() {
    constructor(items: Collection<T>) : this() { super.addAll(items) }

    private fun <R> changed(result: R): R = result.also { ReactiveObserver.notifyChanged() }
    override fun add(element: T) = changed(super.add(element))
    override fun add(index: Int, element: T) = changed(super.add(index, element))
    override fun addAll(elements: Collection<T>) = changed(super.addAll(elements))
    override fun addAll(index: Int, elements: Collection<T>) = changed(super.addAll(index, elements))
    override fun set(index: Int, element: T) = changed(super.set(index, element))
    override fun removeAt(index: Int) = changed(super.removeAt(index))
    override fun remove(element: T) = changed(super.remove(element))
    override fun removeAll(elements: Collection<T>) = changed(super.removeAll(elements.toSet()))
    override fun retainAll(elements: Collection<T>) = changed(super.retainAll(elements.toSet()))
    override fun clear() = changed(super.clear())
}
