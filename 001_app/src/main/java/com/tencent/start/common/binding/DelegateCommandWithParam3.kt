/*
 * Three-parameter form of the guarded command: the action receives all three arguments in the
 * order given to execute, and it runs only when the optional guard allows.
 */
package com.tencent.start.common.binding

class DelegateCommandWithParam3<T1, T2, T3> {

    private var _execute1: (T1, T2, T3) -> Unit
    /**
     * Only the second constructor sets this, and null means every call runs.
     */
    private var _canExecute: (() -> Boolean)? = null

    constructor(execute: (T1, T2, T3) -> Unit) {
        this._execute1 = execute
    }

    constructor(execute: (T1, T2, T3) -> Unit, canExecute: () -> Boolean) {
        this._execute1 = execute
        this._canExecute = canExecute
    }

    private fun canExecuteWrapper(): Boolean {
        return _canExecute?.invoke() ?: true
    }

    fun execute(parameter1: T1, parameter2: T2, parameter3: T3) {
        if (canExecuteWrapper()) {
            _execute1.invoke(parameter1, parameter2, parameter3)
        }
    }
}
