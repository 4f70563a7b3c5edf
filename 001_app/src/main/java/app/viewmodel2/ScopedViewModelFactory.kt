/*
 * Produces ViewModels of the fixed kClass through scope.h with the optional qualifier; the
 * modelClass passed to create is not read.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Factory that uses the scope to retrieve the target ViewModel instance
 */
class ScopedViewModelFactory(
    val kClass: KClass<out ViewModel>,
    val scope: mx.a_2,
    val qualifier: kx.a_2? = null,
    val parametersProvider: (() -> jx.a_2)? = null
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Built once per create call and returned by the lambda, it joins parametersProvider with
        // the extras from this request.
        val holder = ww.a_2(parametersProvider, extras)
        return scope.h(kClass, qualifier) {
            holder
        } as T
    }
}
