/*
 * On every invoke, hands ClipboardManager's class, the stored qualifier and the parameters lambda,
 * nulls included, to i on the object cv.a_2.a returns for the callbacks.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks
import nj.ClipboardManager

internal class KoinInjectorOne(cc: ComponentCallbacks, q: dw.a_2?, p: (() -> Any?)?) : () -> ClipboardManager {
    private val callbacks = cc
    private val qualifier = q
    private val parameters = p
    override fun invoke(): ClipboardManager {
        val scope = cv.a_2.a(callbacks)
        return scope.i<ClipboardManager>(ClipboardManager::class, qualifier, parameters)
    }
}
