/*
 * Deprecated ViewModel factory that passes parameters.a(), c() and b(), in that order, to scope.h,
 * without reading the requested modelClass.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Deprecated("use KoinViewModelFactory")
@zw.b_2
class ParametersViewModelFactory<T : ViewModel>(
    val scope: mx.a_2,
    val parameters: sw.d_2<T>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return scope.h(
            parameters.a(),
            parameters.c(),
            parameters.b(),
        )
    }
}
