package com.tencent.start.ui

import android.content.ComponentCallbacks
import kn.ObnoDexRepository

internal class KoinInjectorFive(cc: ComponentCallbacks, q: dw.a_2?, p: (() -> Any?)?) : () -> ObnoDexRepository {
    private val callbacks = cc
    private val qualifier = q
    private val parameters = p
    /**
     * Each invoke resolves ObnoDexRepository again; qualifier and parameters, even null, are
     * forwarded unchanged.
     */
    override fun invoke(): ObnoDexRepository {
        val scope = cv.a_2.a(callbacks)
        return scope.i(ObnoDexRepository::class, qualifier, parameters)
    }
}
