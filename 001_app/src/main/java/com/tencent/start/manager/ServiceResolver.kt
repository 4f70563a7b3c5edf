/*
 * Looks up a UserAuthService from the Koin scope on every call, with the optional qualifier and
 * parameters. Nothing is cached here.
 */
package com.tencent.start.manager

import com.tencent.start.base.service.auth.UserAuthService
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ServiceResolver(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> UserAuthService {

    override fun invoke(): UserAuthService {
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
