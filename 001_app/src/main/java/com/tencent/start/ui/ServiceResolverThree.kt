/*
 * A supplier that, on every call, looks up a FeatureService in the Koin instance reached through
 * the given component callbacks; it keeps no resolved instance itself.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks
import com.tencent.start.service.feature.FeatureService
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Both qualifier and parameters may be null and are passed to Koin's get as given, choosing the
 * definition and its construction arguments.
 */
class ServiceResolverThree(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> FeatureService {
    // Resolves the dependency from Koin's root scope
    override fun invoke(): FeatureService = callbacks.getKoin()
        .rootScope
        .get<FeatureService>(clazz = FeatureService::class, qualifier = qualifier, parameters = parameters)
}
