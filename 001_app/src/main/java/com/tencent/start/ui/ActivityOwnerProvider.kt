/*
 * Each time it is invoked, returns the fragment's host activity cast to ViewModelStoreOwner, so it
 * needs the fragment attached.
 */
package com.tencent.start.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ActivityOwnerProvider(
    private val fragment: Fragment
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return fragment.activity as ViewModelStoreOwner
    }
}
