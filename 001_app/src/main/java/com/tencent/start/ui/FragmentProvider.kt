/*
 * Wraps a fragment as a function that returns that same instance on every call.
 */
package com.tencent.start.ui

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
