/*
 * A supplier that, on every call, looks up a DataService in the Koin instance reached through the
 * given component callbacks; it caches nothing itself.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks
import com.tencent.start.service.data.DataService
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Both qualifier and parameters may be null and are handed to Koin's get as given, choosing the
 * definition and its construction arguments.
 */
class ServiceResolverOne(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DataService {
    // Resolves the dependency from Koin's root scope
    override fun invoke(): DataService = callbacks.getKoin()
        .rootScope
        .get<DataService>(clazz = DataService::class, qualifier = qualifier, parameters = parameters)
}
