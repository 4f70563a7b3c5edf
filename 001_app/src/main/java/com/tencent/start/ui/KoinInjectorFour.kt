/*
 * Each invoke asks for BeaconApi again through i on the object cv.a_2.a yields for the callbacks,
 * forwarding the qualifier and parameters unchanged.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks
import fh.BeaconApi

internal class KoinInjectorFour(cc: ComponentCallbacks, q: dw.a_2?, p: (() -> Any?)?) : () -> BeaconApi {
    private val callbacks = cc
    private val qualifier = q
    private val parameters = p
    override fun invoke(): BeaconApi {
        val scope = cv.a_2.a(callbacks)
        return scope.i(BeaconApi::class, qualifier, parameters)
    }
}
