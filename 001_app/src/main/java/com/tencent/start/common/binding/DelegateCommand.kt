/*
 * Command that wraps an action with no arguments behind an optional guard, which is evaluated
 * again on every execute call.
 */
package com.tencent.start.common.binding

class DelegateCommand {

    private var _execute0: () -> Unit
    private var _canExecute: (() -> Boolean)? = null

    constructor(execute: () -> Unit) {
        this._execute0 = execute
    }

    constructor(execute: () -> Unit, canExecute: () -> Boolean) {
        this._execute0 = execute
        this._canExecute = canExecute
    }

    private fun canExecuteWrapper(): Boolean {
        // Without a guard, execute always runs the action.
        return _canExecute?.invoke() ?: true
    }

    fun execute() {
        if (canExecuteWrapper()) {
            _execute0.invoke()
        }
    }
}
