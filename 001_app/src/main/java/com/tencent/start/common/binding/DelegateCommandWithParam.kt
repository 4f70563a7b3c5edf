/*
 * Command that wraps a one-parameter action, such as a checked state or a menu item id from the
 * binding adapters, behind an optional guard.
 */
package com.tencent.start.common.binding

class DelegateCommandWithParam<T> {

    private var _execute1: (T) -> Unit
    private var _canExecute: (() -> Boolean)? = null

    constructor(execute: (T) -> Unit) {
        this._execute1 = execute
    }

    constructor(execute: (T) -> Unit, canExecute: () -> Boolean) {
        this._execute1 = execute
        this._canExecute = canExecute
    }

    private fun canExecuteWrapper(): Boolean {
        return _canExecute?.invoke() ?: true
    }

    /**
     * The parameter reaches the action only when the guard allows it; otherwise the call is
     * dropped without notice.
     */
    fun execute(parameter: T) {
        if (canExecuteWrapper()) {
            _execute1.invoke(parameter)
        }
    }
}
