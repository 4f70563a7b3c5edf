/*
 * Supplies a HomeViewModel per invoke, handing lv.a_2.d the ViewModelStore read from the
 * store-owner lambda, the chosen extras, the qualifier, the parameters and cv.a_2.a of the
 * fragment.
 */
package com.tencent.start.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import iq.HomeViewModel

internal class SharedHomeViewModelProvider(
        private val fragment: Fragment,
        private val qualifier: dw.a_2?,
        private val storeOwner: () -> ViewModelStoreOwner,
        private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> Any?)?
) : () -> HomeViewModel {
        override fun invoke(): HomeViewModel {
        val viewModelStore = storeOwner().viewModelStore
        // Uses the fragment's default creation extras whenever the producer is absent or returns
        // null.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = cv.a_2.a(fragment)
        return lv.a_2.d(HomeViewModel::class, viewModelStore, null, extras, qualifier, scope, parameters)
    }
}
