/*
 * Each invocation resolves an InternalDebug through k.g.a.d.a.a.a from the stored callbacks,
 * qualifier and parameters.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks

import com.tencent.start.common.internal.InternalDebug

class InternalDebugProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: k.g.c.l.a?,
    private val parameters: (() -> Any)?,
) : () -> InternalDebug {

    override fun invoke(): InternalDebug {
        // Nothing is cached here, so every call repeats the lookup.
        return k.g.a.d.a.a.a(callbacks).d().a(InternalDebug::class, qualifier, parameters)
    }
}
