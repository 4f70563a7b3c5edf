/*
 * Wraps a lambda as a LiveData Observer that passes each value to it.
 */
package com.tencent.start.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * 扩展Observer（接口）,支持Lambda表达式(函数)形式传参
 */
class FunctionObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter
{

    override fun onChanged(value: T) {
        function(value)
    }

    // 按被包装的函数判断相等
    override fun getFunctionDelegate(): Function<*> = function

    // Equality and hash code follow the wrapped function. Two adapters over the same lambda
    // therefore count as one observer, for example when calling removeObserver.
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
