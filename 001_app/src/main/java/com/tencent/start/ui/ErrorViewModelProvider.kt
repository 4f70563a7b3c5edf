/*
 * Produces an ErrorViewModel on each invoke by passing the owner's ViewModelStore, the chosen
 * extras, the qualifier, the parameters lambda and cv.a_2.a of the fragment to lv.a_2.d.
 */
package com.tencent.start.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import iq.ErrorViewModel

internal class ErrorViewModelProvider(
        private val fragment: Fragment,
        private val qualifier: dw.a_2?,
        private val storeOwner: () -> ViewModelStoreOwner,
        private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> Any?)?
) : () -> ErrorViewModel {
    override fun invoke(): ErrorViewModel {
        val viewModelStore = storeOwner().viewModelStore
        // Falls back to the fragment's default creation extras when there is no producer or it
        // yields null.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = cv.a_2.a(fragment)
        return lv.a_2.d(ErrorViewModel::class, viewModelStore, null, extras, qualifier, scope, parameters)
    }
}
