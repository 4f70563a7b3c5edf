package com.tencent.start.ui

import android.content.ComponentCallbacks
import kn.ObnoDexService

internal class KoinInjectorTwo(cc: ComponentCallbacks, q: dw.a_2?, p: (() -> Any?)?) : () -> ObnoDexService {
    private val callbacks = cc
    private val qualifier = q
    private val parameters = p
    /**
     * Resolves ObnoDexService on every call; qualifier and parameters are forwarded as given.
     */
    override fun invoke(): ObnoDexService {
        val scope = cv.a_2.a(callbacks)
        return scope.i(ObnoDexService::class, qualifier, parameters)
    }
}
