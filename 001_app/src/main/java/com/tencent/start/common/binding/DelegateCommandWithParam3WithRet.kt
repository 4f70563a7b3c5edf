/*
 * Guarded three-parameter command whose action returns a Boolean, which execute passes back to the
 * caller.
 */
package com.tencent.start.common.binding

class DelegateCommandWithParam3WithRet<T1, T2, T3> {

    private var _execute1: (T1, T2, T3) -> Boolean
    private var _canExecute: (() -> Boolean)? = null

    constructor(execute: (T1, T2, T3) -> Boolean) {
        this._execute1 = execute
    }

    constructor(execute: (T1, T2, T3) -> Boolean, canExecute: () -> Boolean) {
        this._execute1 = execute
        this._canExecute = canExecute
    }

    private fun canExecuteWrapper(): Boolean {
        return _canExecute?.invoke() ?: true
    }

    /**
     * A refused guard yields false without running the action, which is the same result as an
     * action that returns false.
     */
    fun execute(parameter1: T1, parameter2: T2, parameter3: T3): Boolean {
        return if (canExecuteWrapper()) {
            _execute1.invoke(parameter1, parameter2, parameter3)
        } else {
            false
        }
    }
}
