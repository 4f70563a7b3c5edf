/*
 * Requests HomeRepository anew on each invoke by passing its class, the qualifier and the
 * parameters to i on what cv.a_2.a gives for the callbacks.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks
import im.HomeRepository

internal class KoinInjectorThree(cc: ComponentCallbacks, q: dw.a_2?, p: (() -> Any?)?) : () -> HomeRepository {
    private val callbacks = cc
    private val qualifier = q
    private val parameters = p
    override fun invoke(): HomeRepository {
        val scope = cv.a_2.a(callbacks)
        return scope.i(HomeRepository::class, qualifier, parameters)
    }
}
