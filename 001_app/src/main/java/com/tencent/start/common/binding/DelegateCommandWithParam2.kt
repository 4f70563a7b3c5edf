/*
 * Two-parameter form of the guarded command: execute forwards both arguments to the action only
 * when the optional guard returns true or is absent, and it checks the guard on each call.
 */
package com.tencent.start.common.binding

class DelegateCommandWithParam2<T1, T2> {

    private var _execute1: (T1, T2) -> Unit
    /**
     * The guard takes no arguments, so it cannot inspect the parameters being passed.
     */
    private var _canExecute: (() -> Boolean)? = null

    constructor(execute: (T1, T2) -> Unit) {
        this._execute1 = execute
    }

    constructor(execute: (T1, T2) -> Unit, canExecute: () -> Boolean) {
        this._execute1 = execute
        this._canExecute = canExecute
    }

    private fun canExecuteWrapper(): Boolean {
        return _canExecute?.invoke() ?: true
    }

    fun execute(parameter1: T1, parameter2: T2) {
        if (canExecuteWrapper()) {
            _execute1.invoke(parameter1, parameter2)
        }
    }
}
