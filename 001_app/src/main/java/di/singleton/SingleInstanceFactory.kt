/*
 * Keeps one cached instance for each factory. resolveLocked builds it under a lock by calling
 * resolve, which hands off to the parent factory until a value is stored. release passes the
 * cached value to the definition's onRelease callback and then clears it, so the next locked
 * resolve builds a new one.
 */
package di.singleton

import di.definition.BeanDefinition
import di.scope.Scope
import di.sync.ContextProvider

internal class SingleInstanceFactory<T : Any>(beanDefinition: BeanDefinition<T>) :
    InstanceFactory<T>(beanDefinition) {

    private var instance: T? = null

    override fun resolve(context: SwitchPanelBindingBase): T {
        // A plain resolve never stores its result; only resolveLocked fills the cache.
        return if (instance != null) requireInstance() else super.resolve(context)
    }

    override fun release(scope: Scope?) {
        definition.callbacks.onRelease?.invoke(this.instance)
        this.instance = null
    }

    // Drops the cached instance using the default (null) scope.
    override fun create() {
        release()
    }

    override fun resolveLocked(context: SwitchPanelBindingBase): T {
        // Builds the instance at most once while holding the lock.
        ContextProvider.runLocked(this) {
            if (!isCreated(context)) {
                instance = resolve(context)
            }
        }
        return requireInstance()
    }

    override fun isCreated(context: SwitchPanelBindingBase?): Boolean {
        return instance != null
    }

    fun requireInstance() =
        instance ?: throw IllegalStateException("Single instance created couldn't return value")
}
