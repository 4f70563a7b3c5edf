/*
 * Resolves BeaconApi from Koin on demand, so it can back a lazy property.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import report2.BeaconApi

/**
 * ①延迟初始化注入（Koin）-koin:org.koin
 */
class BeaconApiInjector(private val callbacks: ComponentCallbacks,
private val qualifier: Qualifier?,
private val parameters: Function0<ParametersHolder>?) : Function0<BeaconApi> {
    /**
     * A null qualifier picks the default BeaconApi definition.
     */
    override fun invoke(): BeaconApi = callbacks.get<BeaconApi>(qualifier, parameters)

}
