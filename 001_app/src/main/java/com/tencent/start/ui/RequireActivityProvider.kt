/*
 * Returns the fragment's host activity on each call; requireActivity throws IllegalStateException
 * when the fragment is detached.
 */
package com.tencent.start.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class RequireActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
