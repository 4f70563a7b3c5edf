/*
 * Yields the hosting FragmentActivity on each invoke, throwing IllegalStateException via
 * requireActivity if none is attached.
 */
package com.tencent.start.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class RequireActivityProviderAlt(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
