/*
 * Creates a SearchViewModel on every invoke by giving lv.a_2.d the store owner's ViewModelStore,
 * the selected extras, the qualifier, the parameters lambda and cv.a_2.a of the fragment.
 */
package com.tencent.start.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import iq.SearchViewModel

internal class SharedSearchViewModelProvider(
        private val fragment: Fragment,
        private val qualifier: dw.a_2?,
        private val storeOwner: () -> ViewModelStoreOwner,
        private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> Any?)?
) : () -> SearchViewModel {
    override fun invoke(): SearchViewModel {
        // The store owner is asked for its ViewModelStore on each invoke, not once at
        // construction.
        val viewModelStore = storeOwner().viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = cv.a_2.a(fragment)
        return lv.a_2.d(SearchViewModel::class, viewModelStore, null, extras, qualifier, scope, parameters)
    }
}
